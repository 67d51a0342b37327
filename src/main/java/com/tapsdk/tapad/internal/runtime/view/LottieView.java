/*
 * A Lottie view whose url, autoplay and looping are set by the runtime. setUrl starts an
 * asynchronous load, and two checks discard stale results: the delivered callback must still be
 * pendingCallback, and its captured generation must still be current. generation, released and
 * pendingCallback are the state these steps share.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.tapsdk.tapad.internal.ui.lottie.DirichletLottieView;

/**
 * Lottie view of runtime views of type 5. A url is loaded asynchronously; each new url or release
 * bumps generation, so a composition that arrives for an older url or after release is dropped.
 */
public class LottieView extends DirichletLottieView {

    public boolean released;
    public int generation;
    public LottieListener<LottieComposition> pendingCallback;
    public boolean autoplay;
    public boolean looping;
    private String url;

    public LottieView(Context context) {
        super(context);
    }

    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String newUrl) {
        if (released || TextUtils.equals(url, newUrl)) return;
        url = newUrl;
        // Captured so that a load for url A finishing after url B was set is ignored: A holds
        // generation 1 while the field is now 2.
        final int gen = ++generation;
        // Any running animation is reset to frame 0 before the new load, so an old animation does
        // not keep playing under a new url.
        stopAnimation();
        if (TextUtils.isEmpty(newUrl)) {
            // An empty url cancels the pending delivery but keeps the old composition on screen,
            // stopped.
            pendingCallback = null;
            return;
        }
        LottieListener<LottieComposition> callback = composition -> {
            if (released || gen != generation) return;
            pendingCallback = null;
            setComposition(composition);
            // autoplay is read when the composition arrives, so a setAutoplay call made during the
            // load still counts.
            if (autoplay) playAnimation();
        };
        pendingCallback = callback;
        LottieCompositionFactory.fromUrl(getContext(), newUrl)
                .addListener(composition -> {
                    // The listener is read at delivery time; release() clears it.
                    LottieListener<LottieComposition> cb = pendingCallback;
                    if (cb == callback) cb.onResult(composition);
                });
    }

    public void setAutoplay(boolean value) {
        autoplay = value;
        setAutoPlay(value);
        // The flag is stored even after release, but playback is not touched then.
        if (released) return;
        if (value && getComposition() != null && !isAnimating()) playAnimation();
        else if (!value && isAnimating()) pauseAnimation();
    }

    public void setLooping(boolean value) {
        looping = value;
        setLoop(value);
    }

    public void stopAnimation() {
        cancelAnimation();
        setProgress(0f);
    }
}
