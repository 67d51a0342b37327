/*
 * Wraps one loaded native ad as a full-screen reward or interstitial session. createActivityRoot
 * makes a NativeAdContainer, and bind requires that type as the binding's host root; bind then
 * registers click and creative views with the SDK, attaches the attribution tag and, for video
 * ads, puts a MediaView into the media slot. SDK exposure, click, app-download status and video
 * callbacks are forwarded to the current event sink, which setEventSink may swap at any time. bind
 * succeeds at most once, and the state it stores lets updateFullscreenInteractionViews rebind new
 * view lists later. destroy runs once, clears that state, detaches the media view and destroys the
 * SDK ad, after which the data getters return empty or zero values.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterAppComplianceInfo;
import com.tapsdk.tapad.group.adapter.AdapterNativeFullscreenBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeImage;
import com.tapsdk.tapad.group.adapter.AdapterNativeInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeRewardSession;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 激励/插屏视频-原生-session
 */
final class TapGDTNativeFullscreenSession implements AdapterNativeRewardSession, AdapterNativeInterstitialSession {

    /**
     * Attribution tag size in dp passed to createProviderAttributionLayoutParams, 16 high by 34
     * wide.
     */
    private static final int ATTRIBUTION_TAG_HEIGHT_DP = 16;
    private static final int ATTRIBUTION_TAG_WIDTH_DP = 34;

    /**
     * destroy sets this to null. Methods copy it into a local first, so a single call works on one
     * value even if destroy runs at the same time.
     */
    private NativeUnifiedADData ad;

    /**
     * released flips once, in destroy. Because bound is never reset, a session can be bound only
     * once, even after destroy.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    private final AtomicBoolean bound = new AtomicBoolean(false);
    /**
     * Makes onDownloadStart fire once per download run. It is cleared on pause, completion or
     * failure, so a resumed download reports a start again.
     */
    private final AtomicBoolean downloadStarted = new AtomicBoolean(false);

    /**
     * volatile so SDK callbacks on other threads see the latest sink; it starts as the no-op sink.
     */
    private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;
    /**
     * Cached video length in ms, set by onVideoLoaded or lazily by getDurationMillis; it stays 0
     * until a positive value is known.
     */
    private volatile long videoDurationMs;
    /**
     * Used as the auto-play mute option when bind creates the media view, so setVideoMuted must be
     * called before bind to affect the initial state.
     */
    private boolean videoMuted;
    /**
     * Created only for video ads; destroy detaches it from its parent.
     */
    private MediaView mediaView;

    // 以下字段记录当前绑定所使用的 Activity、NativeAdContainer、广告归因角标参数。
    // bind() 初次绑定时保存，updateFullscreenInteractionViews() 重新绑定时复用。
    private Activity boundActivity;
    private NativeAdContainer boundContainer;
    private FrameLayout.LayoutParams boundAttributionParams;
    // 重新绑定后用于再次挂载广告归因角标
    private AdapterNativeFullscreenBinding boundBinding;

    TapGDTNativeFullscreenSession(NativeUnifiedADData ad) {
        this.ad = ad;
    }

    /**
     * 把点击视图和创意视图交给广点通 SDK 绑定。
     */
    private static void bindCreativeViews(NativeUnifiedADData ad, Activity activity,
                                          NativeAdContainer container,
                                          FrameLayout.LayoutParams attributionParams,
                                          List<View> clickViews, List<View> creativeViews) {
        // Null lists become empty lists and non-null lists are copied, so later changes to the
        // caller's lists do not reach the SDK. The SDK receives the creative list before the click
        // list.
        List<View> safeClickViews =
                clickViews == null ? Collections.emptyList() : new ArrayList<>(clickViews);
        List<View> safeCreativeViews =
                creativeViews == null ? Collections.emptyList() : new ArrayList<>(creativeViews);
        ad.bindAdToView(activity, container, attributionParams, safeCreativeViews, safeClickViews);
    }

    private static String value(String value) {
        // Maps null to an empty string, so text getters never return null.
        return value == null ? "" : value;
    }

    @Override
    public void bind(Activity activity, AdapterNativeFullscreenBinding binding) {
        final NativeUnifiedADData adP = ad;
        FrameLayout hostRoot = binding.getHostRoot();
        // Throws if the ad was destroyed, the session was released, the host root is not a
        // NativeAdContainer, or bind already ran. compareAndSet comes last, so bound is set only
        // when every other check passes.
        if (adP == null || released.get()
                || !(hostRoot instanceof NativeAdContainer)
                || !bound.compareAndSet(false, true)) {
            throw new IllegalStateException("GDT native full-screen provider is unavailable");
        }
        final NativeAdContainer container = (NativeAdContainer) hostRoot;
        boundActivity = activity;
        boundContainer = container;
        boundBinding = binding;
        ViewGroup mediaSlot = binding.getMediaSlot();

        // App info is read once here, and the name and size feed every download callback below. A
        // negative package size is clamped to 0.
        NativeUnifiedADAppMiitInfo appMiitInfo = adP.getAppMiitInfo();
        final String appName = value(appMiitInfo == null ? null : appMiitInfo.getAppName());
        final long packageSizeBytes =
                appMiitInfo == null ? 0L : Math.max(0L, appMiitInfo.getPackageSizeBytes());

        adP.setNativeAdEventListener(new NativeADEventListenerWithClickInfo() {
            @Override
            public void onADExposed() {
                eventSink.onShow(container);
            }

            @Override
            public void onADClicked(View view) {
                eventSink.onClick(view);
            }

            @Override
            public void onADError(AdError error) {
                eventSink.onRenderFailure(
                        container,
                        error == null ? -1 : error.getErrorCode(),
                        error == null ? "" : error.getErrorMsg()
                );
            }

            @Override
            public void onADStatusChanged() {
                int appStatus = adP.getAppStatus();
                // Progress is clamped to the range 0 to 100. Example: a 50,000,000-byte package at
                // progress 40 gives currentBytes 20,000,000; the product cannot overflow a long.
                int progress = Math.max(0, Math.min(100, adP.getProgress()));
                long currentBytes = packageSizeBytes * progress / 100L;
                // Status 4 reports a start only on the first such change of a run, then reports
                // progress on every change. Statuses not listed here are ignored.
                if (appStatus == 4) {
                    if (downloadStarted.compareAndSet(false, true)) {
                        eventSink.onDownloadStart(packageSizeBytes, appName, "");
                    }
                    eventSink.onDownloadProgress(
                            packageSizeBytes, packageSizeBytes, currentBytes, appName, ""
                    );
                } else if (appStatus == 32) {
                    downloadStarted.set(false);
                    eventSink.onDownloadPause(
                            packageSizeBytes, packageSizeBytes, currentBytes, appName, ""
                    );
                } else if (appStatus == 8) {
                    downloadStarted.set(false);
                    eventSink.onDownloadComplete(
                            packageSizeBytes, packageSizeBytes, appName, ""
                    );
                } else if (appStatus == 1) {
                    // Status 1 reports installation and leaves downloadStarted unchanged.
                    eventSink.onInstalled(packageSizeBytes, appName, "");
                } else if (appStatus == 16) {
                    downloadStarted.set(false);
                    eventSink.onDownloadFailure(
                            packageSizeBytes, packageSizeBytes, currentBytes, appName, "", -1, ""
                    );
                }
            }
        });
        // 构造广告归因角标容器用的参数（34×16dp）
        FrameLayout.LayoutParams attributionParams = boundAttributionParams =
                binding.createProviderAttributionLayoutParams(ATTRIBUTION_TAG_WIDTH_DP, ATTRIBUTION_TAG_HEIGHT_DP);
        // The attribution params are stored in a field before this call, so later rebinds reuse
        // the same object.
        bindCreativeViews(adP, activity, container,
                attributionParams,
                binding.getClickViews(),
                binding.getCreativeViews()
        );
        // 挂载广告归因角标
        binding.attachProviderAttributionView(attributionParams);

        // 2 表示视频素材
        if (getImageMode() == 2) {
            // The media view fills the slot. The slot is cleared first so this is its only child,
            // and the sink gets the view before the SDK binds media to it.
            mediaView = new MediaView(activity);
            mediaView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
            mediaSlot.removeAllViews();
            mediaSlot.addView(mediaView);
            eventSink.onViewAcquired(mediaView);
            // The video options request a cover image and a progress bar and turn off user
            // control, so playback follows the SDK's auto-play.
            adP.bindMediaView(
                    mediaView,
                    new VideoOption.Builder()
                            // 初始静音策略与 setVideoMuted() 保持一致
                            .setAutoPlayMuted(videoMuted)
                            .setAutoPlayPolicy(1)
                            .setNeedCoverImage(true)
                            .setNeedProgressBar(true)
                            // 禁止用户控制视频播放
                            .setEnableUserControl(false)
                            .build(),
                    new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {
                        }

                        @Override
                        public void onVideoLoading() {
                        }

                        @Override
                        public void onVideoReady() {
                            eventSink.onVideoPrepared();
                        }

                        @Override
                        public void onVideoLoaded(int duration) {
                            // Only positive durations reported before release are cached, so a
                            // zero or late report never overwrites a usable length.
                            if (!released.get() && duration > 0) {
                                videoDurationMs = duration;
                            }
                        }

                        @Override
                        public void onVideoStart() {
                            eventSink.onVideoStart();
                        }

                        @Override
                        public void onVideoPause() {
                            eventSink.onVideoPause();
                        }

                        @Override
                        public void onVideoResume() {
                            eventSink.onVideoResume();
                        }

                        @Override
                        public void onVideoStop() {
                            // A stop is forwarded to the sink as a pause.
                            eventSink.onVideoPause();
                        }

                        @Override
                        public void onVideoClicked() {
                        }

                        @Override
                        public void onVideoCompleted() {
                            // A completion after release is dropped. Otherwise the sink gets the
                            // duration from getDurationMillis, which may fall back to the SDK's
                            // value.
                            if (released.get()) {
                                return;
                            }
                            eventSink.onVideoComplete(getDurationMillis());
                        }

                        @Override
                        public void onVideoError(AdError error) {
                            eventSink.onVideoFailure(
                                    error == null ? -1 : error.getErrorCode(),
                                    error == null ? "" : error.getErrorMsg()
                            );
                        }
                    }
            );
        }

    }

    @Override
    public FrameLayout createActivityRoot(Activity activity) {
        // Returns the container type that bind requires as the binding's host root.
        return new NativeAdContainer(activity);
    }

    @Override
    public void destroy() {
        // compareAndSet makes destroy run once; later calls return immediately.
        if (!released.compareAndSet(false, true)) {
            return;
        }
        boundActivity = null;
        boundContainer = null;
        boundAttributionParams = null;
        boundBinding = null;
        // The media view is removed from whatever parent holds it, so the host layout stops
        // showing it after release.
        View detachedMediaView = mediaView;
        mediaView = null;
        if (detachedMediaView != null) {
            ViewParent parent = detachedMediaView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(detachedMediaView);
            }
        }
        NativeUnifiedADData adData = ad;
        ad = null;
        if (adData != null) {
            // Listener removal is guarded so that an error thrown here cannot skip
            // adData.destroy().
            try {
                adData.setNativeAdEventListener(null);
            } catch (Throwable ignored) {
                // 移除监听失败不阻断底层广告释放
            }
            adData.destroy();
        }
    }

    @Override
    public long getApkSizeBytes() {
        NativeUnifiedADData adData = ad;
        NativeUnifiedADAppMiitInfo appMiitInfo = adData == null ? null : adData.getAppMiitInfo();
        // Unlike bind, this reads the app info anew on each call; it returns 0 when the ad is gone
        // or the info is missing.
        return appMiitInfo == null ? 0L : Math.max(0L, appMiitInfo.getPackageSizeBytes());
    }

    @Override
    public AdapterAppComplianceInfo getComplianceInfo() {
        NativeUnifiedADData adData = ad;
        NativeUnifiedADAppMiitInfo appMiitInfo = adData == null ? null : adData.getAppMiitInfo();
        if (appMiitInfo == null) {
            return AdapterAppComplianceInfo.EMPTY;
        }
        // The last compliance field is always passed as an empty string.
        return new AdapterAppComplianceInfo(
                appMiitInfo.getAppName(),
                appMiitInfo.getVersionName(),
                appMiitInfo.getAuthorName(),
                appMiitInfo.getPrivacyAgreement(),
                appMiitInfo.getDescriptionUrl(),
                appMiitInfo.getPermissionsUrl(),
                ""
        );
    }

    @Override
    public String getDescription() {
        NativeUnifiedADData adData = ad;
        return adData == null ? "" : value(adData.getDesc());
    }

    @Override
    public long getDurationMillis() {
        if (released.get()) {
            return 0L;
        }
        NativeUnifiedADData adData = ad;
        // A cached positive value takes priority. If the ad is gone, the cached value, possibly 0,
        // is returned. Otherwise the SDK is asked: for example, 15000 is cached and returned,
        // while 0 is returned and the SDK is asked again on the next call.
        if (videoDurationMs > 0 || adData == null) {
            return videoDurationMs;
        }
        int duration = adData.getVideoDuration();
        if (duration > 0) {
            videoDurationMs = duration;
        }
        return videoDurationMs;
    }

    @Override
    public String getIconUrl() {
        NativeUnifiedADData adData = ad;
        return adData == null ? "" : value(adData.getIconUrl());
    }

    @Override
    public int getImageMode() {
        NativeUnifiedADData adData = ad;
        // 素材类型 2 为视频，映射为视频模式 2，其余为图片模式 1
        return adData != null && adData.getAdPatternType() == 2
                ? 2 : 1;
    }

    @Override
    public List<AdapterNativeImage> getImages() {
        NativeUnifiedADData adData = ad;
        // A missing or empty image URL gives an empty list. Negative picture sizes are clamped to
        // 0.
        if (adData == null || value(adData.getImgUrl()).isEmpty()) {
            return Collections.emptyList();
        }
        AdapterNativeImage image = new AdapterNativeImage(
                adData.getImgUrl(),
                Math.max(0, adData.getPictureWidth()),
                Math.max(0, adData.getPictureHeight())
        );
        return Collections.singletonList(image);
    }

    @Override
    public int getInteractionType() {
        NativeUnifiedADData adData = ad;
        // 1 为应用下载类，0 为其他
        return adData != null && adData.isAppAd()
                ? 1
                : 0;
    }

    @Override
    public Map<String, Object> getMetadata() {
        NativeUnifiedADData adData = ad;
        // Provider extra info is converted by AdapterAdMetadata.fromProvider; a destroyed ad gives
        // an empty map.
        return adData == null ? Collections.emptyMap()
                : AdapterAdMetadata.fromProvider(adData.getExtraInfo());
    }

    @Override
    public long getPrice() {
        NativeUnifiedADData adData = ad;
        // The SDK's eCPM is returned as the price unchanged.
        return adData == null ? 0L : adData.getECPM();
    }

    @Override
    public String getTitle() {
        NativeUnifiedADData adData = ad;
        return adData == null ? "" : value(adData.getTitle());
    }

    @Override
    public boolean isValid() {
        NativeUnifiedADData adData = ad;
        // Valid only while the session is not released and the SDK still reports the ad as valid.
        return !released.get() && adData != null && adData.isValid();
    }

    @Override
    public boolean isVideoMutedByDefault() {
        return videoMuted;
    }

    @Override
    public void sendLoss(long winnerEcpm, String adnId, String auctionId) {
        NativeUnifiedADData adData = ad;
        if (adData != null) {
            // The loss payload is built by Utils.getLossMap from the winner's eCPM, network id and
            // auction id.
            adData.sendLossNotification(Utils.getLossMap(winnerEcpm, adnId, auctionId));
        }
    }

    @Override
    public void sendWin(long price, long tkn, String auctionId) {
        NativeUnifiedADData adData = ad;
        if (adData != null) {
            // The win payload is built by Utils.getWinMap from tkn and price.
            adData.sendWinNotification(Utils.getWinMap(tkn, price));
        }
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        // A null sink is replaced with the no-op sink, so the callbacks above never need null
        // checks.
        this.eventSink = eventSink == null ? AdapterAdEventSink.NONE : eventSink;
    }

    @Override
    public boolean supportsVideoMuteControl() {
        return true;
    }

    @Override
    public void setVideoMuted(boolean muted) {
        NativeUnifiedADData adData = ad;
        // After destroy the call is ignored and the stored flag stays unchanged.
        if (adData == null || released.get()) {
            return;
        }
        // The stored flag also answers isVideoMutedByDefault and sets the initial auto-play mute
        // if bind runs later.
        videoMuted = muted;
        adData.setVideoMute(muted);
    }

    @Override
    public boolean updateFullscreenCreativeViews(List<View> creativeViews) {
        // Delegates with empty click and impression lists, so this rebind passes the SDK only
        // creative views.
        return updateFullscreenInteractionViews(
                Collections.emptyList(),
                creativeViews,
                Collections.emptyList()
        );
    }

    @Override
    public boolean updateFullscreenInteractionViews(List<View> clickViews,
                                                    List<View> creativeViews,
                                                    List<View> impressionViews) {
        NativeUnifiedADData adData = ad;
        Activity activity = boundActivity;
        NativeAdContainer container = boundContainer;
        FrameLayout.LayoutParams attributionParams = boundAttributionParams;
        // Returns false before the first successful bind and after destroy, which clears the
        // stored activity, container and params.
        if (adData == null || activity == null || container == null || attributionParams == null
                || released.get() || !bound.get()) {
            return false;
        }
        bindCreativeViews(adData, activity, container, attributionParams, clickViews, creativeViews);
        // 重新绑定后再次挂载广告归因角标
        AdapterNativeFullscreenBinding binding = boundBinding;
        // released is checked again because destroy may run between the rebind and this point.
        if (binding != null && !released.get()) {
            binding.attachProviderAttributionView(attributionParams);
        }
        return true;
    }
}
