/*
 * Holds a tour event row: its root container, two image views, a title and a place name. The
 * holder resolves them once and fixes the text typefaces, so the adapter only fills in images and
 * text on each bind.
 */
package com.ixravik.sarikamis.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Font;

public class TourEventViewHolder extends RecyclerView.ViewHolder{
    public RelativeLayout item;
    public ImageView imgPlace;
    public ImageView imgPlaceHolder;
    public TextView txtTitle;
    public TextView txtPlaceName;

    public TourEventViewHolder(View itemView) {
        super(itemView);
        // The layout's R.id.item must be a RelativeLayout, or this assignment fails.
        item = itemView.findViewById(R.id.item);
        imgPlace = itemView.findViewById(R.id.imgPlace);
        imgPlaceHolder = itemView.findViewById(R.id.imgPlaceHolder);
        txtTitle = itemView.findViewById(R.id.txtTitle);
        txtPlaceName = itemView.findViewById(R.id.txtPlaceName);

        // Fonts are applied once per holder, so they carry over when the row is recycled for
        // another item. The title is semi-bold and the place name is light.
        txtTitle.setTypeface(Font.SemiBold);
        txtPlaceName.setTypeface(Font.Light);
    }
}
