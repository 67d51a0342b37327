/*
 * SurfaceView that fits a video's aspect ratio inside the space it is given, which letterboxes or
 * pillarboxes the picture. VideoHostLayout writes videoWidth and videoHeight and requests layout,
 * and onMeasure then shrinks one side to match.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VideoSurfaceView extends SurfaceView {

    public int videoWidth = 0;
    public int videoHeight = 0;

    public VideoSurfaceView(Context context) {
        super(context);
        initHolder();
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHolder();
    }

    /**
     * Asks for an opaque RGBX_8888 surface placed beneath the window, and keeps the screen on
     * while the view is shown.
     */
    private void initHolder() {
        SurfaceHolder holder = getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setFormat(PixelFormat.RGBX_8888);
        setZOrderOnTop(false);
        setKeepScreenOn(true);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken as the available box whatever the measure mode is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Aspect fitting runs only when both the video and the view have positive sizes; otherwise
        // the view takes the full spec size.
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float ratio = (float) videoWidth / videoHeight;
            float viewRatio = (float) width / height;
            // Video 1920x1080 in a 1000x1000 box: ratio 1.78 exceeds 1.0, so height becomes 562.
            // In a 2000x1000 box the ratio is below 2.0, so width becomes 1777.
            if (ratio > viewRatio) {
                height = (int) (width / ratio);
            } else {
                width = (int) (height * ratio);
            }
            setMeasuredDimension(width, height);
        } else {
            setMeasuredDimension(width, height);
        }
    }

}
