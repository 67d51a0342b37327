package com.tapsdk.tapad.internal.runtime;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class VideoHostLayout extends FrameLayout {

    public final boolean textureMode;
    /**
     * Starts at 1 and only grows, each time regenerate builds a new surface view.
     */
    public int generation = 1;

    public View contentView;
    public SurfaceCallback surfaceCallback;
    public SurfaceListener surfaceListener;

    /**
     * The stored video size that applyVideoSize pushes to the current view; zero means unknown.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Set when regenerate is asked for while detached; onAttachedToWindow then runs it.
     */
    public boolean pendingAttach;
    /**
     * Once true, no view is created and the window hooks do nothing.
     */
    public boolean released;

    /**
     * The bitmap currently used as background, owned here and recycled when replaced or cleared.
     */
    public Bitmap snapshot;

    public VideoHostLayout(Context context, boolean textureMode) {
        super(context);
        this.textureMode = textureMode;
        setClipChildren(false);
        setClipToPadding(false);
        captureSnapshot();
        createView();
    }

    public void setSurfaceListener(SurfaceListener listener) {
        this.surfaceListener = listener;
    }

    public int getGeneration() {
        return generation;
    }

    public final void createView() {
        // Guards against building a second view or building one after release.
        if (released || contentView != null) return;

        // Texture views start fully transparent and are shown only by showView.
        if (textureMode) {
            VideoTextureView tv = new VideoTextureView(getContext());
            tv.setAlpha(0f);
            tv.setSurfaceReadyCallback(new IndexedOwner(this, generation));
            contentView = tv;
        } else {
            VideoSurfaceView sv = new VideoSurfaceView(getContext());
            surfaceCallback = new SurfaceCallback(this, generation);
            sv.getHolder().addCallback(surfaceCallback);
            contentView = sv;
        }

        contentView.setClickable(false);
        // Applies any size already known, so a view rebuilt after a size change starts at the
        // right size.
        applyVideoSize(contentView);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(contentView, lp);
    }

    public final void applyVideoSize(View view) {
        if (view instanceof VideoSurfaceView) {
            VideoSurfaceView sv = (VideoSurfaceView) view;
            int width = videoWidth;
            int height = videoHeight;
            // Only a change in size touches the holder or asks for layout, so repeated calls with
            // the same size cost nothing.
            if (sv.videoWidth != width || sv.videoHeight != height) {
                sv.videoWidth = width;
                sv.videoHeight = height;
                // setFixedSize needs both sides positive; with a zero side only requestLayout
                // runs, and onMeasure then falls back to the full spec size.
                if (width > 0 && height > 0) {
                    sv.getHolder().setFixedSize(width, height);
                    ViewGroup.LayoutParams lp = sv.getLayoutParams();
                    if (lp instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
                        sv.setLayoutParams(lp);
                    }
                }
                sv.requestLayout();
            }
        } else if (view instanceof VideoTextureView) {
            // Texture views take the size as given, including zeros.
            VideoTextureView tv = (VideoTextureView) view;
            tv.setVideoSize(videoWidth, videoHeight);
        }
    }

    /**
     * Detaches the surface callback or texture listeners before removal, so a view being thrown
     * away sends no more events here.
     */
    public final void releaseView() {
        if (contentView == null) return;

        if (contentView instanceof VideoSurfaceView && surfaceCallback != null) {
            ((VideoSurfaceView) contentView).getHolder().removeCallback(surfaceCallback);
        } else if (contentView instanceof VideoTextureView) {
            VideoTextureView tv = (VideoTextureView) contentView;
            tv.setSurfaceReadyCallback(null);
            tv.setSurfaceTextureListener(null);
            // The Surface made for the texture is released here because the view is being
            // discarded with it.
            Surface s = tv.surface;
            if (s != null) {
                s.release();
                tv.surface = null;
            }
        }

        surfaceCallback = null;
        removeView(contentView);
        contentView = null;
    }

    /**
     * True only when not released, attached, and the window is visible.
     */
    public final boolean isRenderable() {
        return !released && isAttachedToWindow() && getWindowVisibility() == VISIBLE;
    }

    /**
     * Rebuilds the surface view under a new generation number; texture views are never rebuilt.
     */
    public final void regenerate() {
        if (released || textureMode) return;

        // A view cannot be rebuilt usefully while detached, so the work is deferred to the next
        // attach.
        if (!isAttachedToWindow()) {
            pendingAttach = true;
            return;
        }

        pendingAttach = false;
        releaseView();
        // Incremented between release and creation so the new SurfaceCallback carries the new
        // number and the old one's does not match.
        generation++;
        createView();
    }

    public final void captureSnapshot() {
        if (!textureMode) return;
        View cv = contentView;
        if (!(cv instanceof VideoTextureView)) return;

        VideoTextureView tv = (VideoTextureView) cv;
        // A hidden, unavailable or zero-sized view has no frame worth keeping, so it is only
        // hidden again.
        if (tv.getAlpha() <= 0f || !tv.isAvailable() || tv.getWidth() <= 0 || tv.getHeight() <= 0) {
            tv.setAlpha(0f);
            tv.revealed = false;
            return;
        }

        // A failed capture is ignored so the view is still hidden below.
        try {
            Bitmap bmp = tv.getBitmap();
            // An empty bitmap is recycled at once and the old snapshot stays.
            if (bmp == null || bmp.getWidth() <= 0 || bmp.getHeight() <= 0) {
                if (bmp != null) bmp.recycle();
            } else {
                // The previous snapshot is recycled before the new bitmap replaces it, so only one
                // is held.
                clearSnapshot();
                snapshot = bmp;
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
                drawable.setGravity(Gravity.FILL);
                setBackground(drawable);
            }
        } catch (RuntimeException ignored) {
        }

        // Hides the live view so the snapshot background shows until showView.
        tv.setAlpha(0f);
        tv.revealed = false;
    }

    /**
     * Reveals the texture view and drops the snapshot that covered the gap.
     */
    public final void showView() {
        if (!textureMode) return;
        if (contentView != null) contentView.setAlpha(1f);
        clearSnapshot();
    }

    public final void clearSnapshot() {
        // The background is removed before recycling, so the layout never draws a recycled bitmap.
        setBackground(null);
        if (snapshot != null) {
            snapshot.recycle();
            snapshot = null;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (released) return;

        // A view released while detached is rebuilt on reattach.
        if (contentView == null) createView();

        SurfaceListener listener = surfaceListener;
        if (listener != null) {
            int gen = generation;
            // The listener set through setSurfaceListener must be a SurfaceTargetBinding for this
            // cast.
            SurfaceTargetBinding binding = (SurfaceTargetBinding) listener;
            // Only a session still bound to this view's generation is retried.
            if (VideoPlayerManager.isCurrentGeneration(binding.session, gen)) {
                AdSession state = binding.session;
                // Only sessions that still want playback need the surface reattached.
                if (state.playing || state.preparing || state.resumePending || state.startPending) {
                    AdSession session = binding.session;
                    if (!session.released) {
                        // Resets the retry count so a reattach gets a full set of attempts.
                        session.attachRetries = 0;
                        binding.owner.scheduleAttachRetry(session, binding.slot, gen);
                    }
                }
            }
        }

        // Posted instead of run directly, so the rebuild happens after the attach pass completes.
        if (pendingAttach) {
            post(this::regenerate);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        SurfaceListener listener = surfaceListener;
        if (listener != null && !released) {
            int gen = generation;
            SurfaceTargetBinding binding = (SurfaceTargetBinding) listener;
            if (VideoPlayerManager.isCurrentGeneration(binding.session, gen)) {
                // Runs before super.onDetachedFromWindow, while the current surface still exists,
                // so the session is suspended before the surface is torn down.
                VideoPlayerManager.suspendForSurface(
                        binding.owner, binding.slot, binding.session, gen);
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Reacts only when the window becomes visible and the view can actually render.
        if (visibility != VISIBLE || !isRenderable()) return;

        SurfaceListener listener = surfaceListener;
        if (listener != null) {
            int gen = generation;
            SurfaceTargetBinding binding = (SurfaceTargetBinding) listener;
            if (VideoPlayerManager.isCurrentGeneration(binding.session, gen)) {
                AdSession state = binding.session;
                if (state.playing || state.preparing || state.resumePending || state.startPending) {
                    AdSession session = binding.session;
                    if (!session.released) {
                        // Same retry path as on attach, taken when the window becomes visible
                        // again.
                        session.attachRetries = 0;
                        binding.owner.scheduleAttachRetry(session, binding.slot, gen);
                    }
                }
            }
        }
    }
}
