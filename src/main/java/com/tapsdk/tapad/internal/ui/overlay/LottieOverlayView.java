/*
 * A full-size frame holding one non-repeating Lottie view. show() plays the JSON animation and is
 * ignored after its first call. dismiss() cancels the animation, hides the view, detaches it from
 * its parent and notifies the listener, and also acts only once. The animation ending dismisses at
 * once; a load failure dismisses after durationMs.
 */
package com.tapsdk.tapad.internal.ui.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Plays an ad's overlay animation once over its video. A tap, the end of the animation or the
 * screen going away dismisses it, once.
 */
public class LottieOverlayView extends FrameLayout {

    public enum DismissReason { AUTO_DISMISS, CLICK, DESTROY }

    public interface DismissListener {
        void onDismissed(DismissReason reason);
    }

    public final LottieAnimationView animationView;
    /**
     * Neither flag is ever reset, so one instance shows and dismisses at most once.
     */
    public boolean shown;
    public boolean dismissed;
    public DismissListener dismissListener;

    public LottieOverlayView(Context context) {
        super(context);
        animationView = new LottieAnimationView(context);
        animationView.setRepeatCount(0);
        addView(animationView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Plays the animation json; durationMs is how long the overlay stays when it cannot play. */
    public void show(String json, String cacheKey, long durationMs) {
        if (shown) return;
        shown = true;
        setVisibility(VISIBLE);
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss(DismissReason.AUTO_DISMISS);
            }
        });
        // Negative durations are clamped to 0, so -500 dismisses on the next pass of the message
        // loop.
        animationView.setFailureListener(error -> postDelayed(() -> dismiss(DismissReason.AUTO_DISMISS), Math.max(durationMs, 0L)));
        animationView.setAnimationFromJson(json, cacheKey);
        animationView.playAnimation();
    }

    public void dismiss(DismissReason reason) {
        if (dismissed) return;
        dismissed = true;
        // If cancelling fires onAnimationEnd, that dismiss call returns early because dismissed is
        // already set.
        animationView.cancelAnimation();
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The listener runs after removal, so LottieOverlayHost requests the resume with the
        // overlay already gone.
        if (dismissListener != null) dismissListener.onDismissed(reason);
    }
}
