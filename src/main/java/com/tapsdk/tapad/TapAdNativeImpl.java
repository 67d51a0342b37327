/*
 * Implements TapAdNative for one Context. Every load first passes usableContext, which reports a
 * disposed loader, a collected Context or a null request to the listener's onError and then stops.
 * Reward, express feed and native feed loads hand the listener to a controller or loader that
 * starts at once. Banner, splash and interstitial loads attach the listener to their controller,
 * then ask the shared DirichletRuntime to load the core module asynchronously, and the controller
 * continues from the module callback. dispose makes every later load fail.
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.internal.BannerAdController;
import com.tapsdk.tapad.internal.CommonListener;
import com.tapsdk.tapad.internal.ExpressFeedLoader;
import com.tapsdk.tapad.internal.InterstitialAdController;
import com.tapsdk.tapad.internal.ModuleCallbackAdapter;
import com.tapsdk.tapad.internal.ModuleLoadCallback;
import com.tapsdk.tapad.internal.NativeFeedAdLoader;
import com.tapsdk.tapad.internal.RewardAdController;
import com.tapsdk.tapad.internal.RewardVideoLoadCallback;
import com.tapsdk.tapad.internal.RuntimeLoadCallback;
import com.tapsdk.tapad.internal.SplashAdImpl;
import com.tapsdk.tapad.internal.WasmLoadCallback;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;

import java.lang.ref.WeakReference;

/**
 * The TapAdNative that TapAdManager hands out: each load creates the matching controller of the
 * ad SDK for this Context and starts it; the controller reports to the listener. The core module
 * reaches a controller's callback through ModuleCallbackAdapter, as in MediationControl.
 */
public final class TapAdNativeImpl implements TapAdNative {

    /**
     * A WeakReference lets a finished Activity be collected; once it is, loads fail with the same
     * message as after dispose.
     */
    private final WeakReference<Context> contextRef;
    /**
     * volatile, so a dispose on one thread is seen by loads on another.
     */
    private volatile boolean disposed;

    TapAdNativeImpl(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /** The Context to load with, or null after a failure was reported to the listener. */
    private Context usableContext(AdRequest request, CommonListener listener) {
        Context context = contextRef.get();
        // The order of the checks picks the message: a disposed loader or a cleared Context is
        // reported as disposed even when the request is also null. A null listener gets no report
        // at all.
        if (disposed || context == null || request == null) {
            if (listener != null) {
                listener.onError(ErrorCodeEnum.INTERNAL_ERROR.getCode(),
                        disposed || context == null ? "TapAdNative is disposed" : "request is null");
            }
            return null;
        }
        return context;
    }

    @Override
    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        Context context = usableContext(request, listener);
        if (context == null) return;
        RewardAdController controller = new RewardAdController(context, request);
        // Unlike the banner, splash and interstitial, the reward controller starts its own load;
        // RewardVideoLoadCallback links the controller's results to the listener.
        controller.loadAd(new RewardVideoLoadCallback(controller, listener));
    }

    @Override
    public void loadBannerAd(AdRequest request, BannerAdListener listener) {
        Context context = usableContext(request, listener);
        if (context == null) return;
        BannerAdController controller = new BannerAdController(context, request);
        // The listener is attached before the asynchronous load begins, so it is in place by the
        // time the module callback reaches the controller.
        controller.bannerListener = listener;
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        // ModuleCallbackAdapter wraps the callback for this ad kind, which holds both the
        // controller and the runtime.
        runtime.loadCoreModuleAsync(new ModuleCallbackAdapter(new ModuleLoadCallback(controller, runtime)));
    }

    @Override
    public void loadSplashAd(AdRequest request, SplashAdListener listener) {
        Context context = usableContext(request, listener);
        if (context == null) return;
        SplashAdImpl splash = new SplashAdImpl(context, request);
        splash.splashListener = listener;
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        // Same steps as the banner, with WasmLoadCallback as the callback for this ad kind.
        runtime.loadCoreModuleAsync(new ModuleCallbackAdapter(new WasmLoadCallback(splash, runtime)));
    }

    @Override
    public void loadInterstitialAd(AdRequest request, InterstitialAdListener listener) {
        Context context = usableContext(request, listener);
        if (context == null) return;
        InterstitialAdController controller = new InterstitialAdController(context, request);
        controller.adListener = listener;
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        // Same steps as the banner, with RuntimeLoadCallback as the callback for this ad kind.
        runtime.loadCoreModuleAsync(new ModuleCallbackAdapter(new RuntimeLoadCallback(controller, runtime)));
    }

    @Override
    public void loadExpressFeedAd(AdRequest request, FeedAdListener listener) {
        Context context = usableContext(request, listener);
        if (context == null) return;
        // Both feed loaders take the listener directly and need no module load here.
        new ExpressFeedLoader(context, request).loadFeedAds(listener);
    }

    @Override
    public void loadNativeFeedAd(AdRequest request, FeedAdListener listener) {
        Context context = usableContext(request, listener);
        if (context == null) return;
        new NativeFeedAdLoader(context, request).loadFeedAd(listener);
    }

    @Override
    public void dispose() {
        // Loads already started are not cancelled here; only loads that begin afterwards fail.
        disposed = true;
        // Clearing the reference drops the Context at once, so usableContext would find none even
        // without the flag.
        contextRef.clear();
    }
}
