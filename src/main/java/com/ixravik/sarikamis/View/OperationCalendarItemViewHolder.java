/*
 * Row holder for operation calendar entries. The constructor finds the image and the three text
 * views once for each inflated row. It gives title, description and date their SemiBold, Light and
 * Regular fonts, so binding only has to fill in content. A layout missing any of the three text
 * IDs throws a NullPointerException at setTypeface.
 */
package com.ixravik.sarikamis.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Font;

public class OperationCalendarItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgItem;
    public TextView txtTitle;
    public TextView txtDescription;
    public TextView txtDate;

    public OperationCalendarItemViewHolder(View itemView) {
        super(itemView);
        imgItem = itemView.findViewById(R.id.imgItem);
        txtTitle = itemView.findViewById(R.id.txtTitle);
        txtDescription = itemView.findViewById(R.id.txtDescription);
        txtDate = itemView.findViewById(R.id.txtDate);

        txtTitle.setTypeface(Font.SemiBold);
        txtDescription.setTypeface(Font.Light);
        txtDate.setTypeface(Font.Regular);
    }
}
