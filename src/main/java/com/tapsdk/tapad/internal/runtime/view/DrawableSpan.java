/*
 * A text span that replaces characters with a drawable. getSize reports the drawable's width to
 * layout and may enlarge the line's metrics, and draw paints it at the given x, vertically centred
 * between the line's top and bottom. The drawable's bounds must be set before the span is laid
 * out.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws a drawable (with its bounds already set) in place of the spanned character, centred on
 * the line.
 */
public final class DrawableSpan extends ReplacementSpan {
    private final Drawable drawable;

    public DrawableSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = drawable.getBounds();
        if (fm != null) {
            // The line grows to fit the icon when the icon is taller than the text.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int textHeight = pfm.descent - pfm.ascent;
            // The extra height is split evenly, with the odd pixel going below: a 30 px icon on 24
            // px text gives extra 6, so the ascent moves up 3 and the descent down 3.
            int extra = Math.max(0, bounds.height() - textHeight);
            fm.ascent = pfm.ascent - extra / 2;
            fm.descent = pfm.descent + (extra - extra / 2);
            fm.top = Math.min(pfm.top, fm.ascent);
            fm.bottom = Math.max(pfm.bottom, fm.descent);
        }
        // The width is bounds.right, so a left offset in the bounds adds space before the icon.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Rect bounds = drawable.getBounds();
        canvas.save();
        // Centring uses the line's top and bottom, not the baseline y, so the icon sits in the
        // middle of the whole line height.
        float dy = top + (bottom - top - bounds.height()) / 2f;
        canvas.translate(x, dy);
        drawable.draw(canvas);
        canvas.restore();
    }
}
