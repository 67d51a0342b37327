/*
 * Wraps a rewarded video ad that either forwards each call to an inner ad from the older loaders
 * or, when there is none, works on a RewardSessionBridge. On the bridge path, showing is handed to
 * the bridge's startOnMainThread and the listener is stored on the bridge. isValid asks
 * MediationShowAdmissionBridge with code 1, using the bridge's isActive result. Bidding reports,
 * tracking parameters and destruction also go to the bridge.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;

public class DirichletRewardVideoAd extends ABDirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> {

    /**
     * Null when built from an inner ad; methods reach it only when innerAd is null.
     */
    private final RewardSessionBridge ad;

    /** An ad of the older loaders, which the inner ad serves. */
    public DirichletRewardVideoAd(DirichletRewardVideoInnerAd innerAd) {
        super(innerAd);
        this.ad = null;
    }

    public DirichletRewardVideoAd(RewardSessionBridge ad) {
        this.ad = ad;
        // A weak back-reference, so the bridge does not on its own keep this public ad alive.
        ad.ownerRef = new WeakReference<>(this);
    }

    // --------------- Interaction model -------------
    /**
     * 展示激励视频广告
     *
     *
     * @param activity 上下文
     */
    public void showRewardVideoAd(Activity activity) {
        if (innerAd != null) { innerAd.showRewardVideoAd(activity); return; }
        // The Activity is passed as it is to the bridge; this method does not check it first.
        ad.startOnMainThread(activity);
    }

    public interface RewardAdInteractionListener {
        /**
         * 激励视频广告展示
         */
        void onAdShow();

        /**
         * 激励视频广告被点击
         */
        void onAdClick();

        /**
         * 激励视频奖励验证回调
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        /**
         * 激励视频广告被关闭
         */
        void onAdClose();

    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        if (innerAd != null) { innerAd.setRewardAdInteractionListener(listener); return; }
        // Replaces any listener previously set on the bridge; null clears it.
        ad.adListener = listener;
    }

    // ---------------- Bidding model  ----------------

    /**
     * 竞胜上报接口（Client Bidding）
     *
     * @param price 竞胜价格,单位分
     */
    public void win(long price) {
        if (innerAd != null) { innerAd.win(price); return; }
        // The win price, in cents, is passed unchanged to the bridge's reportDuration.
        ad.reportDuration(price);
    }

    /**
     * 竞败上报接口（Client Bidding）
     *
     * @param winPrice          竞胜价格，将胜者价格放回，单位分
     * @param lossReason        竞败原因
     * @param adnId             竞胜方ID
     */
    public void loss(long winPrice, String lossReason, String adnId) {
        if (innerAd != null) { innerAd.loss(winPrice, adnId, lossReason); return; }
        ad.reportEventWithMeta(winPrice, lossReason, adnId);
    }

    public Map<String, Object> getDirichletExtraInfo() {
        if (innerAd != null) return innerAd.getDirichletExtraInfo();
        return ad.buildTrackParams();
    }

    // ---------------- Show model  ----------------

    /**
     * 广告对象是否可用
     *
     * 广告对象如果可以被展示，则为true
     *
     * @return 可用状态
     */
    public boolean isValid() {
        if (innerAd != null) return innerAd.isValid();
        boolean valid = ad.isActive();
        // The bridge's active state is only an input; the admission bridge gives the answer for
        // code 1.
        return MediationShowAdmissionBridge.isAdmissionReady(ad, 1, valid);
    }

    /**
     * 对象销毁
     */
    public void destroy() {
        if (innerAd != null) { innerAd.destroy(); return; }
        // The field is final, so calls made after destroy still reach the destroyed bridge.
        ad.destroy();
    }
}
