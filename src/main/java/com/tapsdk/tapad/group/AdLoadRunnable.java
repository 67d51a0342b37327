/*
 * Runs one ad-network load attempt for a single code bit of a multi-source ad request, bounded by
 * that code bit's timeout. The caller must call init first; run() then asks the bridge whether the
 * attempt is still needed, starts the subclass's loadAd, and blocks on a one-shot latch until a
 * callback or the timeout. Success or failure callbacks bind and tag the returned ads, report fill
 * or unfill per slot, push ads into the bridge and the pool, and count the latch down. Whichever
 * path ends first signals bridge.loadComplete exactly once, and every run ends with
 * bridge.loadEnd.
 */
package com.tapsdk.tapad.group;

import android.content.Context;
import android.support.annotation.Keep;

import com.tapsdk.tapad.group.ads.ABDirichletAd;
import com.tapsdk.tapad.group.ads.AdsPool;
import com.tapsdk.tapad.group.ads.DirichletAd;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.DirichletSdkImpl;
import com.tapsdk.tapad.group.http.DirichletEventHelper;
import com.tapsdk.tapad.group.http.RequestInfo;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdLoadRunnable<T extends DirichletAd<T, B>, B extends ABDirichletAd<T, B>>
        implements Runnable, Comparable<AdLoadRunnable<T, B>>, IAdNetwork {

    /**
     * Guards bridge.loadComplete so that only the first of a callback or the timeout path signals
     * it.
     */
    AtomicBoolean flag = new AtomicBoolean(false);
    AtomicBoolean complete = new AtomicBoolean(false);
    protected AdCodeBitConfig config;
    WeakReference<Context> context;
    CountDownLatch latch;
    /**
     * Stays 9999 until init replaces it with the code bit's after-rebate price.
     */
    public long priority = 9999L;
    long requestTime;
    /**
     * Foreground-clock reading taken at request start, so reported delays exclude time the app
     * spent in the background.
     */
    long requestForegroundTime;
    RequestInfo requestInfo;
    AdsPool<T, B> adsPool;
    DirichletAdRequest adRequest;

    // 多次出价唯一ID
    long attemptId;

    AdsLoadRunnable<T, B>.LoadBridge bridge;

    /**
     * Sorts in descending priority, so higher-priced code bits come first: priorities 500 and 300
     * order as 500, then 300.
     */
    @Override
    public int compareTo(AdLoadRunnable<T, B> rhs) {
        return Long.compare(rhs.priority, this.priority);
    }

    /**
     * The context is held weakly, so run() skips the load once it has been collected.
     */
    public void init(Context context, AdCodeBitConfig config, AdsLoadRunnable<T, B>.LoadBridge bridge,
                     AdsPool<T, B> adsPool, DirichletAdRequest adRequest, RequestInfo requestInfo, long attemptId) {
        this.config = config;
        this.context = new WeakReference<>(context);
        this.bridge = bridge;
        this.priority = config.getAfterRebatePrice();
        this.adsPool = adsPool;
        this.adRequest = adRequest;
        this.requestInfo = requestInfo;
        this.attemptId = attemptId;
    }

    @Keep
    protected abstract void loadAd(Context context, DirichletAdRequest adRequest,
                                IAdIpc.IAdLoadListener<T> loadListener);

    /**
     * Clamped at zero; a request started at foreground time 10,000 ms and read at 10,450 ms gives
     * 450.
     */
    private long elapsedForegroundTime() {
        return Math.max(0, foregroundElapsedTime() - requestForegroundTime);
    }

    private static long foregroundElapsedTime() {
        return AppLifecycleTracker.instance.getForegroundElapsedTimeMillis();
    }

    private AdType getAdType() {
        if (this.config == null) {
            return AdType.UNKOWN;
        }
        return this.config.getAdType();
    }

    /**
     * Builds a fresh map on each call, so callers can add their own keys without affecting other
     * reports.
     */
    private Map<String, Object> getLogMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("ad_type", getAdType().getName());
        map.put("ad_request_id", requestInfo.getRequestId());
        map.put("ad_space_id", adRequest.spaceId);
        map.put("ad_codebit_id", config.getNetworkSpaceId());
        map.put("ad_network_type", config.getAdNetworkType().getValue());
        map.put("delay", elapsedForegroundTime());
        map.put("ad_request_time", requestTime);
        map.put("bidding_type", config.getBiddingType().name());
        map.put("waterfall_level", config.getLevel());
        map.put("ad_space_type", config.getAdSpaceType().getName());
        map.put("attempt_id", attemptId);

        // Only waterfall code bits report a price, the same after-rebate price used as the sort
        // priority.
        if (config.getBiddingType() == BiddingType.WATERFALL) {
            map.put("price", config.getAfterRebatePrice());
        }

        requestInfo.addSiriusTelemetryFields(map);

        return map;
    }

    @Override
    public AdNetworkType getAdNetworkType() {
        if (config == null) {
            return AdNetworkType.AD_UNKOWN;
        }

        return config.getAdNetworkType();
    }

    public long getAttemptId() {
        return attemptId;
    }

    public AdCodeBitConfig getConfig() {
        return config;
    }

    public Context getContext() {
        return context.get();
    }

    @Override
    public void run() {
        // When the bridge declines or the context is gone, no request is made, but loadEnd is
        // still called below so the bridge's bookkeeping stays balanced.
        if (bridge.needRun(config) && getContext() != null) {
            // Created before loadAd so that a callback fired synchronously inside loadAd can
            // already count it down.
            latch = new CountDownLatch(1);

            requestTime = System.currentTimeMillis();

            requestForegroundTime = foregroundElapsedTime();

            // BI 上报请求广告
            DirichletEventHelper.getInstance().reportRequestFlag(requestInfo, config.getNetworkSpaceId(), config.getAdNetworkType());

            // Counts this attempt as started on the bridge before the network call is made.
            bridge.completeSign.addAndGet(1);

            // 请求广告
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_CODEBIT_REQUEST_START, getLogMap());
            loadAd(getContext(), adRequest, new IAdIpc.IAdLoadListener<T>() {
                @Override
                public void onLoadSuccess(List<T> ads) {

                    long fillTime = elapsedForegroundTime();


                    // Only non-null ads that accept binding to this request's id, decision
                    // context, media id and device id are kept; the rest are dropped silently.
                    List<T> validAds = new ArrayList<T>();
                    if (ads != null) {
                        // 设置 sirius 请求结果上下文
                        for (T ad : ads) {
                            if (ad != null && ad.bindOriginRequest(
                                    requestInfo.getRequestId(),
                                    requestInfo.getSiriusDecisionContext(),
                                    String.valueOf(requestInfo.getMediaId()),
                                    requestInfo.getAdnDid())) {
                                validAds.add(ad);
                            }
                        }
                    }

                    // Runs to the larger of the valid-ad count and the configured slot count: with
                    // 1 valid ad and 3 slots, index 0 gets onFill and indexes 1 and 2 each report
                    // unfill.
                    for (int i = 0; i < validAds.size() || i < config.getSpaceConfig().getAdsCount(); i++) {
                        if (i < validAds.size()) {
                            T ad = validAds.get(i);

                            ad.setAttemptId(attemptId);
                            ad.setRequestOffset(i);
                            ad.setRequestTime(requestTime);
                            ad.setStartRequestTime(requestInfo.getRequestTime());
                            ad.setFillTime(fillTime);
                            ad.setConfig(config);
                            // The track id is derived from the config and the slot index, so each
                            // filled slot gets its own.
                            ad.setTrackId(DirichletSdkImpl.getInstance().configHelper.request
                                    .makeTrackId(config, i));
                            ad.setAdSlot(adRequest);
                            // 广告FILL事件回调
                            ad.getListener().onFill(ad, requestInfo);
                        } else {
                            // 上报UNFILL事件
                            DirichletEventHelper.getInstance().reportUnFillEvent(
                                    requestInfo, config, fillTime, attemptId, i);
                        }
                    }

                    // The same valid list goes to both the bridge's current ads and the shared
                    // pool.
                    bridge.curAds.addAds(validAds);

                    adsPool.addAds(validAds);
                    config.getAdNetworkType().getName();
                    validAds.size();
                    // If the timeout path already set the flag, the ads are still pooled and
                    // reported, but loadComplete is not signalled again.
                    if (flag.compareAndSet(false, true)) {
                        bridge.loadComplete();
                    }

                    Map<String, Object> map = getLogMap();
                    map.put("count", validAds.size());
                    TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_CODEBIT_REQUEST_SUCCESS, map);
                    complete.set(true);
                    latch.countDown();
                }

                @Override
                public void onLoadFail(int code, String message) {
                    config.getNetworkSpaceId();

                    // 上报UNFILL事件
                    DirichletEventHelper.getInstance().reportUnFillEvent(
                            requestInfo, config, elapsedForegroundTime(), attemptId, 0);

                    // A failure is reported as a single unfill at offset 0, whatever the slot
                    // count.
                    if (flag.compareAndSet(false, true)) {
                        bridge.loadComplete();
                    }

                    Map<String, Object> map = getLogMap();
                    map.put("error_code", code);
                    map.put("error_msg", message);
                    TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_CODEBIT_REQUEST_FAIL, map);
                    complete.set(true);
                    latch.countDown();

                }
            });
            //加载超时
            boolean interrupted = false;
            // The timeout is a total budget: each wake-up subtracts the time spent waiting, so
            // repeated interrupts cannot extend it.
            long waitTime = config.getTimeout();
            long start = System.currentTimeMillis();
            try {
                while (waitTime > 0 && !flag.get()) {
                    try {
                        // A false return means the remaining budget ran out with no callback, so
                        // waiting stops.
                        if (!latch.await(waitTime, TimeUnit.MILLISECONDS)) {
                            break;
                        }
                    } catch (InterruptedException e) {
                        // The interrupt is remembered rather than acted on, and waiting resumes
                        // with the reduced budget.
                        interrupted = true;
                    }
                    long now = System.currentTimeMillis();
                    waitTime -= (now - start);
                    start = now;
                }
            } finally {
                // A nonzero count means neither callback arrived before the budget ran out, so a
                // timeout event is reported.
                if (latch.getCount() != 0) {

                    TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_CODEBIT_LOAD_TIMEOUT, getLogMap());
                }
                config.getAdNetworkType();
                config.getNetworkSpaceId();
                if (interrupted) {
                    //重置中断标志
                    Thread.currentThread().interrupt();
                }
                complete.set(true);
                // A runnable that got no callback in time completes here, so a late callback
                // cannot signal the bridge after loadEnd.
                if (flag.compareAndSet(false, true)) {
                    bridge.loadComplete();
                }
                // Called on every path through run(), after loadComplete when that is signalled
                // here.
                bridge.loadEnd();
            }
        } else {
            bridge.loadEnd();
        }
    }
}
