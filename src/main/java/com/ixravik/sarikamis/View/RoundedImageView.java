/*
 * ImageView that clips its drawing to a rounded rectangle rebuilt on every onDraw from the current
 * size. Only the constructor taking an AttributeSet exists, so it is created by inflating a
 * layout. path and rect are reused between draws so that no objects are allocated while drawing.
 */
package com.ixravik.sarikamis.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Köşeleri yuvarlatılmış ImageView: çizim, köşe yarıçapı görünümün kısa kenarının onda biri olan
 * bir yola kırpılır.
 */
public class RoundedImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 480 by 200 view, min gives 200, so the corner radius is 20 pixels.
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so that the image is drawn only inside the
        // rounded path. Placed after it, the clip would have no effect.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
