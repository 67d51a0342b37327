/*
 * Draws a white stroked ring and a filled centre dot, both centred and sized from the shorter side
 * of the view; nothing is drawn when that side is zero.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The placeholder icon of the reward countdown frame, shown when the frame has no image: a white
 * ring with a dot, drawn to the size the frame gives it.
 */
public final class HintIconView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HintIconView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0f) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float stroke = Math.max(1f, size / 10f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Example: a 60 px view gives stroke 6, ring radius 24 and dot radius 10. The stroke is
        // centred on the radius, so its outer edge lies at 27 px, inside the 30 px half-size.
        // Below 10 px the stroke stays at 1 px.
        canvas.drawCircle(cx, cy, size / 2f - stroke, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, size / 6f, paint);
    }
}
