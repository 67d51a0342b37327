/*
 * Shows a pooled splash ad inside a container view for the shell and passes errors to an optional
 * SplashAutoAdListener.
 */
package com.tapsdk.tapad.group;

import android.view.ViewGroup;

import com.tapsdk.tapad.group.ads.DirichletSplashAd;

import java.lang.ref.WeakReference;

/**
 * 开屏加载结果回调实现
 */
public final class SplashShowCallback implements AutoConsumer {
    public final MediationAutoPoolShell shell;
    /**
     * Held weakly so the callback does not keep the container reachable; once the container is
     * collected, showAd throws.
     */
    public final WeakReference<ViewGroup> groupRef;
    public final DirichletAdNative.SplashAutoAdListener listener;

    public SplashShowCallback(MediationAutoPoolShell shell, ViewGroup group, DirichletAdNative.SplashAutoAdListener listener) {
        this.shell = shell;
        this.groupRef = new WeakReference<>(group);
        this.listener = listener;
    }

    @Override
    public final void showAd(Object ad, AdTicket ticket) {
        ViewGroup group = groupRef.get();
        if (!(ad instanceof DirichletSplashAd) || group == null) {
            throw new IllegalStateException("splash provider unavailable");
        }
        DirichletSplashAd splashAd = (DirichletSplashAd) ad;
        splashAd.setSplashInteractionListener(new SplashInteractionForwarder(this, ticket));
        // Runs after the forwarder is installed and empties the container, so the splash becomes
        // its only content.
        group.removeAllViews();
        splashAd.show(group);
    }

    @Override
    public final void onError(int code, String msg) {
        if (listener != null) listener.onError(code, msg);
    }
}
