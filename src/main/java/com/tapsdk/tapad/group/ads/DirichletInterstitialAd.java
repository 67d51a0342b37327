/*
 * Presents an interstitial ad either by forwarding each call to an inner ad from the older loaders
 * or, when there is none, by driving an InterstitialAdWrapper. On the wrapper path, show first
 * claims admission from MediationShowAdmissionBridge with code 2, the same code isValid queries.
 * It then reports fact 23 and picks one of three presentation routes, depending on which session
 * the wrapper holds. The listener, the bidding reports and the tracking parameters are stored on
 * or read from the same wrapper.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;

import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;
import com.tapsdk.tapad.internal.selfrender.InterstitialAdController;

import java.lang.ref.WeakReference;
import java.util.Map;

public class DirichletInterstitialAd extends ABDirichletAd<DirichletInterstitialInnerAd, DirichletInterstitialAd> {
    /**
     * Null when built from an inner ad; each method reads it only after finding innerAd null.
     */
    private final InterstitialAdWrapper ad;

    /** An ad of the older loaders, which the inner ad serves. */
    public DirichletInterstitialAd(DirichletInterstitialInnerAd innerAd) {
        super(innerAd);
        this.ad = null;
    }

    public DirichletInterstitialAd(InterstitialAdWrapper ad) {
        this.ad = ad;
        // A weak back-reference, so the wrapper does not on its own keep this public ad alive.
        ad.ownerRef = new WeakReference<>(this);
    }

    // --------------- Interaction model -------------
    /**
     * 设置广告互动监听回调
     *
     * @param interactionListener 广告互动监听回调
     */
    public void setInteractionListener(InterstitialAdInteractionListener interactionListener) {
        if (innerAd != null) { innerAd.setInteractionListener(interactionListener); return; }
        // Replaces any listener set earlier on the wrapper; null clears it.
        ad.interstitialListener = interactionListener;
    }

    public interface InterstitialAdInteractionListener {

        /**
         * 广告展示
         */
        void onAdShow();

        /**
         * 广告被点击
         */
        void onAdClick();

        /**
         * 广告关闭
         */
        void onAdClose();

    }

    // ---------------- Bidding model  ----------------

    /**
     * 竞胜上报接口（Client Bidding）
     *
     * @param price 竞胜价格,单位分
     */
    public void win(long price) {
        if (innerAd != null) { innerAd.win(price); return; }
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

    // --------------- Show model --------------------

    /**
     * 展示广告
     */
    public void show(Activity activity) {
        if (innerAd != null) { innerAd.show(activity); return; }
        boolean valid = ad.isActive();
        // Visibility is taken from the Activity; a refused admission returns before fact 23 is
        // reported or anything is rendered.
        if (!MediationShowAdmissionBridge.claimAdmission(ad, 2,
                WindowVisibility.activityVisibilityFlags(activity, false), valid)) {
            return;
        }
        // before show reporting
        MediationControl.reportFacts(23, AdEventTracker.buildParams(ad, 0, "", activity, null));

        // A native session takes precedence over a hosted one when both are set; the controller
        // gets the wrapper's event sink and the wrapper itself.
        if (ad.nativeSession != null) {
            InterstitialAdController renderer = new InterstitialAdController(activity, ad.eventSink, ad);
            renderer.render();
            // The renderer is recorded only after render() returns, so a throwing render leaves no
            // renderer on the wrapper.
            ad.renderer = renderer;
        } else if (ad.hostedSession != null) {
            // For a hosted session, the show is reported before the Activity is handed to the
            // session, so the report is sent even if the session's show then throws.
            AdEventTracker.reportActivityShow(ad, activity);
            ad.hostedSession.show(activity);
        } else {
            // With neither session present, the failure goes through the wrapper with code -1 and
            // no view, after admission has already been claimed.
            ad.onRenderFailure(null, -1, "Interstitial session has no presentation capability");
        }
    }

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
        // Code 2 matches the one show claims with, so this answer comes from the same admission
        // check show uses.
        return MediationShowAdmissionBridge.isAdmissionReady(ad, 2, valid);
    }

    /**
     * 对象销毁
     */
    public void destroy() {
        if (innerAd != null) { innerAd.destroy(); return; }
        // The field is final, so any later call reaches the destroyed wrapper.
        ad.destroy();
    }
}
