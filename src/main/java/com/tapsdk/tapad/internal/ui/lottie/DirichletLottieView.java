/*
 * LottieAnimationView with three setup helpers and an autoplay flag that only affects URL loading.
 * setAnimationFromUrl starts playback right after asking the base view to load, but only when the
 * flag is on.
 */
package com.tapsdk.tapad.internal.ui.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * Lottie animation view of the reward screens. Loop, autoplay and fill-scaling are set before the
 * animation is given; loading from a URL plays it once it has loaded when autoplay is on.
 */
public class DirichletLottieView extends LottieAnimationView {

    /**
     * False by default, so URL loads do not play until setAutoPlay(true) has been called.
     */
    private boolean autoPlay;

    public DirichletLottieView(Context context) {
        super(context);
    }

    public DirichletLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirichletLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Stretches the animation over the whole view instead of fitting it inside. */
    public void setAutoScaleToFill(boolean fill) {
        setScaleType(fill ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
    }

    public void setLoop(boolean loop) {
        // LottieDrawable.INFINITE repeats forever; 0 plays once with no repeat.
        setRepeatCount(loop ? LottieDrawable.INFINITE : 0);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setAnimationFromUrl(String url) {
        // Playback is requested right after the load request, so the flag must be set before this
        // call for it to take effect.
        super.setAnimationFromUrl(url);
        if (autoPlay) {
            playAnimation();
        }
    }
}
