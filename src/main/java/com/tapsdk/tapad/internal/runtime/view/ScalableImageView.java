/*
 * Recomputes a width-fitting matrix whenever the frame, drawable or scale type changes, so the top
 * crop stays correct after layout and image swaps. Clicks are wrapped by ClickSourceHelper.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tapsdk.tapad.internal.runtime.plugin.ClickSourceHelper;

/**
 * Image view of runtime views of type 2. With scale type MATRIX ("fillWidthTopCrop") the image is
 * scaled to the view's width and anchored at the top, so anything below the view's height is
 * cropped.
 */
public class ScalableImageView extends ImageView {

    private final Matrix fillMatrix = new Matrix();

    public ScalableImageView(Context context) {
        super(context);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // This runs after super.setFrame so that getWidth() already returns the new width.
        boolean changed = super.setFrame(l, t, r, b);
        updateFillMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateFillMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        updateFillMatrix();
    }

    private void updateFillMatrix() {
        // Other scale types keep ImageView's own scaling, and the matrix is left alone.
        if (getScaleType() != ScaleType.MATRIX) return;
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so the matrix is skipped here and set on the next
        // setFrame.
        if (d == null || viewWidth <= 0 || d.getIntrinsicWidth() <= 0) return;
        // One scale for both axes keeps the aspect ratio: a 400 px wide image in a 1000 px content
        // width scales 2.5x, and with no translation its top edge stays at the top.
        float scale = viewWidth / (float) d.getIntrinsicWidth();
        fillMatrix.setScale(scale, scale);
        setImageMatrix(fillMatrix);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(ClickSourceHelper.wrapClickListener(this, l));
    }
}
