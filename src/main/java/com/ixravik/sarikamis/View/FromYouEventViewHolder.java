/*
 * Row holder for a list of visitor-photo events. The constructor finds the card, title and text
 * views once for each inflated row and sets the two fonts, so binding code can reach them through
 * the public fields without further lookups. The row layout must contain txtTitle and txtText, or
 * setTypeface throws a NullPointerException.
 */
package com.ixravik.sarikamis.View;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Font;

public class FromYouEventViewHolder extends RecyclerView.ViewHolder {
    public CardView card_view;
    public TextView txtTitle;
    public TextView txtText;

    public FromYouEventViewHolder(View itemView) {
        super(itemView);
        card_view = itemView.findViewById(R.id.card_view);
        txtTitle = itemView.findViewById(R.id.txtTitle);
        txtText = itemView.findViewById(R.id.txtText);

        txtTitle.setTypeface(Font.SemiBold);
        txtText.setTypeface(Font.Light);
    }
}
