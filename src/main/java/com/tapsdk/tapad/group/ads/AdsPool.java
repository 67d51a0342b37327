/*
 * Holds ads in a priority queue with the highest bid price at the head, and turns them into
 * winners and losers. Callers add ads, then either poll directly or go through pollAdsFromLua.
 * That path lets BiddingUtil rewrite the bp, fp and sp fields on the same ad objects. It then
 * rebuilds the queue order before picking winners. pollAdsAndSendLossWin removes up to count ads
 * as winners and notifies every ad left in the queue as a loser. The losers stay in the pool.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.AdSpaceConfig;
import com.tapsdk.tapad.group.http.DirichletEventHelper;
import com.tapsdk.tapad.group.http.RequestInfo;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;

public class AdsPool<T extends DirichletAd<T, B>, B extends ABDirichletAd<T, B>> {

    /**
     * Ordered by BidPriceComparator on getBp(); the heap does not move an ad whose bp changes
     * after insertion, so reorderByBiddingPrice must run after prices are edited in place.
     * Capacity 10 is only the initial size.
     */
    private final PriorityBlockingQueue<T> queue = new PriorityBlockingQueue(10, new BidPriceComparator());


    public void addAds(List<T> addData) {
        queue.addAll(addData);
    }

    /**
     * Returns the top count ads in bid order without consuming them: each is polled, then all are
     * added back.
     */
    public List<T> getAds(int count) {
        List<T> res = new ArrayList<>();
        for (int i = 0; i < count && !queue.isEmpty(); i++) {
            T ad = queue.poll();
            if (ad != null) {
                res.add(ad);
            }
        }
        queue.addAll(res);
        return res;
    }

    public List<T> getAllAds() {
        return new ArrayList<>(queue);
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * Keys ads by trackId; if two ads share a trackId, only the one iterated last is kept.
     * Iteration follows the queue's internal array, not bid order.
     */
    public Map<String, T> parseToTrackMap() {
        Map<String, T> res = new HashMap<>();
        for (T ad : getAllAds()) {
            res.put(ad.trackId, ad);
        }

        return res;
    }

    public List<T> pollAdsAndSendLossWin(RequestInfo requestInfo, int count) {
        List<T> resultList = new ArrayList<>();
        int winOffset = 0;
        long maxBidPriceFail = 0;
        AdNetworkType maxBidAdNetworkFail = AdNetworkType.AD_UNKOWN;
        while (!queue.isEmpty() && count > 0) {
            T currentAd = queue.poll();
            if (currentAd != null) {
                currentAd.isWin = true;
                long currentBidPrice = currentAd.getBBB();
                // After the poll, peek gives the next-best ad, which serves as the runner-up
                // price.
                DirichletAd<T, B> secondAd = queue.peek();
                // -1 means no settle price was set: fall back to the next ad's price
                long floorPrice = currentAd.sp == -1L
                        ? secondAd == null ? 0 : secondAd.getBBB()
                        : currentAd.sp;
                // Clamps the settle price to the ad's own bid. Example: bid 500, sp -1, next ad
                // bids 300, so sp becomes 300. With sp 600 preset, sp becomes 500. With no next ad
                // and sp -1, sp becomes 0.
                currentAd.sp = Math.min(currentBidPrice, floorPrice);
                // Winners get offsets 0, 1, 2… in the order they leave the queue.
                currentAd.setWinOffset(winOffset++);
                currentAd.getListener().innerWin(currentAd,
                        secondAd == null || secondAd.getConfig() == null ? AdNetworkType.AD_UNKOWN : secondAd.getConfig().getAdNetworkType());
                // Tracks the highest winning bid and its network, which every loser below
                // receives.
                if (currentBidPrice > maxBidPriceFail) {
                    maxBidAdNetworkFail = currentAd.config != null ? currentAd.config.getAdNetworkType() : AdNetworkType.AD_UNKOWN;
                    maxBidPriceFail = currentBidPrice;
                }
                resultList.add(currentAd);
                count--;
                DirichletEventHelper.getInstance().updateFillWinEvent(requestInfo, currentAd);
            }
        }

        // Whatever was not polled stays queued and is notified as a loss. If count was 0, the
        // winner bid is 0 and the network is AD_UNKOWN.
        List<T> allAd = getAllAds();
        for (T mLoss : allAd) {
            mLoss.isWin = false;
            long currentBidPrice = mLoss.getBBB();

            // Example: own bid 200, fp -1, top winner bid 500, so fp becomes 500. With fp 700
            // preset, fp stays 700.
            mLoss.fp = mLoss.fp == -1L
                    ? Math.max(currentBidPrice, maxBidPriceFail)
                    : Math.max(currentBidPrice, mLoss.fp);
            mLoss.getListener().innerLoss(mLoss, "", maxBidAdNetworkFail);
            DirichletEventHelper.getInstance().updateFillWinEvent(requestInfo, mLoss);
        }

        return resultList;
    }

    public List<T> pollAdsFromLua(RequestInfo requestInfo, AdSpaceConfig config, List<AdCodeBitConfig> codeBitConfigs) {

        // The same map feeds the start and complete events; delay is added only for the second.
        Map<String, Object> map = new HashMap<>();
        map.put("ad_space_id", config.getSpaceId());
        map.put("ad_request_id", requestInfo.getRequestId());
        map.put("ad_request_time", requestInfo.getRequestTime());
        requestInfo.addSiriusTelemetryFields(map);
        long startTime = System.currentTimeMillis();
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_LUA_BIDDING_START, map);
        BiddingUtil.recalculateBiddingPrice(requestInfo, this, config, codeBitConfigs);
        long consume = System.currentTimeMillis() - startTime;
        map.put("delay", consume);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_LUA_BIDDING_COMPLETE, map);
        // Repricing mutated bp inside the queue, so the heap is rebuilt before winners are taken.
        reorderByBiddingPrice();

        return pollAdsAndSendLossWin(requestInfo, config.getAdsCount());
    }

    /**
     * Drains the queue in bid order, leaving the pool empty.
     */
    public List<T> pollAllAds() {
        List<T> res = new ArrayList<>();
        while (!queue.isEmpty()) {
            T currentAd = queue.poll();
            if (currentAd != null) {
                res.add(currentAd);
            }
        }

        return res;
    }

    public void reorderByBiddingPrice() {
        List<T> tmpList = pollAllAds();
        queue.addAll(tmpList);
    }

    public int size() {
        return queue.size();
    }
}
