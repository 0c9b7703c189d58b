/*
 * Holds the one ImageView of a calendar event detail row, so a RecyclerView adapter can bind an
 * image without a lookup on each bind.
 */
package com.ixravik.sarikamis.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixravik.sarikamis.R;

public class CalendarEventDetailViewHolder extends RecyclerView.ViewHolder  {
    public ImageView imgCalendarDetail;

    public CalendarEventDetailViewHolder(View itemView) {
        super(itemView);
        // findViewById runs once, when the holder is created; it returns null if the inflated
        // layout has no R.id.imgCalendarDetail.
        imgCalendarDetail = itemView.findViewById(R.id.imgCalendarDetail);
    }
}
