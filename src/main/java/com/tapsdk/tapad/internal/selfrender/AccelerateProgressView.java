/*
 * A full-size view that draws a 72 by 24 dp pill, centred horizontally. The pill has an
 * inactiveColor track, a progressColor fill cut to progress, and the countdown text on top.
 * Nothing is drawn until params is set and the view has a size. Setting params does not redraw the
 * view, so the caller must request a new draw.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The accelerate hint of TOP_PROGRESS_ACCELERATE: it covers the whole overlay and draws, below
 * the top bar (topOffsetPercent of the height down), a pill with the seconds left and how far the
 * reward has come, from the same params the bar uses.
 */
public final class AccelerateProgressView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public RenderParams params;

    public AccelerateProgressView(Context context) {
        super(context);
        // Not clickable, so it does not claim taps aimed at the views below.
        setClickable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RenderParams p = params;
        if (p == null || getWidth() <= 0 || getHeight() <= 0) return;
        float density = getResources().getDisplayMetrics().density;
        float pillW = 72f * density, pillH = 24f * density;
        float left = (getWidth() - pillW) / 2f;
        // Example: height 2000 px, topOffsetPercent 10 and density 2 give top = 200 + 16 = 216 px,
        // which is 8 dp under the bar's offset.
        float top = getHeight() * p.topOffsetPercent / 100f + 8f * density;
        rect.set(left, top, left + pillW, top + pillH);
        paint.setColor(p.inactiveColor);
        canvas.drawRoundRect(rect, pillH / 2f, pillH / 2f, paint);
        paint.setColor(p.progressColor);
        // Only the right edge moves, so the fill keeps the pill's rounded left end. Progress 0.5
        // on a 144 px pill fills 72 px, and values outside 0..1 are clamped.
        rect.right = left + pillW * Math.max(0f, Math.min(1f, p.progress));
        canvas.drawRoundRect(rect, pillH / 2f, pillH / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(12f * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline is shifted by half of ascent plus descent so the text sits vertically
        // centred in the pill.
        canvas.drawText(p.countdownSeconds + "s", left + pillW / 2f,
                top + pillH / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
