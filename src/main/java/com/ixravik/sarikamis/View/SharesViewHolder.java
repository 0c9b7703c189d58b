/*
 * Row holder for shared posts. It finds the card, image, like icon, title, text and like count
 * views once for each inflated row, and sets SemiBold on the title and Light on the text and
 * count. Binding code reaches all of them through the public fields. A layout missing txtTitle,
 * txtText or txtLikeCount throws a NullPointerException at setTypeface.
 */
package com.ixravik.sarikamis.View;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.Utils.Font;

public class SharesViewHolder extends RecyclerView.ViewHolder {
    public CardView card_view;
    public ImageView imgImage;
    public ImageView imgLike;
    public TextView txtTitle;
    public TextView txtText;
    public TextView txtLikeCount;

    public SharesViewHolder(View itemView) {
        super(itemView);
        card_view = itemView.findViewById(R.id.card_view);
        imgImage = itemView.findViewById(R.id.imgImage);
        imgLike = itemView.findViewById(R.id.imgLike);
        txtTitle = itemView.findViewById(R.id.txtTitle);
        txtText = itemView.findViewById(R.id.txtText);
        txtLikeCount = itemView.findViewById(R.id.txtLikeCount);

        txtTitle.setTypeface(Font.SemiBold);
        txtText.setTypeface(Font.Light);
        txtLikeCount.setTypeface(Font.Light);
    }
}
