/*
 * Draws a full-screen overlay on the main thread: a gradient container with a centered default
 * image and a round close button in the top-end corner. show first dismisses any earlier overlay,
 * then bumps generation and captures it in the back-key, close-click and delayed-reveal callbacks.
 * A callback from an older overlay therefore sees a mismatched generation and does nothing. The
 * back and close handlers never close anything themselves; they ask the listener's session to
 * schedulePoll. dismiss tears down the views, callbacks and listener, and it also requires the
 * main thread.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapsdk.tapad.R;

public final class FallbackOverlayRenderer {
    public final ViewGroup parent;
    public FrameLayout container;
    public ImageView imageView;
    public TextView closeButton;
    public Runnable hideTask;
    /**
     * Incremented by both show and dismiss. Callbacks compare it to the value they captured at
     * show time.
     */
    public int generation;
    /**
     * True once the close button may act: at once when the delay is 0, otherwise after
     * revealCloseButton runs.
     */
    public boolean closeVisible;
    public RendererListener listener;

    public FallbackOverlayRenderer(ViewGroup parent) {
        if (parent == null) {
            throw new IllegalArgumentException("missing fallback container");
        }
        this.parent = parent;
    }

    /**
     * Consumes every back-key release, even when no overlay exists, so the key does not fall
     * through. ACTION_DOWN and other keys return false. A poll is requested only while this
     * overlay's generation is current.
     */
    public final boolean onBackKey(int expectedGeneration, View targetView, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (container == null) {
            return true;
        }
        RendererListener targetListener = listener;
        if (targetListener != null && generation == expectedGeneration) {
            targetListener.session.schedulePoll();
        }
        return true;
    }

    public final void addCloseButton(Context context, int closableDelayMs, int expectedGeneration) {
        closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setContentDescription("关闭页面");
        closeButton.setClickable(true);
        GradientDrawable closeBackground = new GradientDrawable();
        closeBackground.setShape(GradientDrawable.OVAL);
        closeBackground.setColor(0x99000000);
        closeButton.setBackground(closeBackground);

        // With a nonzero delay the button starts at half opacity and clicks are ignored until the
        // delayed reveal. For example, 3000 ms keeps it inactive for three seconds.
        closeVisible = closableDelayMs == 0;
        closeButton.setAlpha(closeVisible ? 1f : 0.5f);
        closeButton.setOnClickListener(view -> onCloseClick(expectedGeneration, view));

        // 44 dp in pixels: at density 2.0 this gives 88 px, with 32 px top and right margins.
        final int closeSize = Math.round(44 * context.getResources().getDisplayMetrics().density);
        final FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END);
        closeParams.topMargin = Math.round(16 * context.getResources().getDisplayMetrics().density);
        closeParams.rightMargin = Math.round(16 * context.getResources().getDisplayMetrics().density);
        container.addView(closeButton, closeParams);

        if (!closeVisible) {
            // Kept in hideTask so dismiss can remove it from the container's queue before it
            // fires.
            hideTask = () -> revealCloseButton(expectedGeneration);
            container.postDelayed(hideTask, closableDelayMs);
        }
    }

    /**
     * Ignored while the button is still dimmed or after dismiss. Otherwise it asks the session to
     * poll rather than closing the overlay itself.
     */
    public final void onCloseClick(int expectedGeneration, View target) {
        if (!closeVisible || container == null) {
            return;
        }
        RendererListener targetListener = listener;
        if (targetListener != null && generation == expectedGeneration) {
            targetListener.session.schedulePoll();
        }
    }

    public final void revealCloseButton(int expectedGeneration) {
        // A stale reveal from a dismissed or replaced overlay fails the generation or null checks
        // and leaves the new button untouched.
        if (container == null || listener == null || generation != expectedGeneration || closeButton == null) {
            return;
        }
        closeVisible = true;
        closeButton.setAlpha(1f);
    }

    public final void show(int closableDelayMs, RendererListener initialListener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("fallback renderer must run on the main thread");
        }
        if (closableDelayMs < 0) {
            throw new IllegalArgumentException("invalid fallback render input");
        }
        // Clearing the prior overlay first keeps at most one container attached to parent.
        // Together with the increment below, it makes the new generation differ from every earlier
        // capture.
        dismiss();
        // Assigned after dismiss, because dismiss nulls listener.
        listener = initialListener;
        final int presentationGeneration = ++generation;
        final Context context = parent.getContext();
        container = new FrameLayout(context);
        final GradientDrawable containerBackground = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{0xff151923, 0xff222a38, 0xff10131a});
        container.setBackground(containerBackground);
        container.setFitsSystemWindows(true);
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setContentDescription("内容页面");
        // The container requests focus at the end of show so that it receives these key events.
        container.setOnKeyListener((view, keyCode, event) ->
                onBackKey(presentationGeneration, view, keyCode, event));

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.tapad_bubble_default);
        imageView.setContentDescription("内容图片");
        final int imageSize = Math.round(176 * context.getResources().getDisplayMetrics().density);
        final FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(imageSize, imageSize, Gravity.CENTER);
        container.addView(imageView, imageParams);
        addCloseButton(context, closableDelayMs, presentationGeneration);
        parent.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
    }

    public final void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("fallback renderer must run on the main thread");
        }
        // Bumping generation invalidates any callbacks already queued for this overlay.
        generation++;
        closeVisible = false;
        if (container != null && hideTask != null) {
            container.removeCallbacks(hideTask);
        }
        hideTask = null;
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
        }
        if (container != null) {
            container.setOnKeyListener(null);
            final ViewGroup containerParent = (ViewGroup) container.getParent();
            if (containerParent != null) {
                containerParent.removeView(container);
            }
            container.removeAllViews();
        }
        container = null;
        imageView = null;
        closeButton = null;
        listener = null;
    }
}
