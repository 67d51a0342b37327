/*
 * Turns ad lifecycle callbacks into reports of two kinds: a DirichletEvent, built by
 * makeCommonEventBuilder and sent through DirichletEventHelper, and a status map, built by
 * getStatusLogMap and sent to TrackingManager under an SdkStatusEvent. Most callbacks start from a
 * fresh getStatusLogMap result and add their own keys before reporting. The bidding callbacks
 * (innerWin, innerLoss, mediaWin, mediaLoss) also pass the result back to the ad, and
 * DirichletSdkImpl.isAggregated() decides which of them does so. The flags isClose, isDestroy and
 * isScreenShot are shared with ScreenshotTask, which onShow schedules at most once per listener
 * and which reads the flags on another thread. compressBitmapToWebp is a static helper that keeps
 * the smallest WebP encoding of a bitmap.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.tapsdk.tapad.ClickTypeCode;
import com.tapsdk.tapad.TrackingHelper;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.config.AdUIConfig;
import com.tapsdk.tapad.group.config.DirichletSdkImpl;
import com.tapsdk.tapad.group.config.ThreadManager;
import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.http.DirichletEvent;
import com.tapsdk.tapad.group.http.DirichletEventHelper;
import com.tapsdk.tapad.group.http.RequestInfo;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.group.views.trace.ExposureFieldType;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Subclasses get every callback below as a default, and the download-progress and video-page
 * callbacks do nothing until overridden.
 */
public abstract class DirichletAdListener<T extends DirichletAd<T, B>, B extends ABDirichletAd<T, B>> implements IDirichletAdListener<T, B> {
    /**
     * With a step of 5 between these bounds, compressBitmapToWebp makes three lossy attempts, at
     * quality 90, 85 and 80.
     */
    private static final int SCREENSHOT_WEBP_MAX_QUALITY = 90;
    private static final int SCREENSHOT_WEBP_MIN_QUALITY = 80;
    private static final int SCREENSHOT_WEBP_QUALITY_STEP = 5;

    /**
     * Set by onClose and read by onShow and ScreenshotTask.run, so that no screenshot is started
     * or taken once the ad has closed.
     */
    boolean isClose = false;
    /**
     * 标识广告是否已经展示
     */
    AtomicBoolean isShown = new AtomicBoolean(false);
    /**
     * 标识是否截图，一次展示之后只截图一次
     */
    private AtomicBoolean isScreenShot = new AtomicBoolean(false);

    /**
     * Volatile because ScreenshotTask reads it on a background thread; it is set only through
     * markDestroyIfNeeded.
     */
    volatile boolean isDestroy = false;
    /**
     * Guards the single destroy report: only the first markDestroyIfNeeded call flips it.
     */
    private final AtomicBoolean didReportDestroy = new AtomicBoolean(false);

    /**
     * Returns a new HashMap on each call, so callers can add keys without affecting other reports.
     * Optional ids are left out when null or empty, and error, activity, view and native-splash
     * keys are added only when their inputs are present. For example, (statusCode 0, errorMsg "")
     * yields no error keys, while (statusCode 3, errorMsg null) yields error_code 3 and error_msg
     * null but no error_msg_hash.
     */
    final Map<String, Object> getStatusLogMap(DirichletAd<T, B> ad, int statusCode, String errorMsg, Activity activity, View view) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ad_type", ad.getAdType().getName());
        putNonEmpty(map, "ad_request_id", ad.getRequestId());
        map.put("ad_space_id", ad.config.getSpaceConfig().getSpaceId());
        putNonEmpty(map, "ad_codebit_id", ad.config.getNetworkSpaceId());
        map.put("ad_network_type", ad.config.getAdNetworkType().getValue());

        putNonEmpty(map, "ad_track_id", ad.trackId);
        putNonEmpty(map, "ad_origin_track_id", ad.getAdnTrackId());

        map.put("ad_space_type", ad.config.getAdSpaceType().getName());
        map.put("bidding_type", ad.config.getBiddingType().name());

        map.put("price", ad.getBp());
        map.put("first_price", ad.getFp());
        map.put("second_price", ad.getSp());
        ad.addAttemptTelemetryFields(map);

        // A code of 0 means success and adds no error_code key.
        if (statusCode != 0) {
            map.put("error_code", statusCode);
        }
        // 仅针对错误上报时上报错误信息
        if (!TextUtils.isEmpty(errorMsg) || statusCode != 0) {
            // When only the code is non-zero, error_msg is still written, possibly as null or "",
            // so that error reports always carry the key.
            map.put("error_msg", errorMsg);
            if (!TextUtils.isEmpty(errorMsg)) {
                // String.hashCode of the message, which lets equal messages be grouped by one
                // number.
                map.put("error_msg_hash", errorMsg.hashCode());
            }
        }

        // 上报Activity
        if (activity != null && activity.getComponentName() != null) {
            String activityClassName = activity.getComponentName().getClassName();
            map.put("activity_name", activityClassName);
        }

        // Measured sizes are 0 if the view has not been measured yet; the slot's accepted express
        // sizes are recorded only alongside a view.
        if (view != null) {
            map.put("width", view.getMeasuredWidth());
            map.put("height", view.getMeasuredHeight());

            map.put("express_view_width", ad.getAdSlot().expressViewAcceptedWidth);
            map.put("express_view_height", ad.getAdSlot().expressViewAcceptedHeight);
        }

        if (ad instanceof DirichletNativeSplashInnerAd) {
            DirichletNativeSplashInnerAd dirichletNativeSplashInnerAd = (DirichletNativeSplashInnerAd) ad;
            Map<String, String> landingPageParams = TrackingHelper.buildNativeSplashParams(dirichletNativeSplashInnerAd, view);
            map.putAll(landingPageParams);
            TrackingHelper.putViewInfo(view, "native_splash_view", map);
            long leftDurationForTracking = dirichletNativeSplashInnerAd.getLeftMillisForTracking();
            // Rounds the remaining milliseconds up to whole seconds, with negatives clamped to 0:
            // 1500 ms gives ceil(1.5) = 2, 1000 ms gives 1, and -200 ms gives 0.
            int remainingSeconds = Math.max((int) (Math.ceil(Math.max(0, leftDurationForTracking) / 1000f)), 0);
            map.put("remaining_seconds", remainingSeconds);
            long renderDurationForTracking = dirichletNativeSplashInnerAd.getRenderDurationForTracking();
            // Durations are written only when positive, so a zero or negative value leaves the key
            // absent rather than reporting 0.
            if (renderDurationForTracking > 0) {
                map.put("render_duration", renderDurationForTracking);
            }
            long viewDurationForTracking = dirichletNativeSplashInnerAd.getViewDurationForTracking();
            if (viewDurationForTracking > 0) {
                map.put("view_duration", viewDurationForTracking);
            }
        }
        // Added last, so any key this writes with a name used above replaces the earlier value.
        ad.addSiriusTelemetryFields(map);
        return map;
    }

    /**
     * 构建自渲染点击的上报参数
     */
    private Map<String, Object> makeSelfNativeClickLogMap(DirichletAd<T, B> ad, Activity activity, View view, MotionEvent event,
                                                          String clickTrigger) {
        // Coordinates are stored here as float values, whereas onClick, onCreativeClick and
        // onItemClick store them as strings.
        Map<String, Object> map = getStatusLogMap(ad, 0, "", activity, view);
        map.put("click_trigger", clickTrigger);
        if (ad instanceof DirichletNativeSplashInnerAd) {
            Object tagObj = (view == null) ? null : view.getTag();
            // A missing view or a tag that is not a String becomes "".
            String tag = tagObj instanceof String ? (String) tagObj : "";
            TrackingHelper.putClickTag(map, tag, clickTrigger);
        }
        if (event != null) {
            map.put("click_up_x", event.getX());
            map.put("click_up_y", event.getY());
        }
        return map;
    }

    /**
     * 上报开屏剩余倒计时，单位为秒
     */
    private void putNativeSplashRemainingSeconds(DirichletAd<T, B> ad, final Map<String, Object> value) {
        // Recomputes remaining_seconds from a fresh reading, with the same round-up as
        // getStatusLogMap, and overwrites the value already in the map; the ad types other than
        // native splash are left unchanged.
        if (ad instanceof DirichletNativeSplashInnerAd) {
            DirichletNativeSplashInnerAd dirichletNativeSplashInnerAd = (DirichletNativeSplashInnerAd) ad;
            if (dirichletNativeSplashInnerAd != null) {
                long leftDurationForTracking = dirichletNativeSplashInnerAd.getLeftMillisForTracking();
                if (value != null) {
                    int remainingSeconds = Math.max((int) (Math.ceil(Math.max(0, leftDurationForTracking) / 1000f)),
                            0);
                    value.put("remaining_seconds", remainingSeconds);
                }
            }
        }
    }

    @Override
    public void onClick(DirichletAd<T, B> ad, View view, MotionEvent event) {
        DirichletEventHelper.getInstance()
                .reportEvent(makeCommonEventBuilder(ad).withEventType(DirichletSdk.EventType.EventType_click).build());
        Map<String, Object> stringObjectMap = getStatusLogMap(ad, 0, "", null, view);
        if (ad instanceof DirichletNativeSplashInnerAd) {
            Object tagObj = (view == null) ? null : view.getTag();
            String tag = tagObj instanceof String ? (String) tagObj : "";
            TrackingHelper.putClickTag(stringObjectMap, tag, null);
        }
        if (event != null) {
            stringObjectMap.put("click_up_x", String.valueOf(event.getX()));
            stringObjectMap.put("click_up_y", String.valueOf(event.getY()));
        }
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_CLICK, stringObjectMap);
    }

    /**
     * Empty by default; subclasses that need progress reports override it.
     */
    @Override
    public void onDownloadProgress(DirichletAd<T, B> ad, long apkFileSize, long totalBytes, long currBytes, String appName, String fileName) {

    }

    @Override
    public void onDownloadProgress(DirichletAd<T, B> ad, long current, long total, int percentage, String value) {


    }

    @Override
    public void selfNativeClick(DirichletAd<T, B> ad, Activity activity, View view, MotionEvent event,
                                String clickTrigger, Object value) {
        Map<String, Object> map = makeSelfNativeClickLogMap(ad, activity, view, event, clickTrigger);
        // The extra value is dropped for triggers starting with "shake" and kept when the trigger
        // is null or any other string.
        if (value != null && (clickTrigger == null || !clickTrigger.startsWith("shake"))) {
            map.put("value", value);
        }
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_SELF_NATIVE_CLICK, map);
    }

    @Override
    public void selfNativeClick(DirichletAd<T, B> ad, Activity activity, View view, MotionEvent event,
                                int clickActDetailCode, double currentAngle, long shakeDuration) {
        // Maps the numeric click detail code to a trigger string for the shared click map, then
        // adds the code, angle and shake duration as detail fields.
        String clickTrigger = ClickTypeCode.toClickTrigger(clickActDetailCode);
        Map<String, Object> map = makeSelfNativeClickLogMap(ad, activity, view, event, clickTrigger);
        TrackingHelper.putClickDetail(map, clickActDetailCode, currentAngle, shakeDuration);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_SELF_NATIVE_CLICK, map);
    }

    @Override
    public void codebitGetView(DirichletAd<T, B> ad, View view) {
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_CODEBIT_GET_VIEW, getStatusLogMap(ad, 0, "", null, view));
    }

    @Override
    public void codebitShow(DirichletAd<T, B> ad, Activity activity) {
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_CODEBIT_SHOW, getStatusLogMap(ad, 0, "", activity, null));
    }

    @Override
    public void innerLoss(DirichletAd<T, B> ad, String lossReason, AdNetworkType adnTypeWin) {
        Map<String, Object> statusLogMap = getStatusLogMap(ad, 0, "", null, null);

        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_CODEBIT_LOSS,
                statusLogMap);
        Map<String, Object> statusLogMap1 = getStatusLogMap(ad, 0, "", null, null);
        statusLogMap1.put("is_win", false);
        statusLogMap1.put("loss_reason", lossReason);
        statusLogMap1.put("win_bidder", adnTypeWin != null ? adnTypeWin.getName() : "");
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_WIN_LOSS_TRANSMISSION,
                statusLogMap1);
        ad.innerLoss(ad.fp, "", adnTypeWin != null ? adnTypeWin.getName() : "");
    }

    @Override
    public void innerWin(DirichletAd<T, B> ad, AdNetworkType mainMsgRespondentSource) {
        DirichletEventHelper.getInstance()
                .reportEvent(makeCommonEventBuilder(ad).withEventType(DirichletSdk.EventType.EventType_win).build());
        Map<String, Object> statusLogMap = getStatusLogMap(ad, 0, "", null, null);
        String extraStr = ad.getConfig().getExtraStr();
        statusLogMap.put("extra", extraStr);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_CODEBIT_WIN,
                statusLogMap);
        if (!DirichletSdkImpl.getInstance().isAggregated()) {
            Map<String, Object> statusLogMap1 = getStatusLogMap(ad, 0, "", null, null);
            statusLogMap1.put("is_win", true);
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_WIN_LOSS_TRANSMISSION,
                    statusLogMap1);
            ad.innerWin(ad.sp, ad.getBBB(), mainMsgRespondentSource == null ? "" : mainMsgRespondentSource.getName());
        }
    }

    /**
     * compareAndSet lets exactly one caller, even among concurrent ones, get true and set
     * isDestroy; every later call returns false and changes nothing.
     */
    public boolean markDestroyIfNeeded() {
        if (!didReportDestroy.compareAndSet(false, true)) {
            return false;
        }
        isDestroy = true;
        return true;
    }

    @Override
    public void mediaLoss(DirichletAd<T, B> ad, long winPrice, String lossRatio, String adnTypeWin) {
        String extra_str = "";
        try {
            JSONObject jsonObject = ad.getExtraInfoJSON();
            JSONObject sob = new JSONObject();
            sob.put("win_price", winPrice);
            sob.put("loss_reason", lossRatio);
            sob.put("winBidder", adnTypeWin);
            jsonObject.put("media_loss", sob);
            extra_str = jsonObject.toString();
        } catch (Exception e) {
            // ignore
        }
        DirichletEventHelper helper = DirichletEventHelper.getInstance();
        helper.reportEvent(makeCommonEventBuilder(ad)
                .withEventType(DirichletSdk.EventType.EventType_media_loss)
                .withExtraInfo(extra_str).build());
        Map<String, Object> statusLogMap = getStatusLogMap(ad, 0, "", null, null);
        statusLogMap.put("win_price", winPrice);
        statusLogMap.put("loss_reason", lossRatio);
        statusLogMap.put("win_bidder", adnTypeWin);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_MEDIA_LOSS,
                statusLogMap);
        if (DirichletSdkImpl.getInstance().isAggregated()) {
            Map<String, Object> statusLogMap1 = getStatusLogMap(ad, 0, "", null, null);
            statusLogMap1.put("is_win", false);
            // Overwrites the first_price from getStatusLogMap with the winning price reported by
            // the media.
            statusLogMap1.put("first_price", winPrice);
            statusLogMap1.put("win_bidder", adnTypeWin);
            statusLogMap1.put("loss_reason", lossRatio);
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_WIN_LOSS_TRANSMISSION,
                    statusLogMap1);
            ad.innerLoss(winPrice, lossRatio, adnTypeWin);
        }
    }

    @Override
    public void mediaWin(DirichletAd<T, B> ad, long secondPrice) {
        String extra_str = "";
        try {
            JSONObject jsonObject = ad.getExtraInfoJSON();
            JSONObject sob = new JSONObject();
            sob.put("second_price", secondPrice);
            jsonObject.put("media_win", sob);
            extra_str = jsonObject.toString();
        } catch (Exception e) {
            // ignore
        }
        DirichletEventHelper helper = DirichletEventHelper.getInstance();
        helper.reportEvent(makeCommonEventBuilder(ad).withEventType(DirichletSdk.EventType.EventType_media_win)
                .withExtraInfo(extra_str).build());
        Map<String, Object> statusLogMap = getStatusLogMap(ad, 0, "", null, null);
        statusLogMap.put("second_price", secondPrice);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_MEDIA_WIN,
                statusLogMap);
        if (DirichletSdkImpl.getInstance().isAggregated()) {
            Map<String, Object> statusLogMap1 = getStatusLogMap(ad, 0, "", null, null);
            statusLogMap1.put("is_win", true);
            statusLogMap1.put("second_price", secondPrice);
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_WIN_LOSS_TRANSMISSION,
                    statusLogMap1);
            ad.innerWin(secondPrice, ad.getBBB(), "");
        }
    }

    @Override
    public void onAdTimeOver(DirichletAd<T, B> ad) {
        Map<String, Object> map = getStatusLogMap(ad, 0, "", null, null);
        putNativeSplashRemainingSeconds(ad, map);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_CLOSE, map);
    }

    @Override
    public void onClose(DirichletAd<T, B> ad) {
        isClose = true;
        DirichletEventHelper.getInstance()
                .reportEvent(makeCommonEventBuilder(ad).withEventType(DirichletSdk.EventType.EventType_close).build());
        Map<String, Object> map = getStatusLogMap(ad, 0, "", null, null);
        putNativeSplashRemainingSeconds(ad, map);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_CLOSE, map);

        ad.destroy();
    }

    @Override
    public void onCreativeClick(DirichletAd<T, B> ad, View view, MotionEvent event) {
        DirichletEventHelper.getInstance()
                .reportEvent(makeCommonEventBuilder(ad).withEventType(DirichletSdk.EventType.EventType_click).build());
        Map<String, Object> stringObjectMap = getStatusLogMap(ad, 0, "", null, view);
        if (event != null) {
            stringObjectMap.put("click_up_x", String.valueOf(event.getX()));
            stringObjectMap.put("click_up_y", String.valueOf(event.getY()));
        }
        stringObjectMap.put("is_creative", true);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_CLICK, stringObjectMap);
    }

    @Override
    public void onDestroy(DirichletAd<T, B> ad) {
        if (!markDestroyIfNeeded()) {
            return;
        }
        Map<String, Object> statusLogMap = getStatusLogMap(ad, 0, "", null, null);
        TrackingManager.getInstance()
                .reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_DESTROY, statusLogMap);

    }

    @Override
    public void onDownloadCancel(DirichletAd<T, B> ad) {
        Map<String, Object> statusLogMap = getStatusLogMap(ad, 0, "", null, null);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_DOWNLOAD_ON_CANCEL, statusLogMap);
    }

    @Override
    public void onDownloadComplete(DirichletAd<T, B> ad, long apkFileSize, long totalBytes, String appName, String fileName) {
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_DOWNLOAD_FINISHED,
                getStatusDownloadLogMap(ad, apkFileSize, totalBytes, 0, appName, fileName, 0, ""));

        DirichletEventHelper.getInstance()
                .reportEvent(makeCommonEventBuilder(ad)
                        .withEventType(DirichletSdk.EventType.EventType_downloaded).build());

    }

    @Override
    public void onDownloadConfirm(DirichletAd<T, B> ad) {
        Map<String, Object> statusLogMap = getStatusLogMap(ad, 0, "", null, null);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_DOWNLOAD_ON_CONFIRM, statusLogMap);
    }

    @Override
    public void onDownloadError(DirichletAd<T, B> ad, long apkFileSize, long totalBytes, long currBytes, String appName, String fileName, int statusCode, String errorMsg) {
        Map<String, Object> map = getStatusDownloadLogMap(ad, apkFileSize, totalBytes, currBytes, appName, fileName, statusCode, errorMsg);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_DOWNLOAD_ERROR, map);
    }

    @Override
    public void onDownloadPause(DirichletAd<T, B> ad, long apkFileSize, long totalBytes, long currBytes, String appName, String fileName) {
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_DOWNLOAD_PAUSE,
                getStatusDownloadLogMap(ad, apkFileSize, totalBytes, currBytes, appName, fileName, 0, ""));
    }

    @Override
    public void onDownloadStart(DirichletAd<T, B> ad, long apkFileSize, String appName, String fileName) {
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_DOWNLOAD_START,
                getStatusDownloadLogMap(ad, apkFileSize, 0, 0, appName, fileName, 0, ""));

        DirichletEventHelper.getInstance()
                .reportEvent(makeCommonEventBuilder(ad)
                        .withEventType(DirichletSdk.EventType.EventType_download).build());

    }

    @Override
    public void onDownloadWindowConfirm(DirichletAd<T, B> ad) {
        Map<String, Object> statusLogMap = getStatusLogMap(ad, 0, "", null, null);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_DOWNLOAD_WINDOW_CONFIRM, statusLogMap);
    }

    @Override
    public void onFill(DirichletAd<T, B> ad, RequestInfo request) {
        if (ad == null) {
            return;
        }
        DirichletEventHelper.getInstance()
                .reportFillEvent(request, makeCommonEventBuilder(ad)
                        .withEventType(DirichletSdk.EventType.EventType_fill).build());
        HashMap<String, Object> map = new HashMap<>();
        putNonEmpty(map, "ad_request_id", request.getRequestId());
        putNonEmpty(map, "ad_track_id", ad.trackId);
        putNonEmpty(map, "ad_codebit_id", ad.config.getNetworkSpaceId());
        map.put("ad_network_type", ad.config.getAdNetworkType().getValue());
        ad.addAttemptTelemetryFields(map);
        ad.addSiriusTelemetryFields(map);

        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_FILL, map);
    }

    @Override
    public void onInstalled(DirichletAd<T, B> ad, long apkFileSize, String appName, String fileName) {
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_INSTALLED,
                getStatusDownloadLogMap(ad, apkFileSize, 0, 0, appName, fileName, 0, ""));

        DirichletEventHelper.getInstance()
                .reportEvent(makeCommonEventBuilder(ad)
                        .withEventType(DirichletSdk.EventType.EventType_installed)
                        .build());
    }

    @Override
    public void onInvalidShow(DirichletAd<T, B> ad, View view, ExposureFieldType reason, Object value) {
        Map<String, Object> stringObjectMap = getStatusLogMap(ad, 0, "", null, view);
        stringObjectMap.put("invalid_reason", reason.name());
        stringObjectMap.put("value", value);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_INVALID_SHOW, stringObjectMap);
    }

    @Override
    public void onItemClick(DirichletAd<T, B> ad, View view, MotionEvent event, boolean isAdClick) {
        Map<String, Object> stringObjectMap = getStatusLogMap(ad, 0, "", null, view);
        if (event != null) {
            stringObjectMap.put("click_up_x", String.valueOf(event.getX()));
            stringObjectMap.put("click_up_y", String.valueOf(event.getY()));
        }
        if (isAdClick) {
            DirichletEventHelper.getInstance()
                    .reportEvent(makeCommonEventBuilder(ad).withEventType(DirichletSdk.EventType.EventType_item_click).build());
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_ITEM_CLICK, stringObjectMap);
        } else {
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_ITEM_ELSE_CLICK, stringObjectMap);
        }

    }

    @Override
    public void onItemShow(DirichletAd<T, B> ad, View view) {
        DirichletEventHelper.getInstance()
                .reportEvent(makeCommonEventBuilder(ad)
                        .withEventType(DirichletSdk.EventType.EventType_item_view).build());
        Map<String, Object> stringObjectMap = getStatusLogMap(ad, 0, "", null, view);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_ITEM_SHOW, stringObjectMap);
    }

    @Override
    public void onRenderFail(DirichletAd<T, B> ad, View view, int code, String msg) {
        Map<String, Object> map = getStatusLogMap(ad, code, msg, null, view);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_RENDER_ERROR, map);
    }

    @Override
    public void onRenderSuccess(DirichletAd<T, B> ad, View view, float desW, float desH) {
        Map<String, Object> map = getStatusLogMap(ad, 0, "", null, view);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_RENDER_SUCCESS, map);
    }

    @Override
    public void onRewardVerify(DirichletAd<T, B> ad, boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        Map<String, Object> map = getStatusLogMap(ad, errorCode, errorMsg, null, null);
        map.put("reward_amount", rewardAmount);
        map.put("reward_name", rewardName);
        map.put("reward_verify", rewardVerify);
        if (ad instanceof DirichletRewardVideoInnerAd) {
            String currentRewardSourceForTracking = ((DirichletRewardVideoInnerAd) ad).getCurrentRewardSourceForTracking();
            if (!TextUtils.isEmpty(currentRewardSourceForTracking)) {
                map.put("reward_source", currentRewardSourceForTracking);
            }
        }
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_CLIENT_REWARD_VERIFY, map);
    }

    @Override
    public void onShow(DirichletAd<T, B> ad, View view) {
        DirichletEventHelper.getInstance()
                .reportEvent(makeCommonEventBuilder(ad).withEventType(DirichletSdk.EventType.EventType_view).build());
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_SHOW, getStatusLogMap(ad, 0, "", null, view));
        isShown.set(true);
        AdUIConfig adUIConfig = ad.getConfig() == null ? null : ad.getConfig().getAdUIConfig();
        long screenshotDelayTime = adUIConfig == null ? 0L :
                adUIConfig.getScreenShotDelay();

        // The flags are checked here and checked again in ScreenshotTask.run, since the ad can
        // close or be destroyed during the delay.
        if (!isClose && !isDestroy && screenshotDelayTime > 0) {
            // 开始截屏
            if (isScreenShot.compareAndSet(false, true)) {
                // compareAndSet makes only the first qualifying onShow on this listener schedule a
                // task; nothing shown here resets the flag, so later shows take no further
                // screenshot.
                ThreadManager.asyncExecute(new ScreenshotTask(this, ad, view), screenshotDelayTime);
            }
        }
    }

    /**
     * Returns null when Bitmap.compress reports failure, so callers can skip that attempt.
     */
    private static byte[] compressBitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if (!bitmap.compress(format, quality, outputStream)) {
            return null;
        }
        return outputStream.toByteArray();
    }

    /**
     * Returns null for a null or recycled bitmap, or when every encoding fails; otherwise it
     * returns the shortest byte array among the successful encodings.
     */
    static byte[] compressBitmapToWebp(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        byte[] smallestData = null;
        // On Android 11 and later, a lossless encoding is the first candidate, so lossy output is
        // kept only when it is strictly smaller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            byte[] losslessData = compressBitmapToBytes(bitmap, Bitmap.CompressFormat.WEBP_LOSSLESS, 100);
            if (losslessData != null) {
                smallestData = losslessData;
            }
        }

        Bitmap.CompressFormat format = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                // Android 11+ 使用有损 WEBP。
                ? Bitmap.CompressFormat.WEBP_LOSSY
                // Android 10 及以下仅支持 WEBP，质量参数作为兼容写法处理。
                : Bitmap.CompressFormat.WEBP;
        // Tries quality 90, then 85, then 80. A failed attempt is skipped, and the strict
        // comparison keeps the earlier result when two sizes are equal.
        for (int quality = SCREENSHOT_WEBP_MAX_QUALITY; quality >= SCREENSHOT_WEBP_MIN_QUALITY; quality -= SCREENSHOT_WEBP_QUALITY_STEP) {
            byte[] data = compressBitmapToBytes(bitmap, format, quality);
            if (data == null) {
                continue;
            }
            if (smallestData == null || data.length < smallestData.length) {
                smallestData = data;
            }
        }
        return smallestData;
    }

    /**
     * Adds the APK size, app name, file name and byte counts to the common status map; the error
     * fields come from statusCode and errorMsg as in getStatusLogMap.
     */
    private Map<String, Object> getStatusDownloadLogMap(DirichletAd<T, B> ad, long apkFileSize, long totalBytes, long currBytes, String appName, String fileName, int statusCode, String errorMsg) {
        Map<String, Object> map = getStatusLogMap(ad, statusCode, errorMsg, null, null);
        map.put("apk_size", apkFileSize);
        map.put("download_app_name", appName);
        map.put("download_total_bytes", totalBytes);
        map.put("download_total_curr_bytes", currBytes);
        map.put("download_file_name", fileName);
        return map;
    }

    @Override
    public void onSkip(DirichletAd<T, B> ad) {
        Map<String, Object> map = getStatusLogMap(ad, 0, "", null, null);
        putNativeSplashRemainingSeconds(ad, map);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_SKIPPED, map);
    }

    @Override
    public void onVideoComplete(DirichletAd<T, B> ad, long duration) {
        Map<String, Object> map = getStatusLogMap(ad, 0, "", null, null);
        map.put("video_duration", duration);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_VIDEO_COMPLETE, map);
    }

    @Override
    public void onVideoError(DirichletAd<T, B> ad, int code, String message) {
        Map<String, Object> stringObjectMap = getStatusLogMap(ad, code, message, null, null);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_VIDEO_ERROR, stringObjectMap);
    }

    @Override
    public void onVideoInit(DirichletAd<T, B> ad) {
    }

    @Override
    public void onVideoLoading(DirichletAd<T, B> ad) {
    }

    @Override
    public void onVideoPageClose(DirichletAd<T, B> ad) {
    }

    @Override
    public void onVideoPageOpen(DirichletAd<T, B> ad) {
    }

    @Override
    public void onVideoPause(DirichletAd<T, B> ad) {
        Map<String, Object> stringObjectMap = getStatusLogMap(ad, 0, "", null, null);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_VIDEO_PAUSE, stringObjectMap);
    }

    @Override
    public void onVideoPrepared(DirichletAd<T, B> ad) {
        Map<String, Object> stringObjectMap = getStatusLogMap(ad, 0, "", null, null);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_VIDEO_PREPARED, stringObjectMap);
    }

    @Override
    public void onVideoResume(DirichletAd<T, B> ad) {
        Map<String, Object> stringObjectMap = getStatusLogMap(ad, 0, "", null, null);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_VIDEO_RESUME, stringObjectMap);
    }

    @Override
    public void onVideoStart(DirichletAd<T, B> ad) {
        Map<String, Object> stringObjectMap = getStatusLogMap(ad, 0, "", null, null);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_VIDEO_START, stringObjectMap);
    }

    @Override
    public void spaceGetView(DirichletAd<T, B> ad, View view) {
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_SPACE_GET_VIEW, getStatusLogMap(ad, 0, "", null, view));
    }

    @Override
    public synchronized void spaceShow(DirichletAd<T, B> ad, Activity activity) {
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_SPACE_SHOW, getStatusLogMap(ad, 0, "", activity, null));
    }

    /**
     * Fills the fields shared by every event from the ad, its config and the SDK's media id, and
     * stamps the event time when the builder is made. isFill is always true; price comes from
     * getBBB and the separate lua price from getBp. Callers add the event type, and sometimes
     * extra info, before build().
     */
    private DirichletEvent.Builder makeCommonEventBuilder(DirichletAd<T, B> ad) {
        return new DirichletEvent.Builder().withRequestId(ad.getRequestId())
                .withTrackId(ad.trackId)
                .withGroupId(ad.config.getSpaceConfig().getGroupId())
                .withAttemptId(ad.attemptId)
                .withRequestOffset(ad.requestOffset)
                .withWinOffset(ad.winOffset)
                .withEventTime(System.currentTimeMillis())
                .withRequestTime(ad.requestTime)
                .withMediaId(DirichletSdkImpl.getInstance().mMediaId)
                .withSpaceId(ad.config.getSpaceConfig().getSpaceId())
                .withNetworkSpaceId(ad.config.getNetworkSpaceId())
                .withIsFill(true)
                .withFillTime(ad.fillTime)
                .withNetworkType(ad.config != null ? ad.config.getAdNetworkType() : AdNetworkType.AD_UNKOWN)
                .withPrice(ad.getBBB())
                .withLuaPrice(ad.getBp())
                .withStartRequestTime(ad.startRequestTime)
                .withRebate((int) ad.config.getRebate())
                .withAdnTrackId(ad.getAdnTrackId())
                .withExtraInfo(ad.getExtraInfo())
                .withSiriusDecisionContext(ad.getSiriusDecisionContext())
                .withMinaId(ad.getAdSlot().minaId);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both leave the key absent.
     */
    private static void putNonEmpty(Map<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

}
