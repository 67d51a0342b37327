package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.adapter.AdapterBannerSession;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeSplashSession;
import com.tapsdk.tapad.group.adapter.AdapterRewardSession;
import com.tapsdk.tapad.group.adapter.AdapterSplashSession;
import com.tapsdk.tapad.internal.runtime.NativeRequestBridge;

import java.util.Collections;
import java.util.Map;

/**
 * 广告实例化工厂。<p>
 * 将渠道适配器会话包装为对应类型的广告，并负责绑定会话与查询出价结果。
 */
public abstract class AdSessionFactory {

    /**
     * @param session Adapter 会话
     * @return Adapter 层会话的 Presenter
     */
    public static AbstractAdTracker wrapBanner(AdapterBannerSession session) {
        return new BannerAdWrapper(session);
    }

    /**
     * @param session Adapter 会话
     * @return Adapter 层会话的 Presenter
     */
    public static AbstractAdTracker wrapExpressFeed(AdapterExpressFeedSession session) {
        return new ExpressFeedAdWrapper(session);
    }

    /**
     * @param session Adapter 会话
     * @return Adapter 层会话的 Presenter
     */
    public static AbstractAdTracker wrapNativeFeed(AdapterNativeFeedSession session) {
        return new NativeFeedAdWrapper(session);
    }

    /**
     * @param session Adapter 会话
     * @return Adapter 层会话的 Presenter
     */
    public static AbstractAdTracker wrapInterstitial(AdapterInterstitialSession session) {
        return new InterstitialAdWrapper(session);
    }

    /**
     * @param session Adapter 会话
     * @return Adapter 层会话的 Presenter
     */
    public static AbstractAdTracker wrapSplash(AdapterSplashSession session) {
        // Native splash sessions get NativeSplashAd. Every other splash session gets SplashAdImpl.
        if (session instanceof AdapterNativeSplashSession) {
            return new NativeSplashAd((AdapterNativeSplashSession) session);
        } else {
            return new SplashAdImpl(session);
        }
    }

    /**
     * @param session Adapter 会话
     * @return Adapter 层会话的 Presenter
     */
    public static AbstractAdTracker wrapReward(AdapterRewardSession session) {
        return new RewardSessionBridge(session);
    }

    /**
     * 读取渠道元数据并绑定会话，随后查询出价结果并记录到广告。<p>
     * @param ad 广告
     * @param sourceName 渠道源名称
     * @param sdkSource 渠道网络类型
     * @param request 广告请求，提供模板视图期望宽高
     * @param slotId 代码位 ID
     * @return 绑定成功且拿到出价结果时返回 true
     */
    public static boolean reportBid(AbstractAdTracker ad,
                                    String sourceName,
                                    AdNetworkType sdkSource,
                                    boolean priceSource,
                                    int adxState,
                                    DirichletAdRequest request,
                                    String slotId,
                                    int dspId,
                                    long auctionExpire,
                                    int dsStrategyId,
                                    long biddingSeq) {
        // A null network type or request returns false before the session or metadata is read.
        if (sdkSource == null || request == null) {
            return false;
        }

        TrackInfo info;

        try {
            // Assumes ad is an AbstractAdPresenter. A failed cast or a metadata error falls to the
            // catch and uses TrackInfo.EMPTY.
            Map metadata = ((AbstractAdPresenter) ad).adapterSession.getMetadata();
            if (metadata == null) {
                metadata = Collections.emptyMap();
            }

            if (metadata != null && !metadata.isEmpty()) {
                Object idObj = metadata.get("adn_track_id");
                // A missing key becomes "", never null. Present values are turned into strings
                // with String.valueOf.
                String id = idObj == null ? "" : String.valueOf(idObj);
                Object extraObj = metadata.get("adn_extra_info");
                String extra = extraObj == null ? "" : String.valueOf(extraObj);
                info = new TrackInfo(id, extra);
            } else {
                info = TrackInfo.EMPTY;
            }
        } catch (Throwable t) {
            info = TrackInfo.EMPTY;
        }

        // If binding fails, the method stops before any price query, and hasPrice is left
        // unchanged.
        boolean bound = ad.bindSession(sourceName,
                slotId,
                info.trackId,
                sdkSource,
                request.expressViewAcceptedWidth,
                request.expressViewAcceptedHeight,
                priceSource,
                adxState);
        if (!bound) {
            return false;
        }

        // Stays 0 if reading the price throws. The query still runs with 0.
        long unitPrice = 0L;
        try {
            unitPrice = ((AbstractAdPresenter) ad).adapterSession.getPrice();
        } catch (Throwable ignored) {
        }

        String traceId = ad.getTrackId();
        AdSessionInfo sessionInfo = ad.sessionInfo.get();
        // "" when the ad has no session info.
        String priceSlotId = sessionInfo != null ? sessionInfo.slotId : "";

        Boolean priceAccepted = NativeRequestBridge.queryPriceDisclosure(sourceName,
                dspId,
                auctionExpire,
                dsStrategyId,
                unitPrice,
                biddingSeq,
                traceId,
                priceSlotId,
                info.extraInfo);
        // A null result means no answer, so hasPrice keeps its old value. A non-null false still
        // returns true.
        if (priceAccepted == null) {
            return false;
        }

        ad.hasPrice = priceAccepted.booleanValue();
        return true;
    }
}
