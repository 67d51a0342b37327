/*
 * Draws four layers, back to front: the active fill, the optional track, the progress line and the
 * dots. All of them come from public fields that the caller sets before redrawing. The track, the
 * progress line and the dots share one thickness and one vertical centre, so they stay aligned at
 * any height.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The full-width bar of the TOP_PROGRESS types: an optional track of trackWidth dp, the reward
 * progress over it, dotCount step dots with the one at activeIndex highlighted, and, while active,
 * a background that fills from the left as fillProgress (the enter animation) runs to 1.
 */
public final class IndicatorView extends View {
    public static final int PROGRESS_COLOR = 0xFFFF8A00;
    public static final int TRACK_COLOR = 0x33FFFFFF;
    public static final int ACTIVE_COLOR = 0x99000000;
    public static final int DOT_COLOR = 0x99FFFFFF;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public boolean active;
    public boolean showTrack;
    public float progress;
    public float trackWidth;
    public float fillProgress;
    public int dotCount;
    public int activeIndex;

    public IndicatorView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        float density = getResources().getDisplayMetrics().density;
        // Example: fillProgress 0.5 on a 300 px bar fills from 0 to 150 px. The fill is skipped
        // entirely while inactive or at 0.
        if (active && fillProgress > 0f) {
            paint.setColor(ACTIVE_COLOR);
            rect.set(0f, 0f, w * fillProgress, h);
            canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        }
        // A trackWidth of 0 or less falls back to 3 dp, and the result never drops below 1 px;
        // e.g. density 2 with no width gives 6 px.
        float thickness = Math.max(1f, (trackWidth > 0f ? trackWidth : 3f) * density);
        float top = (h - thickness) / 2f;
        if (showTrack) {
            paint.setColor(TRACK_COLOR);
            rect.set(0f, top, w, top + thickness);
            canvas.drawRoundRect(rect, thickness / 2f, thickness / 2f, paint);
        }
        paint.setColor(PROGRESS_COLOR);
        // Progress is clamped to 0..1, so an out-of-range value can neither run past the right
        // edge nor invert the line.
        rect.set(0f, top, w * Math.max(0f, Math.min(1f, progress)), top + thickness);
        canvas.drawRoundRect(rect, thickness / 2f, thickness / 2f, paint);
        if (dotCount > 0) {
            // The dot radius equals the line thickness, so a dot is twice as tall as the line, and
            // the active dot is 1.5 times larger again.
            float radius = thickness;
            for (int i = 0; i < dotCount; i++) {
                // Dots sit at the ends of equal steps, the last one at the right edge.
                float cx = Math.max(radius, Math.min(w - radius, w * (i + 1f) / dotCount));
                paint.setColor(i == activeIndex ? PROGRESS_COLOR : DOT_COLOR);
                // An activeIndex outside 0..dotCount-1 highlights no dot.
                canvas.drawCircle(cx, h / 2f, i == activeIndex ? radius * 1.5f : radius, paint);
            }
        }
    }
}
