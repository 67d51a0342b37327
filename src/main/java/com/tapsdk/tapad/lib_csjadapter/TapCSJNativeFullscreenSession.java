/*
 * Wraps one provider feed ad as a full-screen native session that serves both reward and
 * interstitial slots. Getters read creative data from the ad and fall back to empty strings, empty
 * lists or zero once the ad is gone. bind attaches the ad to host views a single time, moves a
 * video creative into the media slot and installs listeners that forward clicks, shows, downloads
 * and video progress to the event sink. Call setEventSink before bind, since bind already reports
 * the acquired video view, and call destroy last: it releases the ad once and turns later binds
 * and updates into failures.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterAppComplianceInfo;
import com.tapsdk.tapad.group.adapter.AdapterNativeFullscreenBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeImage;
import com.tapsdk.tapad.group.adapter.AdapterNativeInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeRewardSession;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapCSJNativeFullscreenSession implements AdapterNativeRewardSession, AdapterNativeInterstitialSession {
    /**
     * Flipped only by destroy and never reset; isValid, bind and the interaction-view updates all
     * check it.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    /**
     * Set by the first bind and never cleared, so a second bind throws even if the first one
     * failed after this point.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);
    /**
     * Makes onDownloadStart fire once per active run; fail, finish and pause clear it, so a
     * resumed download reports a new start.
     */
    private final AtomicBoolean downloadStarted = new AtomicBoolean(false);

    /**
     * Nulled by destroy; each method copies it into a local first, so a concurrent destroy cannot
     * null it halfway through a call.
     */
    private TTFeedAd ad;
    /**
     * Defaults to NONE so callbacks can forward events without null checks.
     */
    private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;
    /**
     * Both views are captured by bind and cleared by destroy; the media slot is added to every
     * click-view registration.
     */
    private FrameLayout boundRoot;
    private ViewGroup boundMediaSlot;

    /**
     * Forwards provider clicks and shows to whichever sink is current when the callback runs;
     * onAdShow passes the bound root, which is null after destroy.
     */
    private final TTNativeAd.AdInteractionListener interactionListener = new TTNativeAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, TTNativeAd nativeAd) {
            eventSink.onClick(view);
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd nativeAd) {
            eventSink.onCreativeClick(view);
        }

        @Override
        public void onAdShow(TTNativeAd nativeAd) {
            eventSink.onShow(boundRoot);
        }
    };

    TapCSJNativeFullscreenSession(TTFeedAd ad) {
        this.ad = ad;
    }

    @Override
    public boolean isValid() {
        return !released.get() && ad != null;
    }

    @Override
    public int getInteractionType() {
        TTFeedAd target = ad;
        // Provider interaction type 4 is a download ad
        return target != null && target.getInteractionType() == 4
                ? 1
                : 0;
    }

    @Override
    public String getTitle() {
        TTFeedAd target = ad;
        return target == null ? "" : value(target.getTitle());
    }

    @Override
    public String getDescription() {
        TTFeedAd target = ad;
        return target == null ? "" : value(target.getDescription());
    }

    @Override
    public String getIconUrl() {
        TTFeedAd target = ad;
        TTImage icon = target == null ? null : target.getIcon();
        return icon == null ? "" : value(icon.getImageUrl());
    }

    @Override
    public int getImageMode() {
        TTFeedAd target = ad;
        // Reports 2 for video creatives and 1 for everything else, including a missing ad.
        return target != null && isVideo(target)
                ? 2
                : 1;
    }

    @Override
    public List<AdapterNativeImage> getImages() {
        TTFeedAd target = ad;
        if (target == null) {
            return Collections.emptyList();
        }
        ArrayList<AdapterNativeImage> result = new ArrayList<>();
        // A video ad yields at most its cover image and ignores the image list; a cover with an
        // empty URL gives an empty list.
        if (isVideo(target)) {
            addImage(result, target.getVideoCoverImage());
            return result;
        }
        List<TTImage> images = target.getImageList();
        if (images != null) {
            for (TTImage image : images) {
                addImage(result, image);
            }
        }
        return result;
    }

    @Override
    public AdapterAppComplianceInfo getComplianceInfo() {
        TTNativeAd target = ad;
        ComplianceInfo info = target == null ? null : target.getComplianceInfo();
        if (info == null) {
            return AdapterAppComplianceInfo.EMPTY;
        }
        // The last field is always passed as an empty string.
        return new AdapterAppComplianceInfo(
                info.getAppName(),
                info.getAppVersion(),
                info.getDeveloperName(),
                info.getPrivacyUrl(),
                info.getFunctionDescUrl(),
                info.getPermissionUrl(),
                ""
        );
    }

    @Override
    public long getApkSizeBytes() {
        TTNativeAd target = ad;
        // Negative sizes are clamped, so a reported size of -1 becomes 0.
        return target == null ? 0L : Math.max(0L, target.getAppSize());
    }

    @Override
    public long getPrice() {
        TTFeedAd target = ad;
        return target == null ? 0L : Utils.getCSJPrice(target);
    }

    @Override
    public Map<String, Object> getMetadata() {
        TTNativeAd target = ad;
        return target == null ? Collections.emptyMap() : AdapterAdMetadata.fromProvider(target.getMediaExtraInfo());
    }

    @Override
    public void sendWin(long winnerPriceMicros, long secondPricePayMicros, String currency) {
        TTClientBidding target = ad;
        if (target != null) {
            // The winner price is passed through unchanged as a double, still in micros; the
            // second price and currency are not forwarded.
            target.win((double) winnerPriceMicros);
        }
    }

    @Override
    public void sendLoss(long winnerPriceMicros, String winnerAdn, String lossReason) {
        TTClientBidding target = ad;
        if (target != null) {
            // Reports the loss with a fixed code string and the caller's reason; winnerAdn is not
            // forwarded.
            target.loss(
                    (double) winnerPriceMicros,
                    "102",
                    lossReason
            );
        }
    }

    @Override
    public void bind(Activity activity, AdapterNativeFullscreenBinding binding) {
        TTFeedAd target = ad;
        // compareAndSet claims the single bind before any view work, so a later throw in this
        // method still leaves the session marked as bound.
        if (target == null || released.get() || !bound.compareAndSet(false, true)) {
            throw new IllegalStateException("CSJ native full-screen provider is unavailable");
        }
        boundRoot = binding.getHostRoot();
        boundMediaSlot = binding.getMediaSlot();
        List<View> clickViews = binding.getClickViews();
        List<View> creativeViews = binding.getCreativeViews();
        // Failures while fetching or applying the attribution logo are swallowed so binding
        // continues without it.
        try {
            Bitmap logo = target.getAdLogo();
            if (logo != null) {
                binding.applyProviderAttributionBitmap(logo);
            }
        } catch (Throwable ignored) {
        }
        // Gives the provider an activity to use for app download flows started from this ad.
        target.setActivityForDownloadApp(activity);
        // Registration happens before the video is inserted, but the media slot itself is already
        // included as a click view.
        registerInteractionViews(target, boundRoot, clickViews, creativeViews, binding.getDirectDownloadViews());
        if (isVideo(target)) {
            View video = target.getAdView();
            // The sink is told about the view before the null check, so it can receive null just
            // before the exception.
            eventSink.onViewAcquired(video);
            if (video == null) {
                throw new IllegalStateException("CSJ native full-screen video view is unavailable");
            }
            // An Android view can have only one parent, so the video is detached first; addView
            // would otherwise throw.
            ViewParent parent = video.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(video);
            }
            // Clears the slot so a leftover child cannot sit beside the video.
            boundMediaSlot.removeAllViews();
            boundMediaSlot.addView(video, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The download listener is installed for every ad, the video listener only for video
        // creatives.
        target.setDownloadListener(downloadListener);
        if (isVideo(target)) {
            target.setVideoAdListener(videoListener);
        }
    }

    @Override
    public boolean updateFullscreenCreativeViews(List<View> creativeViews) {
        // Click and direct-download lists are empty here, but registration still adds the media
        // slot as a click view.
        return updateFullscreenInteractionViews(Collections.emptyList(), creativeViews, Collections.emptyList());
    }

    @Override
    public boolean updateFullscreenInteractionViews(
            List<View> clickViews,
            List<View> creativeViews,
            List<View> directDownloadViews
    ) {
        TTFeedAd target = ad;
        FrameLayout root = boundRoot;
        // Returns false before bind and after destroy, without touching the provider.
        if (target == null || root == null || released.get() || !bound.get()) {
            return false;
        }
        registerInteractionViews(target, root, clickViews, creativeViews, directDownloadViews);
        return true;
    }

    @Override
    public void destroy() {
        // Only the first call proceeds; repeated destroys return at once.
        if (!released.compareAndSet(false, true)) {
            return;
        }
        TTFeedAd target = ad;
        // Clearing the ad makes isValid false and sends every getter to its fallback value.
        ad = null;
        boundRoot = null;
        boundMediaSlot = null;
        if (target != null) {
            // Listener removal errors are ignored so the provider ad is always destroyed.
            try {
                target.setDownloadListener(null);
            } catch (Exception ignored) {
            }
            try {
                target.setVideoAdListener(null);
            } catch (Exception ignored) {
            }
            target.destroy();
        }
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        // A null sink maps to NONE, keeping every callback safe to forward.
        this.eventSink = eventSink == null ? AdapterAdEventSink.NONE : eventSink;
    }

    @Override
    public boolean supportsVideoMuteControl() {
        return false;
    }

    @Override
    public FrameLayout createActivityRoot(Activity activity) {
        // Returns a bare FrameLayout; the caller lays out the host views inside it.
        return new FrameLayout(activity);
    }

    private void registerInteractionViews(
            TTFeedAd target,
            FrameLayout root,
            List<View> clickViews,
            List<View> creativeViews,
            List<View> directDownloadViews
    ) {
        // The caller's list is copied so appending the media slot never mutates it; null becomes a
        // fresh empty list.
        List<View> tapClickViews =
                clickViews == null ? new java.util.ArrayList<View>() : new java.util.ArrayList<View>(clickViews);
        // The media slot is always clickable
        if (boundMediaSlot != null && !tapClickViews.contains(boundMediaSlot)) {
            tapClickViews.add(boundMediaSlot);
        }
        // Creative and direct-download lists are copied too, with null turned into an empty list;
        // root is the container the provider registers against.
        target.registerViewForInteraction(
                root,
                null,
                tapClickViews,
                creativeViews == null ? Collections.<View>emptyList() : new java.util.ArrayList<View>(creativeViews),
                directDownloadViews == null
                        ? Collections.<View>emptyList()
                        : new java.util.ArrayList<View>(directDownloadViews),
                null,
                interactionListener
        );
    }

    private static void addImage(List<AdapterNativeImage> out, TTImage image) {
        // Images with a null or empty URL are skipped, so the result never holds blank entries.
        if (image == null || value(image.getImageUrl()).isEmpty()) {
            return;
        }
        out.add(AdapterNativeImage.fromProviderUrl(image.getImageUrl(), image.getWidth(), image.getHeight()));
    }

    private static boolean isVideo(TTFeedAd ad) {
        int imageMode = ad.getImageMode();
        // Provider image modes 5 and 15 are video creatives
        return imageMode == 5
                || imageMode == 15;
    }

    /**
     * Turns null into an empty string so callers can call isEmpty or return it without checks.
     */
    private static String value(String value) {
        return value == null ? "" : value;
    }

    /**
     * Translates provider download states into sink events; the idle state reports nothing.
     */
    private final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (downloadStarted.compareAndSet(false, true)) {
                // The APK size comes from getApkSizeBytes, so it reads 0 once destroy has cleared
                // the ad.
                eventSink.onDownloadStart(getApkSizeBytes(), appName, fileName);
            }
            // Progress is reported on every active callback, including the first one that also
            // reported the start.
            eventSink.onDownloadProgress(getApkSizeBytes(), totalBytes, currBytes, appName, fileName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            // Clearing the flag lets a retried download report onDownloadStart again.
            downloadStarted.set(false);
            eventSink.onDownloadFailure(getApkSizeBytes(), totalBytes, currBytes, appName, fileName, -1, "");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            downloadStarted.set(false);
            eventSink.onDownloadComplete(getApkSizeBytes(), totalBytes, appName, fileName);
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            downloadStarted.set(false);
            // Pausing also clears the flag, so resuming counts as a fresh start.
            eventSink.onDownloadPause(getApkSizeBytes(), totalBytes, currBytes, appName, fileName);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            eventSink.onInstalled(getApkSizeBytes(), appName, fileName);
        }
    };

    /**
     * Maps provider video callbacks to sink events and tracks the total duration from progress
     * updates.
     */
    private final TTFeedAd.VideoAdListener videoListener = new TTFeedAd.VideoAdListener() {
        // Holds the latest total duration from progress updates; it stays 0 if no update arrives
        // before completion.
        private long durationMs;

        @Override
        public void onVideoLoad(TTFeedAd ad) {
            eventSink.onVideoPrepared();
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            // The extra code is passed as its decimal string, so 12 becomes "12".
            eventSink.onVideoFailure(errorCode, String.valueOf(extraCode));
        }

        @Override
        public void onVideoAdStartPlay(TTFeedAd ad) {
            eventSink.onVideoStart();
        }

        @Override
        public void onVideoAdPaused(TTFeedAd ad) {
            eventSink.onVideoPause();
        }

        @Override
        public void onVideoAdContinuePlay(TTFeedAd ad) {
            eventSink.onVideoResume();
        }

        @Override
        public void onProgressUpdate(long currentMs, long totalMs) {
            // Only the total is kept and negatives clamp to 0; updates of (3000, 15000) leave
            // 15000 for onVideoComplete.
            durationMs = Math.max(0L, totalMs);
        }

        @Override
        public void onVideoAdComplete(TTFeedAd ad) {
            eventSink.onVideoComplete(durationMs);
        }
    };
}
