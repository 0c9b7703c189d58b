/*
 * Keeps the image view of a calendar event row, looked up once so each rebind reuses it.
 */
package com.ixravik.sarikamis.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixravik.sarikamis.R;

public class CalendarEventViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgCalendar;

    public CalendarEventViewHolder(View itemView) {
        super(itemView);
        // If the row layout lacks R.id.imgCalendar, this field is null.
        imgCalendar = itemView.findViewById(R.id.imgCalendar);
    }
}
