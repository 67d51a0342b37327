/*
 * Draws one rounded glow that fills the view, with one end squared. Its alpha is scaled by a
 * strength worked out from animState and animProgress. Nothing is drawn while inactive or before
 * the view has a size.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The glow behind the reward countdown frame while it is active. animState 0 draws it steady,
 * 1 while the frame enters (it grows in with animProgress), 2 while it pulses (it fades to half
 * and back as animProgress runs 0 to 1). The rounded side follows leftAligned like the frame.
 */
public final class ProgressView extends View {
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public boolean active;
    public boolean leftAligned;
    public int glowColor;
    public int animState;
    public float animProgress;

    public ProgressView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!active || getWidth() <= 0 || getHeight() <= 0) return;
        float strength;
        if (animState == 1) {
            strength = animProgress;
        } else if (animState == 2) {
            // Example: animProgress 0 and 1 give strength 1 and 0.5 gives 0.5, so one run from 0
            // to 1 is one dip and one recovery.
            strength = 1f - 0.5f * (float) Math.sin(Math.PI * animProgress);
        } else {
            strength = 1f;
        }
        glowPaint.setColor(glowColor);
        // The colour's own alpha is scaled, not replaced: an alpha of 128 at strength 0.5 becomes
        // 64. Strength is clamped to 0..1, which also covers animProgress values out of range
        // during the enter state.
        glowPaint.setAlpha(Math.round(Color.alpha(glowColor) * Math.max(0f, Math.min(1f, strength))));
        bounds.set(0f, 0f, getWidth(), getHeight());
        float r = getHeight() / 2f;
        canvas.drawRoundRect(bounds, r, r, glowPaint);
        // The side that touches the screen edge stays square.
        if (leftAligned) {
            // The plain rect covers one rounded end with the same paint: with leftAligned the
            // right end is squared, otherwise the left.
            canvas.drawRect(getWidth() - r, 0f, getWidth(), getHeight(), glowPaint);
        } else {
            canvas.drawRect(0f, 0f, r, getHeight(), glowPaint);
        }
    }
}
