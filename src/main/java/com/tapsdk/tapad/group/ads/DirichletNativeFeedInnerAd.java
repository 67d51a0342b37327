/*
 * Base for native feed ads: subclasses supply the raw view and the creative data through abstract
 * getters. getAdView() wraps that view once in a DirichletAdView, which is cached until destroy().
 * Each ad owns a NativeFeedAdListener that holds four app-facing listeners, set through the
 * setters here. Most of its callbacks run the superclass handling, then post to the main thread.
 * Download confirm, download cancel and download-window confirm are instead called directly on the
 * calling thread. In this class registerViewForInteraction only stores the interaction listener.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.TapAppDownloadListener;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.group.views.DirichletAdView;

import java.util.List;

@Keep
public abstract class DirichletNativeFeedInnerAd extends DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> {

    /**
     * Only stored and returned by this class.
     */
    private boolean isSelfDoubleWindow;
    /**
     * Package-private. While null, getLogoLayoutParams builds default parameters on each call.
     */
    FrameLayout.LayoutParams logoParams;

    public DirichletNativeFeedInnerAd() {
        super(new NativeFeedAdListener());
    }

    /**
     * Volatile so the double-checked locking in getAdView publishes a fully built wrapper to other
     * threads.
     */
    private volatile DirichletAdView feedMediaView;

    private Context getViewContext(View view) {
        if (view != null) {
            return view.getContext();
        }
        return null;
    }

    /**
     * get |compliance info|
     *
     * @return {@link ComplianceInfo}
     */
    @Keep
    public abstract ComplianceInfo getComplianceInfo();

    /**
     * Get View
     *
     * @return DirichletAdView wrapping the internal view, the internal view itself if it has no context, or null
     */
    public View getAdView() {
        // spaceGetView is reported before the null check, so it also fires when the subclass has
        // no view to give.
        View adView = getInternalAdView();
        getListener().spaceGetView(this, adView);
        if (adView == null) {
            return null;
        }
        Context context = getViewContext(adView);
        // Without a Context no wrapper can be built, so the raw view is returned as is.
        if (context == null) {
            return adView;
        }
        // Double-checked locking builds the wrapper once per ad. After that, every call returns
        // the same wrapper, even if getInternalAdView later returns a different view.
        if (feedMediaView == null) {
            synchronized (this) {
                if (feedMediaView == null) {
                    feedMediaView = new DirichletAdView(context);
                    // The wrapper receives the raw view, the fixed placement tag "native_feed" and
                    // the network type from the inherited config.
                    feedMediaView.setAdContent(adView, "native_feed", config.getAdNetworkType());
                }
            }
        }
        return feedMediaView;
    }

    @Override
    public AdType getAdType() {
        return AdType.NativeFeedAd;
    }

    @Keep
    protected abstract View getInternalAdView();

    @Override
    public void destroy() {
        // The cached wrapper is destroyed and cleared after the superclass cleanup. A later
        // getAdView call then builds a new one.
        super.destroy();
        if (feedMediaView != null) {
            feedMediaView.destroy();
        }
        feedMediaView = null;
    }

    public boolean isSelfDoubleWindow() {
        return isSelfDoubleWindow;
    }

    public void setIsSelfDoubleWindow(boolean selfDoubleWindow) {
        isSelfDoubleWindow = selfDoubleWindow;
    }

    /**
     * Returns null when the listener is not a NativeFeedAdListener, or when no confirm listener
     * has been set.
     */
    public DirichletDownloadConfirmListener getDownloadConfirmListener() {
        if (getListener() instanceof NativeFeedAdListener) {
            return ((NativeFeedAdListener) getListener()).downloadConfirmListener;
        }
        return null;
    }

    @Keep
    public void pauseDownload() {
    }

    @Keep
    public void resumeDownload() {
    }

    /**
     * Like the other setters, this writes into the shared listener only when it is a
     * NativeFeedAdListener, replacing any earlier value.
     */
    public void setDownloadListener(TapAppDownloadListener downloadListener) {
        if (getListener() instanceof NativeFeedAdListener) {
            ((NativeFeedAdListener) getListener()).downloadListener = downloadListener;
        }
    }

    public void setDownloadConfirmListener(DirichletDownloadConfirmListener downloadConfirmListener) {
        if (getListener() instanceof NativeFeedAdListener) {
            ((NativeFeedAdListener) getListener()).downloadConfirmListener = downloadConfirmListener;
        }
    }

    public void setVideoAdListener(DirichletNativeFeedAd.VideoAdListener videoAdListener) {
        if (getListener() instanceof NativeFeedAdListener) {
            ((NativeFeedAdListener) getListener()).videoListener = videoAdListener;
        }
    }

    /**
     * Synchronized on this ad, so it cannot run at the same time as the synchronized block in
     * getAdView. In this class it only records interactionListener on the shared listener.
     */
    @Keep
    public synchronized void registerViewForInteraction(Activity activity,
                                                        DirichletAdNativeContainer container,
                                                        List<View> clickableViews,
                                                        List<View> creativeViews,
                                                        DirichletNativeFeedAd.AdInteractionListener interactionListener) {
        if (getListener() instanceof NativeFeedAdListener) {
            ((NativeFeedAdListener) getListener()).interactionListener = interactionListener;
        }
    }

    @Keep
    public abstract String getIconUrl();

    @Keep
    public abstract String getTitle();

    @Keep
    public abstract String getDescription();

    @Keep
    public abstract float getScore();

    @Keep
    public abstract int getInteractionType();

    /**
     * 获取APK的大小
     */
    @Deprecated
    @Keep()
    public abstract String getApkSize();

    @Keep
    public abstract long getApkSizeBytes();

    @Keep
    public abstract List<ImageInfo> getImageInfoList();

    /**
     * 获取图片的样式
     */
    @Keep
    public abstract int getImageMode();

    /**
     * Receives events from the ad network side and forwards them to the app's listeners. Each
     * field may be null, and a null field means that event is dropped. Every posted notify method
     * checks its field again when it runs.
     */
    public static final class NativeFeedAdListener extends DirichletAdListener<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> {
        /**
         * Main-looper handler, so posted callbacks reach the app on the UI thread.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        public DirichletNativeFeedAd.AdInteractionListener interactionListener;
        public DirichletNativeFeedAd.VideoAdListener videoListener;
        public TapAppDownloadListener downloadListener;
        public DirichletDownloadConfirmListener downloadConfirmListener;

        @Override
        public final void onShow(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, View view) {
            super.onShow(ad, view);
            if (interactionListener != null) {
                // The lambda captures ad, so the outer ad is fetched through ad.outerAd only when
                // the task runs.
                mainHandler.post(() -> notifyAdShow(ad));
            }
        }

        @Override
        public final void onRenderSuccess(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, View view, float width, float height) {
            super.onRenderSuccess(ad, view, width, height);
        }

        @Override
        public final void onRenderFail(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, View view, int code, String msg) {
            super.onRenderFail(ad, view, code, msg);
        }

        @Override
        public final void onDestroy(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onDestroy(ad);
        }

        @Override
        public final void onDownloadPause(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long current, long total, long percent, String KbPerSecond, String speed) {
            super.onDownloadPause(ad, current, total, percent, KbPerSecond, speed);
            if (downloadListener != null) {
                mainHandler.post(this::notifyDownloadPause);
            }
        }

        @Override
        public final void onDownloadStart(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long max, String size, String desc) {
            super.onDownloadStart(ad, max, size, desc);
            if (downloadListener != null) {
                mainHandler.post(this::notifyDownloadStart);
            }
        }

        @Override
        public final void onDownloadComplete(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long max, long size, String desc, String desc2) {
            super.onDownloadComplete(ad, max, size, desc, desc2);
            if (downloadListener != null) {
                mainHandler.post(this::notifyDownloadComplete);
            }
        }

        @Override
        public final void onDownloadCancel(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onDownloadCancel(ad);
            // Unlike the download progress events, confirm and cancel are not posted. They run on
            // whichever thread delivered the event.
            if (downloadConfirmListener != null) {
                downloadConfirmListener.onDownloadCancel();
            }
        }

        @Override
        public final void onDownloadError(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long max, long size, long downloadPercent, String desc, String desc2, int code, String msg) {
            super.onDownloadError(ad, max, size, downloadPercent, desc, desc2, code, msg);
            if (downloadListener != null) {
                mainHandler.post(this::notifyDownloadError);
            }
        }

        @Override
        public final void onDownloadConfirm(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onDownloadConfirm(ad);
            if (downloadConfirmListener != null) {
                downloadConfirmListener.onDownloadConfirm();
            }

        }

        @Override
        public final void onInstalled(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long id, String packageName, String desc2) {
            super.onInstalled(ad, id, packageName, desc2);
            if (downloadListener != null) {
                mainHandler.post(this::notifyInstalled);
            }
        }

        @Override
        public final void onDownloadWindowConfirm(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onDownloadWindowConfirm(ad);
            if (interactionListener != null) {
                // Called directly, not posted, with the outer ad taken from ad.outerAd.
                interactionListener.onDownloadWindowConfirm(ad.outerAd.get());
            }
        }

        @Override
        public final void onClick(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, View view, MotionEvent motionEvent) {
            super.onClick(ad, view, motionEvent);
            if (interactionListener != null) {
                // Plain clicks and creative clicks both end in interactionListener.onAdClick, so
                // the app receives the same callback for either.
                mainHandler.post(() -> notifyAdClick(view, ad));
            }
        }

        @Override
        public final void onCreativeClick(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, View view, MotionEvent motionEvent) {
            super.onCreativeClick(ad, view, motionEvent);
            if (interactionListener != null) {
                mainHandler.post(() -> notifyCreativeClick(view, ad));
            }
        }

        @Override
        public final void onItemShow(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, View view) {
            super.onItemShow(ad, view);
            if (interactionListener != null) {
                // Item-show and show both map to onAdShow. If both events arrive, the app is told
                // twice.
                mainHandler.post(() -> notifyItemShow(ad));
            }
        }

        @Override
        public final void onDownloadProgress(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long current, long total, int progress, String KbPerSecond) {
            super.onDownloadProgress(ad, current, total, progress, KbPerSecond);
            if (downloadListener != null) {
                // This overload passes the network's progress value through unchanged.
                mainHandler.post(() -> notifyDownloadProgress(progress));
            }
        }

        @Override
        public final void onDownloadProgress(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long downloadDuration, long downloadSize, long current, String desc1, String desc2) {
            super.onDownloadProgress(ad, downloadDuration, downloadSize, current, desc1, desc2);
            // The downloadSize check prevents a division by zero in notifyDownloadPercent. With a
            // size of 0, no progress is reported at all.
            if (downloadListener != null && downloadSize != 0) {
                mainHandler.post(() -> notifyDownloadPercent(current, downloadSize));
            }
        }

        @Override
        public final void onVideoComplete(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, long offset) {
            super.onVideoComplete(ad, 0L);
        }

        @Override
        public final void onVideoError(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, int code, String msg) {
            super.onVideoError(ad, code, msg);
            if (videoListener != null) {
                // code and msg are captured at event time and folded into the message built by
                // notifyVideoError.
                mainHandler.post(() -> notifyVideoError(ad, code, msg));
            }
        }

        @Override
        public final void onVideoPause(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onVideoPause(ad);
            if (videoListener != null) {
                mainHandler.post(() -> notifyVideoPause(ad));
            }
        }

        @Override
        public final void onVideoStart(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onVideoStart(ad);
            if (videoListener != null) {
                mainHandler.post(() -> notifyVideoStart(ad));
            }
        }

        @Override
        public final void onVideoPrepared(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            super.onVideoPrepared(ad);
            if (videoListener != null) {
                mainHandler.post(() -> notifyVideoPrepared(ad));
            }
        }

        private void notifyCreativeClick(View view, DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            if (interactionListener == null) return;
            // Uses the same app callback as notifyAdClick.
            interactionListener.onAdClick(view, ad.outerAd.get());
        }

        private void notifyDownloadProgress(int progress) {
            if (downloadListener == null) return;
            downloadListener.onUpdateDownloadProgress(progress);
        }

        private void notifyDownloadStart() {
            if (downloadListener == null) return;
            downloadListener.onDownloadStart();
        }

        private void notifyInstalled() {
            if (downloadListener == null) return;
            downloadListener.onInstalled();
        }

        private void notifyDownloadComplete() {
            if (downloadListener == null) return;
            downloadListener.onDownloadComplete();
        }

        private void notifyDownloadPause() {
            if (downloadListener == null) return;
            downloadListener.onDownloadPause();
        }

        private void notifyDownloadError() {
            if (downloadListener == null) return;
            downloadListener.onDownloadError();
        }

        private void notifyVideoError(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad, int code, String msg) {
            if (videoListener == null) return;
            // The app receives the fixed code 200011, not the network's code. The message joins
            // the session id, the ad's track id, the original code and msg with commas. For
            // example, code 3 and msg "timeout" give "<session>,<track>,3,timeout".
            videoListener.onVideoError(ad.outerAd.get(), 200011, TrackingManager.getInstance().getSessionId() + "," + ad.getAdnTrackId() + "," + code + "," + msg);
        }

        private void notifyAdClick(View view, DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            if (interactionListener == null) return;
            interactionListener.onAdClick(view, ad.outerAd.get());
        }

        private void notifyAdShow(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            if (interactionListener == null) return;
            interactionListener.onAdShow(ad.outerAd.get());
        }

        private void notifyItemShow(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            if (interactionListener == null) return;
            interactionListener.onAdShow(ad.outerAd.get());
        }

        private void notifyVideoPause(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            if (videoListener == null) return;
            videoListener.onVideoPause(ad.outerAd.get());
        }

        private void notifyVideoStart(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            if (videoListener == null) return;
            videoListener.onVideoStart(ad.outerAd.get());
        }

        private void notifyVideoPrepared(DirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> ad) {
            if (videoListener == null) return;
            videoListener.onVideoPrepared(ad.outerAd.get());
        }

        /**
         * The first argument is the bytes done, so the percent is floored by integer division. For
         * example, 2560 of 10240 gives 2560*100/10240 = 25, and 1023 of 10240 gives 9.
         */
        private void notifyDownloadPercent(long size, long downloadSize) {
            if (downloadListener == null) return;
            downloadListener.onUpdateDownloadProgress((int) (size * 100 / downloadSize));
        }
    }

    /**
     * Passing null restores the default parameters built by getLogoLayoutParams.
     */
    public void setLogoLayoutParams(FrameLayout.LayoutParams logoParams) {
        this.logoParams = logoParams;
    }

    public FrameLayout.LayoutParams getLogoLayoutParams(Context context) {
        // A value set earlier is returned as the same instance each time. The context is then not
        // used.
        if (logoParams != null) {
            return logoParams;
        }
        // The default is wrap-content, placed at the bottom end corner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        // An 8dp margin is placed on the right and on the bottom, converted to pixels for the
        // given context. No margin is set on the left or top.
        params.setMargins(0, 0, UIUtils.dp2px(context, 8.0F), UIUtils.dp2px(context, 8.0F));
        return params;
    }
}
