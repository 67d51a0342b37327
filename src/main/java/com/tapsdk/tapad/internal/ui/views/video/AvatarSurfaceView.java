/*
 * onDraw paints a dark filled circle and, over it, an arc that starts at twelve o'clock and sweeps
 * clockwise in proportion to progress. updateProgress clamps and stores the progress and sound
 * state, and asks for a redraw unless paused. resume clears paused and redraws. release stops all
 * further updates and drawing for good, because resume checks released first.
 */
package com.tapsdk.tapad.internal.ui.views.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small round avatar of an ad banner. It draws the video's progress as a ring around it, grey
 * while the video is silent and blue with sound; pause stops the drawing and release drops it.
 */
public class AvatarSurfaceView extends View {

    public float progress;
    public boolean silent = true;
    public boolean paused;
    public boolean released;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public AvatarSurfaceView(Context context) {
        this(context, null);
    }

    public AvatarSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // A 4dp stroke. Its width also insets the circle in onDraw so that the ring is not
        // clipped.
        ringPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        fillPaint.setColor(0xFF3A3A3A);
    }

    /** timeMs is the playback position, percent 0..1; audioMode 0 keeps the ring grey. */
    public void updateProgress(int timeMs, float percent, boolean isSilent, int audioMode) {
        if (released) return;
        // Clamped to 0..1, so a percent of 1.4 draws a full ring and -0.2 draws none.
        progress = Math.max(0f, Math.min(1f, percent));
        // Either a silent video or audioMode 0 makes the ring grey.
        silent = isSilent || audioMode == 0;
        // While paused the values still update, so resume draws the latest state.
        if (!paused) invalidate();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (released) return;
        paused = false;
        invalidate();
    }

    public void release() {
        released = true;
        paused = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (released) return;
        // The oval is inset by the stroke width on every side so that the ring, which is centred
        // on the oval's edge, stays inside the view.
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, fillPaint);
        ringPaint.setColor(silent ? 0xFF9E9E9E : 0xFF1E88E5);
        // -90 degrees is twelve o'clock; a progress of 0.25 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(bounds, -90f, 360f * progress, false, ringPaint);
    }
}
