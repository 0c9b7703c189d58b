/*
 * Wraps Glide in a lazily created, stateless singleton whose methods load an image path into an
 * ImageView. They differ only in scaling: none, center crop, fit center, or a center crop clipped
 * to a circle.
 */
package com.ixravik.sarikamis.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.ixravik.sarikamis.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ImageLoader {

    private static ImageLoader ourInstance;

    public static ImageLoader getInstance() {
        if (ourInstance == null) {
            ourInstance = new ImageLoader();
        }
        return ourInstance;
    }

    public void NormalResim(String imagePath, ImageView imageView, Context context) {
        Glide.with(context).load(imagePath).into(imageView);
    }

    /**
     * Center crop fills the whole view and cuts off what overflows; fit center, below, shows the
     * whole image inside the view.
     */
    public void NormalResimCenterCrop(String imagePath, ImageView imageView, Context context) {
        Glide.with(context).load(imagePath).centerCrop().into(imageView);
    }

    public void NormalResimFitCenter(String imagePath, ImageView imageView, Context context) {
        Glide.with(context)
                .load(imagePath)
                .fitCenter()
                .into(imageView);
    }

    /**
     * Loads the image as a bitmap so the result can be wrapped: circle_holder shows while loading,
     * then setResource replaces Glide's default display with a drawable clipped to a circle.
     */
    public void YuvarlakResim(String imagePath, ImageView imageView, Context context) {
        Glide.with(context)
                .load(imagePath)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.circle_holder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // Circular sets the corner radius to half the shorter side, so a
                        // center-cropped square becomes a full circle.
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
