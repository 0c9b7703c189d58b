/*
 * Holds an operation calendar detail row: an image, a title, a vertically drawn date and a
 * description. The holder looks up all four views once and styles the text, so an adapter only has
 * to set the content on each bind.
 */
package com.ixravik.sarikamis.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Font;

public class OperationCalendarDetailViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgOperationCalendarDetail;
    public TextView txtTitle;
    public VerticalTextView txtDate;
    public TextView txtDescription;

    public OperationCalendarDetailViewHolder(View itemView) {
        super(itemView);
        imgOperationCalendarDetail = itemView.findViewById(R.id.imgOperationCalendarDetail);
        txtTitle = itemView.findViewById(R.id.txtTitle);
        // The layout must declare txtDate as a VerticalTextView, or this assignment throws
        // ClassCastException.
        txtDate = itemView.findViewById(R.id.txtDate);
        txtDescription = itemView.findViewById(R.id.txtDescription);

        // Typefaces are set here rather than on bind, so they hold for every row that reuses this
        // holder. Title, date and description each get a different weight from the shared Font
        // fields.
        txtTitle.setTypeface(Font.SemiBold);
        txtDate.setTypeface(Font.Regular);
        txtDescription.setTypeface(Font.Light);
    }
}
