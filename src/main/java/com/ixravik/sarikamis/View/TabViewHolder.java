/*
 * Holds a tab row's ImageView, found once per holder so that recycled tabs reuse it.
 */
package com.ixravik.sarikamis.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixravik.sarikamis.R;

public class TabViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgTab;

    public TabViewHolder(View itemView) {
        super(itemView);
        // If the layout has no R.id.imgTab, this stays null.
        imgTab = itemView.findViewById(R.id.imgTab);
    }
}
