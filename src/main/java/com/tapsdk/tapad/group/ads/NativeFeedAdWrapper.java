/*
 * Presenter for a native feed ad. bindNativeFeed hands the app's container, click views and
 * creative views to the feed session. The session's lifecycle callbacks go to the base class and
 * then, when the app registered listeners, are relayed to the interaction, video and download
 * listeners, mostly by posting on mainHandler. Show is relayed at most once through shownFlag,
 * while clicks, video and download events are relayed every time. The notify helpers read the
 * listener fields when the posted task runs, and onReleaseResources detaches and resets feedView.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.TapAppDownloadListener;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.group.adapter.AdapterNativeFeedBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterViewSupport;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.group.views.DirichletAdView;
import com.tapsdk.tapad.internal.runtime.MediationControl;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NativeFeedAdWrapper extends AbstractAdPresenter {
    public final AtomicBoolean shownFlag = new AtomicBoolean(false);
    /**
     * Optional layout params passed into the binding; when null, bindNativeFeed builds a
     * wrap-content default.
     */
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Copied into the binding when bindNativeFeed runs, so changing it afterwards does not affect
     * a binding that already exists.
     */
    public boolean muted;
    public volatile DirichletAdView feedView;
    public DirichletNativeFeedAd.AdInteractionListener interactionListener;
    public DirichletNativeFeedAd.VideoAdListener videoListener;
    public TapAppDownloadListener downloadListener;

    public NativeFeedAdWrapper(AdapterNativeFeedSession session) {
        super(session);
    }

    @Override
    public final void onReleaseResources() {
        if (feedView != null) {
            // The volatile field is read once into a local, so the parent removal and the field
            // resets all act on the same view instance.
            DirichletAdView view = feedView;
            if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Children are removed only when contentView is set; the type fields and isInitialized
            // are reset in every case.
            if (view.contentView != null) {
                view.removeAllViews();
                view.contentView = null;
            }
            view.adType = null;
            view.adNetworkType = null;
            view.isInitialized = false;
        }
        // Cleared even when it is already null, so a second release finds nothing to do.
        feedView = null;
    }

    /**
     * synchronized, so concurrent binds on one wrapper run one after another.
     */
    public synchronized void bindNativeFeed(
            Activity activity,
            DirichletAdNativeContainer container,
            List clickViews,
            List creativeViews,
            DirichletNativeFeedAd.AdInteractionListener listener) {
        this.interactionListener = listener;
        AdSessionInfo info = sessionInfo.get();
        // dynamic is true only when session info exists and is marked clickable; missing session
        // info means false.
        boolean dynamic = info != null && info.clickable;
        FrameLayout.LayoutParams params = layoutParams;
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Default placement is bottom-end with 8dp right and bottom margins and no left or top
            // margin.
            params.gravity = Gravity.BOTTOM | Gravity.END;
            params.setMargins(0, 0, AdapterViewSupport.dpToPx(activity, 8f), AdapterViewSupport.dpToPx(activity, 8f));
        }
        ((AdapterNativeFeedSession) adapterSession).bind(
                activity,
                new AdapterNativeFeedBinding(
                        container,
                        clickViews,
                        creativeViews,
                        params,
                        dynamic,
                        muted));
    }

    @Override
    public void onShow(View view) {
        // Only the first show reaches super.onShow and the listener; later shows are ignored.
        if (shownFlag.compareAndSet(false, true)) {
            super.onShow(view);
            if (interactionListener != null) {
                mainHandler.post(this::notifyAdShow);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Unlike onShow, clicks are not deduplicated, so each one reaches super and is relayed.
        super.onClick(view);
        if (interactionListener != null) {
            mainHandler.post(() -> notifyAdClick(view));
        }
    }

    @Override
    public void onCreativeClick(View view) {
        super.onCreativeClick(view);
        if (interactionListener != null) {
            mainHandler.post(() -> notifyCreativeClick(view));
        }
    }

    @Override
    public void onDownloadWindowConfirm() {
        super.onDownloadWindowConfirm();
        DirichletNativeFeedAd.AdInteractionListener listener = interactionListener;
        if (listener != null) {
            // Called directly on the calling thread rather than posted, unlike the other relays.
            listener.onDownloadWindowConfirm((DirichletNativeFeedAd) ownerRef.get());
        }
    }

    @Override
    public void onDownloadStart(long downloadId, String fileName, String appName) {
        super.onDownloadStart(downloadId, fileName, appName);
        TapAppDownloadListener listener = downloadListener;
        if (listener != null) {
            mainHandler.post(listener::onDownloadStart);
        }
    }

    @Override
    public void onDownloadProgress(long downloadId, long totalBytes, long loadedBytes, String fileName, String appName) {
        // There is no super call here. Progress is skipped when totalBytes is zero or negative,
        // which also avoids division by zero. For example, 2500 of 10000 bytes gives 25; the
        // multiplication is done in long before the cast to int.
        if (downloadListener != null && totalBytes > 0L) {
            int percent = (int) (loadedBytes * 100L / totalBytes);
            mainHandler.post(() -> downloadListener.onUpdateDownloadProgress(percent));
        }
    }

    @Override
    public void onDownloadPause(long downloadId, long totalBytes, long loadedBytes, String fileName, String appName) {
        super.onDownloadPause(downloadId, totalBytes, loadedBytes, fileName, appName);
        TapAppDownloadListener listener = downloadListener;
        if (listener != null) {
            mainHandler.post(listener::onDownloadPause);
        }
    }

    @Override
    public void onDownloadComplete(long downloadId, long totalBytes, String fileName, String appName) {
        super.onDownloadComplete(downloadId, totalBytes, fileName, appName);
        TapAppDownloadListener listener = downloadListener;
        if (listener != null) {
            mainHandler.post(listener::onDownloadComplete);
        }
    }

    @Override
    public void onInstalled(long downloadId, String fileName, String appName) {
        super.onInstalled(downloadId, fileName, appName);
        TapAppDownloadListener listener = downloadListener;
        if (listener != null) {
            mainHandler.post(listener::onInstalled);
        }
    }

    @Override
    public void onDownloadFailure(long downloadId, long totalBytes, long loadedBytes, String fileName, String appName, int code, String message) {
        // Failure does not call super; it reports the download details to MediationControl under
        // code 41 directly.
        MediationControl.reportFacts(41, AdEventTracker.buildDownloadParams(
                this, downloadId, totalBytes, loadedBytes, fileName, appName, code, message));
        TapAppDownloadListener listener = downloadListener;
        if (listener != null) {
            mainHandler.post(listener::onDownloadError);
        }
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
        if (videoListener != null) {
            mainHandler.post(this::notifyVideoStart);
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        if (videoListener != null) {
            mainHandler.post(this::notifyVideoPause);
        }
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        if (videoListener != null) {
            mainHandler.post(this::notifyVideoPrepared);
        }
    }

    @Override
    public void onVideoFailure(int errorCode, String message) {
        super.onVideoFailure(errorCode, message);
        if (videoListener != null) {
            mainHandler.post(() -> notifyVideoError(errorCode, message));
        }
    }

    /**
     * The notify helpers run from posted tasks, so the ad is read from ownerRef when the task runs,
     * not when it was queued.
     */
    public final void notifyAdShow() {
        interactionListener.onAdShow((DirichletNativeFeedAd) ownerRef.get());
    }

    public final void notifyAdClick(View view) {
        interactionListener.onAdClick(view, (DirichletNativeFeedAd) ownerRef.get());
    }

    public final void notifyCreativeClick(View view) {
        // Creative clicks reach the listener through the same onAdClick as ordinary clicks.
        interactionListener.onAdClick(view, (DirichletNativeFeedAd) ownerRef.get());
    }

    public final void notifyVideoStart() {
        videoListener.onVideoStart((DirichletNativeFeedAd) ownerRef.get());
    }

    public final void notifyVideoPause() {
        videoListener.onVideoPause((DirichletNativeFeedAd) ownerRef.get());
    }

    public final void notifyVideoPrepared() {
        videoListener.onVideoPrepared((DirichletNativeFeedAd) ownerRef.get());
    }

    public final void notifyVideoError(int errorCode, String message) {
        DirichletNativeFeedAd.VideoAdListener listener = videoListener;
        DirichletNativeFeedAd ad = (DirichletNativeFeedAd) ownerRef.get();
        AdSessionInfo info = sessionInfo.get();
        String slotId = info == null ? "" : info.slotId;
        // Uses the fixed code 200011 and joins slot, error code and message with commas. For
        // example, slot "s1", error 3 and "timeout" give "s1,3,timeout"; without session info the
        // message is ",3,timeout".
        listener.onVideoError(ad, 200011, slotId + "," + errorCode + "," + message);
    }

}
