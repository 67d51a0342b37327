/*
 * Wraps a splash ad that forwards to an inner ad from the older loaders when one exists and
 * otherwise drives a SplashAdImpl. On that path, show claims admission with code 3, treating the
 * presence of a container as its visibility. It then looks for the Activity behind the container's
 * Context so that fact 23 can be reported with it, and finally asks the implementation to show in
 * the container. The expiration timestamp is read from the AdapterSplashSession.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.adapter.AdapterSplashSession;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;

import java.lang.ref.WeakReference;
import java.util.Map;

public class DirichletSplashAd extends ABDirichletAd<DirichletSplashInnerAd, DirichletSplashAd> {

    /**
     * Null when built from an inner ad; each method checks innerAd before using it.
     */
    private final SplashAdImpl ad;

    /** An ad of the older loaders, which the inner ad serves. */
    public DirichletSplashAd(DirichletSplashInnerAd innerAd) {
        super(innerAd);
        this.ad = null;
    }

    public DirichletSplashAd(SplashAdImpl ad) {
        this.ad = ad;
        // A weak back-reference, so the implementation does not keep this object reachable by
        // itself.
        ad.ownerRef = new WeakReference<>(this);
    }

    // ---------------- SDK property  ----------------

    public long getExpirationTimestamp() {
        if (innerAd != null) return innerAd.getExpirationTimestamp();
        // The session is cast on each call, so a session of another type throws
        // ClassCastException.
        return ((AdapterSplashSession) ad.adapterSession).getExpirationTimestamp();
    }

    // --------------- Interaction model -------------
    public interface AdInteractionListener {
        /**
         * 开屏展示
         */
        void onAdShow();

        /**
         * 开屏被点击
         */
        void onAdClick();

        /*
         * 开屏关闭
         */
        void onAdClose();

    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        if (innerAd != null) { innerAd.setSplashInteractionListener(listener); return; }
        ad.adListener = listener;
    }

    public void show(ViewGroup viewGroup) {
        if (innerAd != null) { innerAd.show(viewGroup); return; }
        boolean valid = ad.isActive();
        // A null container counts as not visible when admission is claimed.
        boolean visible = viewGroup != null;
        if (!MediationShowAdmissionBridge.claimAdmission(ad, 3,
                WindowVisibility.visibilityFlags(visible, false), valid)) {
            return;
        }
        Activity activity = null;
        if (viewGroup != null) {
            Context ctx = viewGroup.getContext();
            if (ctx instanceof Activity) {
                activity = (Activity) ctx;
            } else {
                // 沿 ContextWrapper 链向下查找 Activity
                Context cur = ctx;
                // For a ContextThemeWrapper around an Activity, the first base is the Activity and
                // the search ends there. If the chain reaches a base that is neither a
                // ContextWrapper nor an Activity, activity stays null.
                while (cur instanceof ContextWrapper) {
                    Context base = ((ContextWrapper) cur).getBaseContext();
                    // A wrapper whose base is itself would make the loop spin forever, so the
                    // search stops there.
                    if (base == cur) {
                        break;
                    }
                    if (base instanceof Activity) {
                        activity = (Activity) base;
                        break;
                    }
                    cur = base;
                }
            }
        }
        // Fact 23 is reported even when no Activity was found, with null in its place.
        MediationControl.reportFacts(23, AdEventTracker.buildParams(ad, 0, "", activity, null));
        // The container is passed on as given, once admission has been granted.
        ad.showInContainer(viewGroup);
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

    //---------------- Show model  ----------------

    /**
     * 对象销毁
     */
    public void destroy() {
        if (innerAd != null) { innerAd.destroy(); return; }
        // The field is final, so later calls still reach the destroyed implementation.
        ad.destroy();
    }
}
