/*
 * Draws a TextView's text turned a quarter turn, so that it runs vertically. The constructor picks
 * the reading direction from the XML gravity. Measuring and layout swap width and height, and draw
 * then rotates the canvas to fit that frame.
 */
package com.ixravik.sarikamis.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView extends TextView {
    // true: text reads top to bottom; false: bottom to top (bottom gravity)
    final boolean topDown;

    public VerticalTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        final int gravity = getGravity();

        // A bottom vertical gravity means the text reads bottom to top. It is swapped for top,
        // keeping the horizontal part, because the rotation in draw handles the direction.
        if(Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM){
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        }else{
            topDown = true;
        }
    }

    // Measure with swapped dimensions, since the text is drawn rotated
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Example: text that needs 120 by 30 is reported as 30 wide and 120 tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    // Lay out with width and height swapped
    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // A 30x120 slot becomes a 120x30 frame, so the text keeps its horizontal layout.
        return super.setFrame(left, top, left + (bottom - top), top + (right - left));
    }

    @Override
    public void draw(Canvas canvas) {
        if (topDown) {
            // With a 120x30 frame, the text's x runs down the slot and y runs from right to left.
            canvas.translate(getHeight(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getWidth());
            canvas.rotate(-90);
        }

        // This clips to the view's own unrotated bounds, in the rotated coordinates.
        canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.REPLACE);
        super.draw(canvas);
    }
}
