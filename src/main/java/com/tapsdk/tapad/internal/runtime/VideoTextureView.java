/*
 * TextureView that letterboxes the video to its aspect ratio and publishes each new Surface. A
 * Surface is passed to the owning layout's SurfaceListener only while the layout is unreleased and
 * the view's generation is current. The layout and onSurfaceTextureDestroyed share the surface
 * field, and whichever clears it first releases it. onSurfaceTextureUpdated sets revealed once a
 * frame is drawn while the view is visible.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * The texture-mode video child of {@link VideoHostLayout}: a TextureView that fits the video's
 * aspect ratio inside the space it is offered (like {@link VideoSurfaceView}) and hands each new
 * Surface to its layout's {@link SurfaceListener}, tagged with the generation it was created for.
 */
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /** The Surface wrapping the current texture; VideoHostLayout releases and clears it. */
    public Surface surface;
    /** True once a frame has been drawn while the view is shown. */
    public boolean revealed;
    /**
     * Zero until setVideoSize is called, and onMeasure then keeps the offered size.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Holds the owning layout link as an IndexedOwner, or another value or null, which means the
     * surface is not passed on.
     */
    private MarkerInterface surfaceReadyCallback;

    public VideoTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    /**
     * The callback is an {@link IndexedOwner}; null detaches the view from its layout.
     */
    public void setSurfaceReadyCallback(MarkerInterface callback) {
        this.surfaceReadyCallback = callback;
    }

    public void setVideoSize(int width, int height) {
        // An unchanged size skips requestLayout.
        if (videoWidth == width && videoHeight == height) {
            return;
        }
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both the video size and the offered size must be positive, otherwise the offered size is
        // kept as is.
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float ratio = (float) videoWidth / videoHeight;
            // The video is fitted inside the offered box. For example, 1920x1080 (ratio about
            // 1.78) in 1000x1000 is wider than 1.0, so height becomes 562 and width stays 1000.
            if (ratio > (float) width / height) {
                height = (int) (width / ratio);
            } else {
                // A taller video keeps the height, so 1080x1920 in 1000x1000 gives width 562.
                width = (int) (height * ratio);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A surface left over from an earlier texture is released before it is replaced.
        if (surface != null) {
            surface.release();
        }
        surface = new Surface(texture);
        MarkerInterface callback = surfaceReadyCallback;
        // With no IndexedOwner attached, the new surface is kept but no listener hears of it.
        if (!(callback instanceof IndexedOwner)) {
            return;
        }
        IndexedOwner owner = (IndexedOwner) callback;
        VideoHostLayout layout = owner.owner;
        SurfaceListener listener = layout.surfaceListener;
        // Only the generation this view was created for may hand its surface on.
        if (listener != null && !layout.released && owner.index == layout.generation) {
            listener.onSurfaceChanged(owner.index, surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    /**
     * Releases the Surface if VideoHostLayout.releaseView has not already done so; returning true
     * lets the framework release the texture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The field is cleared before release, so a later path that checks surface does not
        // release it again.
        Surface s = surface;
        surface = null;
        if (s != null) {
            s.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        // Frames drawn while alpha is 0 do not set revealed, and revealed is never reset here.
        if (getAlpha() > 0f) {
            revealed = true;
        }
    }
}
