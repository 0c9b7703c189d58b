/*
 * Caches the single image view of an operation calendar row, so the RecyclerView adapter binds its
 * image without searching the layout again.
 */
package com.ixravik.sarikamis.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixravik.sarikamis.R;

public class OperationCalendarViewHolder extends RecyclerView.ViewHolder{
    public ImageView imgOperationCalendar;

    public OperationCalendarViewHolder(View itemView) {
        super(itemView);
        imgOperationCalendar = itemView.findViewById(R.id.imgOperationCalendar);
    }
}
