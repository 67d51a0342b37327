/*
 * Wraps an adapter splash session, shows it in a container, and relays its callbacks both to the
 * base presenter and to the public listener on the main handler. Atomic flags make show, click and
 * close each fire at most once. onClose and onTimeOver share one flag, so only one close reaches
 * the listener. A render failure before any show is remembered, so an auto-listener receives
 * onError and not a later onAdClose.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.adapter.AdapterHostedSplashSession;
import com.tapsdk.tapad.group.adapter.AdapterSplashSession;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 开屏广告展示包装器。
 *
 * <p>负责接收 adapter session、在容器中展示广告和承接生命周期回调。</p>
 */
public class SplashAdImpl extends AbstractAdPresenter {

    public DirichletSplashAd.AdInteractionListener adListener;
    public boolean shown;
    public boolean failedBeforeShow;

    /**
     * compareAndSet guards, so repeated or concurrent adapter callbacks report each event once.
     */
    public final AtomicBoolean showReported = new AtomicBoolean(false);
    public final AtomicBoolean clickReported = new AtomicBoolean(false);
    public final AtomicBoolean closeReported = new AtomicBoolean(false);

    public SplashAdImpl(AdapterSplashSession adapterSession) {
        super(adapterSession);
    }

    /**
     * 在指定容器中展示广告。
     */
    public void showInContainer(ViewGroup container) {
        // Only a hosted session can render into a container. Other sessions fail immediately with
        // -1.
        if (!(adapterSession instanceof AdapterHostedSplashSession)) {
            onRenderFailure(null, -1, "Splash session has no presentation capability");
            return;
        }
        Activity containerActivity = null;
        if (container != null) {
            Context context = container.getContext();
            // Unwraps ContextWrapper layers until an Activity appears. The self-reference check
            // stops a wrapper whose base is itself from looping forever, and a null container
            // leaves the activity null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    containerActivity = (Activity) context;
                    break;
                }
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext == context) {
                    break;
                }
                context = baseContext;
            }
        }
        eventParams.reportActivityShow(this, containerActivity);
        ((AdapterHostedSplashSession) adapterSession).show(container);
    }

    @Override
    public void onClick(View view) {
        if (clickReported.compareAndSet(false, true)) {
            super.onClick(view);
            DirichletSplashAd.AdInteractionListener listener = adListener;
            if (listener != null) {
                mainHandler.post(() -> listener.onAdClick());
            }
        }
    }

    @Override
    public final void onClose() {
        if (closeReported.compareAndSet(false, true)) {
            onCloseClicked();
            cancelTimeout();
            DirichletSplashAd.AdInteractionListener listener = adListener;
            if (listener != null
                    && !(failedBeforeShow && listener instanceof DirichletAdNative.SplashAutoAdListener)) {
                mainHandler.post(() -> listener.onAdClose());
            }
        }
    }

    @Override
    public void onRenderFailure(View view, int errorCode, String msg) {
        // Computed before the base call, so it reflects whether onShow had run at the moment of
        // failure.
        failedBeforeShow = !shown;
        super.onRenderFailure(view, errorCode, msg);
        if (failedBeforeShow && adListener instanceof DirichletAdNative.SplashAutoAdListener) {
            mainHandler.post(() -> ((DirichletAdNative.SplashAutoAdListener) adListener).onError(errorCode, msg));
        }
    }

    @Override
    public void onShow(View view) {
        if (showReported.compareAndSet(false, true)) {
            shown = true;
            super.onShow(view);
            DirichletSplashAd.AdInteractionListener listener = adListener;
            if (listener != null) {
                mainHandler.post(() -> listener.onAdShow());
            }
        }
    }

    @Override
    public final void onTimeOver() {
        // Shares closeReported with onClose, so a close after time-over (or the reverse) is
        // ignored.
        if (closeReported.compareAndSet(false, true)) {
            super.onTimeOver();
            DirichletSplashAd.AdInteractionListener listener = adListener;
            if (listener != null) {
                mainHandler.post(() -> listener.onAdClose());
            }
        }
    }
}
