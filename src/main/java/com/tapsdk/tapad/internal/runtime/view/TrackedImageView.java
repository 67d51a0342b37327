/*
 * An ImageView that calls ImageLoader.logDisplayTiming with itself each time it draws.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tapsdk.tapad.internal.runtime.image.ImageLoader;

/**
 * Image view that reports to ImageLoader when it draws, so the loader can log, once per request,
 * how long after decoding the image was first shown.
 */
public class TrackedImageView extends ImageView {

    public TrackedImageView(Context context) {
        super(context);
    }

    public TrackedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs on every draw, after the image has been painted, so any once-per-request limit
        // has to be kept inside logDisplayTiming.
        ImageLoader.logDisplayTiming(this);
    }
}
