/*
 * A span that reserves widthPx of horizontal space and draws nothing. getSize leaves fm untouched,
 * so the line keeps the height of the surrounding text.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * A blank gap of a fixed width in px in place of the spanned character.
 */
public final class SpaceSpan extends ReplacementSpan {
    private final int widthPx;

    public SpaceSpan(int widthPx) {
        this.widthPx = widthPx;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return widthPx;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
    }
}
