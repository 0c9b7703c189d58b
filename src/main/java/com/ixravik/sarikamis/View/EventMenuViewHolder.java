/*
 * Keeps an event menu row's ImageView, found once per holder, so recycled rows skip another view
 * search.
 */
package com.ixravik.sarikamis.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixravik.sarikamis.R;

public class EventMenuViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgEvent;

    public EventMenuViewHolder(View itemView) {
        super(itemView);
        imgEvent = itemView.findViewById(R.id.imgEvent);
    }
}
