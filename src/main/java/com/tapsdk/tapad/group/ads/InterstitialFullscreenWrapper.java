package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.group.adapter.AdapterNativeFullscreenBinding;

/**
 * 插页全屏回调适配器。<p/>
 * 持有插页广告引用，时长委托给 {@link InterstitialAdWrapper} 的原生会话。
 */
public final class InterstitialFullscreenWrapper extends AbstractAdEventSink {

    public final InterstitialAdWrapper interstitial;

    public AdapterNativeFullscreenBinding binding;

    public InterstitialFullscreenWrapper(InterstitialAdWrapper interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final long currentPositionMs() {
        // This is the session's total duration, not a playback position, so it does not change
        // during playback.
        return InterstitialAdWrapper
                .requireNativeSession(this.interstitial)
                .getDurationMillis();
    }
}
