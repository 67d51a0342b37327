/*
 * Sizes a frame to a fixed width-to-height ratio: the width is resolved against the parent's spec
 * first, the height is derived from that width and resolved in turn, and both sizes are then
 * imposed on the children as exact specs.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that keeps a fixed width:height ratio.
 */
public final class AspectRatioFrameLayout extends FrameLayout {
    public final int targetWidth;
    public final int targetHeight;

    public AspectRatioFrameLayout(Context context, int width, int height) {
        super(context);
        // Clamping both targets to at least 1 keeps the ratio division in onMeasure away from
        // zero.
        targetWidth = Math.max(1, width);
        targetHeight = Math.max(1, height);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = resolveSizeAndState(
                Math.max(getSuggestedMinimumWidth(), targetWidth), widthMeasureSpec, 0);
        // The mask strips the state bits so that only the pixel width feeds the ratio.
        int finalWidth = measuredWidth & View.MEASURED_SIZE_MASK;
        // Example: a 375x94 target with a resolved width of 750 gives round(750 * 94 / 375) = 188;
        // the result is never below 1.
        int measuredHeight = Math.max(1,
                (int) Math.round((double) finalWidth * targetHeight / targetWidth));
        measuredHeight = resolveSizeAndState(
                Math.max(getSuggestedMinimumHeight(), measuredHeight), heightMeasureSpec, 0);
        int finalHeight = measuredHeight & View.MEASURED_SIZE_MASK;
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
        // Keep the state flags returned by resolveSizeAndState.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
