/*
 * Caches a documentary row's ImageView on creation, so the adapter only sets its image on each
 * rebind.
 */
package com.ixravik.sarikamis.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixravik.sarikamis.R;

public class DocumentaryViewHolder extends RecyclerView.ViewHolder{
    public ImageView imgDocumentary;

    public DocumentaryViewHolder(View itemView) {
        super(itemView);
        // This field is null if the layout lacks this id.
        imgDocumentary = itemView.findViewById(R.id.imgDocumentary);
    }
}
