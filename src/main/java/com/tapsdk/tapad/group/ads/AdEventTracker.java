package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.adapter.AdapterAdSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeCreativeSession;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.NativeRequestBridge;
import com.tapsdk.tapad.internal.utils.ThreadUtils;

import java.util.HashMap;

/**
 * 广告事件统计。<p/>
 * 统一制定事件数据集合（字段为统一字段），因此使用 HashMap 进行构造。
 */
public final class AdEventTracker {

    /**
     * 截图辅助器。
     */
    public final ScreenshotHelper screenshotHelper = new ScreenshotHelper();

    /**
     * 构建包含广告追踪 ID 和错误信息的参数字典。<p/>
     * 其他事件相关成功所需参数在下方方法中按需进行扩展。
     */
    public static HashMap buildParams(AbstractAdTracker ad, int errorCode, String errorMsg, Activity activity, View view) {
        HashMap params = new HashMap<>();

        // 收集 错误码，错误信息、其哈希值
        params.put("ad_track_id", ad.getTrackId());
        // error_code is added only when non-zero. error_msg is added whenever either one is set,
        // so it can be "" or null alongside a code.
        if (errorCode != 0) {
            params.put("error_code", errorCode);
        }
        if (!TextUtils.isEmpty(errorMsg) || errorCode != 0) {
            params.put("error_msg", errorMsg);
            if (!TextUtils.isEmpty(errorMsg)) {
                // The String.hashCode of the message, added only when the message is non-empty.
                params.put("error_msg_hash", errorMsg.hashCode());
            }
        }

        // 收集 activity_name
        if (activity != null && activity.getComponentName() != null) {
            String activityClazz = activity.getComponentName().getClassName();
            params.put("activity_name", activityClazz);
        }

        // 收集 视图尺寸 宽、高
        if (view != null) {
            // Measured sizes are 0×0 until the view has been through a measure pass.
            params.put("width", view.getMeasuredWidth());
            params.put("height", view.getMeasuredHeight());
        }

        // 支持针对开屏的关键指标额外收集
        if (ad instanceof NativeSplashAd) {
            NativeSplashAd splashAd = (NativeSplashAd) ad;
            params.put("__d_native_splash", Boolean.TRUE);

            Object splashViewTag = (view == null) ? null : view.getTag();
            String viewTag = splashViewTag instanceof String ? (String) splashViewTag : "";
            params.put("__d_splash_view_tag", viewTag);

            // 0 when there is no view. Otherwise the Configuration orientation constant.
            int orientation = (view == null || view.getResources() == null) ? 0 : view.getResources().getConfiguration().orientation;

            params.put("__d_splash_view_orientation", orientation);

            params.put("__d_splash_close_position", splashAd.splashMode);
            long deadline = splashAd.deadline;
            // 上报当前剩余时间（截止时间为 0，则上报 0；否则按照距截止时间算）
            params.put("__d_splash_remaining_ms", deadline <= 0L ? 0L : Math.max(0L, splashAd.deadline - SystemClock.uptimeMillis()));
            // 渲染花费时间
            params.put("__d_splash_render_duration_ms", Math.max(0L, splashAd.renderLatency));
            // 从展示至今的时间
            long duration = (splashAd.showTime > 0L) ? Math.max(0L, System.currentTimeMillis() - splashAd.showTime) : 0L;
            params.put("__d_splash_view_duration_ms", duration);
            int interactionType;
            try {
                interactionType = splashAd.session.getInteractionType();
            } catch (Throwable t) {
                // -1 records that the session threw.
                interactionType = -1;
            }
            params.put("interaction_type", interactionType);

            int imageMode;
            try {
                imageMode = splashAd.session.getImageMode();
            } catch (Throwable t) {
                imageMode = -1;
            }
            params.put("image_mode", imageMode);
            NativeSplashAd.putViewSizes(params,"native_splash_view", view);
        }

        return params;
    }

    /**
     * 上报事件 14，满足条件后通知渠道竞胜。
     */
    public final void reportShowStart(AbstractAdTracker ad, AdNetworkType adId) {
        HashMap params = buildParams(ad, 0, "", null, null);
        MediationControl.reportFacts(14, params);
        // Fact 14 is always sent. The channel hears of the win only if the check passes with
        // showOk and windowShown both true.
        runWhenReady(ad, true, true, () -> reportWin(ad, adId));
    }

    /**
     * 上报：竞胜信息，并通知渠道。
     */
    public final void reportWin(AbstractAdTracker ad, AdNetworkType adId) {
        HashMap params = buildParams(ad, 0, "", null, null);
        params.put("is_win", Boolean.TRUE);
        MediationControl.reportFacts(24, params);
        // Uses the stored first and second prices. A null network type gives an empty bidder name.
        long firstPrice = ad.priceState.firstPrice;
        long secondPrice = ad.priceState.secondPrice;
        String bidder = adId != null ? adId.getName() : "";
        ((AbstractAdPresenter) ad).adapterSession.sendWin(firstPrice, secondPrice, bidder);
    }

    /**
     * 上报：竞败信息上报。包括胜者价格，竞败原因，满足条件后通知渠道竞败。
     */
    public final void reportLossWithPrice(AbstractAdTracker ad, long price, String reason, String bidderName) {
        HashMap params = buildParams(ad, 0, "", null, null);
        params.put("win_price", price);
        params.put("loss_reason", reason == null ? "" : reason);
        params.put("win_bidder", bidderName == null ? "" : bidderName);
        MediationControl.reportFacts(32, params);
        // Loss notice with both flags false. The price, bidder and reason are passed through
        // unchanged.
        runWhenReady(ad, false, false, () -> reportLossWithFirstPrice(ad, price, bidderName, reason));
    }

    /**
     * 上报事件 33（第二价格），满足条件后通知渠道竞胜。
     * @param price 第二价格
     */
    public final void reportSecondPrice(AbstractAdTracker ad, long price) {
        HashMap params = buildParams(ad, 0, "", null, null);
        params.put("second_price", price);
        MediationControl.reportFacts(33, params);
        // Flags are false, true. The given price goes to the channel as the first price.
        runWhenReady(ad, false, true, () -> reportWinWithSecondPrice(ad, price));
    }

    /**
     * 组装带视频时长的事件参数字典。<p/>
     * 会话为 AdapterNativeCreativeSession 且时长大于 0 时，塞 video_duration。
     */
    public static HashMap buildCreativeParams(AbstractAdPresenter sink) {
        HashMap params = buildParams(sink, 0, "", null, null);
        AdapterAdSession adapterSession = sink.adapterSession;
        if (adapterSession instanceof AdapterNativeCreativeSession) {
            long dur = ((AdapterNativeCreativeSession) adapterSession).getDurationMillis();
            // A duration of 0 or less is left out.
            if (dur > 0L) {
                params.put("video_duration", dur);
            }
        }
        return params;
    }

    /**
     * 满足 {@link NativeRequestBridge#shouldNotifyProvider} 的条件时，通过 {@link ThreadUtils#post} 执行任务。
     * @param ad Sink
     * @param dispatchTask 执行任务
     */
    public static void runWhenReady(AbstractAdTracker ad,
                                    boolean showOk,
                                    boolean windowShown,
                                    Runnable dispatchTask) {
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        // The check runs on the runtime worker thread. The task itself is always handed to
        // ThreadUtils.post, never run inline.
        Runnable tracker = () -> {
            if (NativeRequestBridge.shouldNotifyProvider(ad.getTrackId(), showOk, windowShown)) {
                ThreadUtils.post(dispatchTask);
            }
        };
        // 已在运行时工作线程则直接执行，否则投递过去
        if (runtime.isOnWorkerThread()) {
            tracker.run();
        } else {
            runtime.postToWorker(tracker);
        }
    }

    /**
     * 上报事件 7，附带视图尺寸。<p/>
     */
    public static void reportViewShow(AbstractAdTracker ad, View view) {
        HashMap params = buildParams(ad, 0, "", null, view);
        MediationControl.reportFacts(7, params);
    }

    /**
     * 上报事件 13，附带 Activity 名称。<p/>
     */
    public static void reportActivityShow(AbstractAdTracker ad, Activity activity) {
        HashMap params = buildParams(ad, 0, "", activity, null);
        MediationControl.reportFacts(13, params);
    }

    /**
     * 组装下载类上报参数。<p/>
     * 在 {@link #buildParams} 基础上追加下载信息和包大小。
     */
    public static HashMap buildDownloadParams(AbstractAdTracker ad,
                                              long apkSize,
                                              long downloadFileSize,
                                              long downloadCurrentSize,
                                              String downloadAppName,
                                              String downloadFileName,
                                              int errorCode,
                                              String errorMsg) {
        HashMap params = buildParams(ad, errorCode, errorMsg, null, null);
        params.put("apk_size", apkSize);
        params.put("download_app_name", downloadAppName);
        params.put("download_total_bytes", downloadFileSize);
        params.put("download_total_curr_bytes", downloadCurrentSize);
        params.put("download_file_name", downloadFileName);
        return params;
    }

    /**
     * 上报事件 9，满足条件后通知渠道竞败。<p/>
     */
    public final void reportLoss(AbstractAdTracker ad, AdNetworkType adId) {
        HashMap params = buildParams(ad, 0, "", null, null);
        MediationControl.reportFacts(9, params);
        // Flags are true, false. The loss is sent with an empty reason.
        runWhenReady(ad, true, false, () -> reportLossWithReason(ad, "", adId));
    }

    /**
     * 上报：竞败信息上报。包括竞败原因。<p/>
     */
    public final void reportLossWithReason(AbstractAdTracker ad, String reason, AdNetworkType adId) {
        HashMap params = buildParams(ad, 0, "", null, null);
        params.put("is_win", Boolean.FALSE);
        params.put("loss_reason", reason);
        params.put("win_bidder", adId != null ? adId.getName() : "");
        // Win and loss results both go out as fact 24, told apart by is_win.
        MediationControl.reportFacts(24, params);
        // Uses the stored lossPrice. The reason passed to the channel is always "".
        long lossPrice = ad.priceState.lossPrice;
        String bidder = adId != null ? adId.getName() : "";
        ((AbstractAdPresenter) ad).adapterSession.sendLoss(lossPrice, "", bidder);
    }

    /**
     * 上报：竞败，首次出价。
     * @param price 首次竞败价格
     * @param bidder 胜者渠道源名称
     */
    public final void reportLossWithFirstPrice(AbstractAdTracker ad, long price, String bidder, String reason) {
        HashMap params = buildParams(ad, 0, "", null, null);
        params.put("is_win", Boolean.FALSE);
        params.put("first_price", price);
        params.put("win_bidder", bidder);
        params.put("loss_reason", reason);
        MediationControl.reportFacts(24, params);
        ((AbstractAdPresenter) ad).adapterSession.sendLoss(price, reason, bidder);
    }

    /**
     * 上报：竞胜，附带第二价格，并通知渠道。<p/>
     */
    public final void reportWinWithSecondPrice(AbstractAdTracker ad, long price) {
        HashMap params = buildParams(ad, 0, "", null, null);
        params.put("is_win", Boolean.TRUE);
        params.put("second_price", price);
        MediationControl.reportFacts(24, params);
        long secondPrice = ad.priceState.secondPrice;
        ((AbstractAdPresenter) ad).adapterSession.sendWin(price, secondPrice, "");
    }

    /**
     * 标记截图辅助器，并在 trackId 非空时上报事件 15。<p>
     */
    public final void markReady(AbstractAdPresenter ctx) {
        // The flag is set even when trackId is empty and no event is sent.
        this.screenshotHelper.released = true;
        String trackId = ctx.getTrackId();
        if (trackId == null || trackId.isEmpty()) {
            return;
        }
        HashMap params = buildParams(ctx, 0, "", null, null);
        MediationControl.reportFacts(15, params);
    }
}
