/*
 * setVideoSize records the video's pixel size, fixes the surface buffer to it and requests a new
 * layout. onMeasure then takes the size the parent allows and shrinks one side to match the
 * video's ratio. Until a size is known, measuring falls back to the platform defaults.
 */
package com.tapsdk.tapad.internal.ui.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface the reward video plays on. Once the player reports the video size, the view keeps the
 * video's aspect ratio inside the space it is given (letterboxed, never stretched).
 */
public class VideoSurfaceView extends SurfaceView {

    private int videoWidth;
    private int videoHeight;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoSize(int width, int height) {
        // Non-positive sizes and repeats of the current size are ignored, so repeated reports do
        // not trigger another layout.
        if (width <= 0 || height <= 0 || (width == videoWidth && height == videoHeight)) {
            return;
        }
        videoWidth = width;
        videoHeight = height;
        // The buffer matches the video's pixels; the measured view size then scales it on screen.
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec's size for AT_MOST and EXACTLY, and the video size only
        // for UNSPECIFIED.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // The cross-multiplications are done in long so that large pixel sizes cannot overflow
        // int.
        if (videoWidth > 0 && videoHeight > 0) {
            // Shrink the side that would overflow so that width / height equals the video's ratio.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                // Example: a 1920x1080 video in a 1080x1920 space gives 1920*1920 > 1080*1080, so
                // the height becomes 1080*1080/1920 = 607.
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
