/*
 * Exposes a template feed ad in one of two ways: when it is built around an inner ad from the
 * older loaders, each public call is forwarded to that inner ad; otherwise the calls work on an
 * ExpressFeedAdWrapper. On the wrapper path, isValid and both render overloads ask
 * MediationShowAdmissionBridge about the same code 6, passing the wrapper's isActive result,
 * before anything reaches the adapter session. The listener, the bidding reports and the tracking
 * parameters are all stored on or read from that one wrapper.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.group.adapter.AdapterExpressFeedSession;
import com.tapsdk.tapad.group.ads.feed.FeedOption;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;

import java.lang.ref.WeakReference;
import java.util.Map;

public class DirichletExpressFeedAd extends ABDirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> {
    /**
     * Null when the inner-ad constructor is used; each method checks innerAd first and reads this
     * field only when innerAd is null.
     */
    private final ExpressFeedAdWrapper ad;

    /** An ad of the older loaders, which the inner ad serves. */
    public DirichletExpressFeedAd(DirichletExpressFeedInnerAd innerAd) {
        super(innerAd);
        this.ad = null;
    }

    public DirichletExpressFeedAd(ExpressFeedAdWrapper ad) {
        this.ad = ad;
        // The wrapper holds only a weak back-reference to this object, so the wrapper alone does
        // not keep the public ad reachable.
        ad.ownerRef = new WeakReference<>(this);
    }

    /**
     * 判断广告对象是否可用
     *
     * @return true 可用
     */
    public boolean isValid() {
        if (innerAd != null) return innerAd.isValid();
        // The wrapper's isActive result is only an input here; the returned value is whatever the
        // admission bridge answers for code 6 with that flag.
        boolean valid = ad.isActive();
        return MediationShowAdmissionBridge.isAdmissionReady(ad, 6, valid);
    }

    /**
     * 渲染并展示广告
     */
    public void render(FeedOption option) {
        if (innerAd != null) { innerAd.render(option); return; }
        boolean valid = ad.isActive();
        // With no Activity given, the visibility flags are built from the ad's own validity; if
        // admission is refused, the method returns without rendering.
        if (!MediationShowAdmissionBridge.claimAdmission(ad, 6, WindowVisibility.visibilityFlags(valid, false),
                valid)) {
            return;
        }
        ((AdapterExpressFeedSession) ad.adapterSession).render(ExpressFeedAdWrapper.toRenderOptions(option));
    }

    /**
     * 渲染并展示广告
     *
     * @param activity 展示广告的 Activity
     */
    public void render(Activity activity, FeedOption option) {
        if (innerAd != null) { innerAd.render(activity, option); return; }
        boolean valid = ad.isActive();
        // Same admission gate as the one-argument render, except that visibility is derived from
        // the given Activity.
        if (!MediationShowAdmissionBridge.claimAdmission(ad, 6,
                WindowVisibility.activityVisibilityFlags(activity, false), valid)) {
            return;
        }
        ((AdapterExpressFeedSession) ad.adapterSession).render(activity,
                ExpressFeedAdWrapper.toRenderOptions(option));
    }

    public interface ExpressRenderListener {
        /**
         * 模板广告  渲染成功
         * @param adView 模板广告View
         */
        void onRenderSuccess(View adView);

        /**
         * 渲染失败
         */
        void onRenderFail(View adView, DirichletExpressFeedAd ad, int errorCode, String errorMsg);

        /**
         * 广告展示
         */
        void onAdShow(View adView);

        /**
         * 广告被点击
         */
        void onAdClicked(View adView);

        /**
         * 广告点击了关闭按钮
         */
        void onAdClosed(View adView);

    }

    /**
     * 传入模版广告加载过程的监听事件
     *
     * @param renderListener 广告加载过程的监听事件
     */
    public void setExpressRenderListener(ExpressRenderListener renderListener) {
        if (innerAd != null) { innerAd.setExpressRenderListener(renderListener); return; }
        // Only the field on the wrapper is set, so a later call replaces the earlier listener and
        // null clears it.
        ad.renderListener = renderListener;
    }

    public Map<String, Object> getDirichletExtraInfo() {
        if (innerAd != null) return innerAd.getDirichletExtraInfo();
        return ad.buildTrackParams();
    }

    // ---------------- Bidding model  ----------------

    /**
     * 竞胜上报接口（Client Bidding）
     *
     * @param price 竞胜价格,单位分
     */
    public void win(long price) {
        if (innerAd != null) { innerAd.win(price); return; }
        // The win price, in cents, is passed unchanged to the wrapper's reportDuration.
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

    /**
     * 对象销毁
     */
    public void destroy() {
        if (innerAd != null) { innerAd.destroy(); return; }
        // The field is final, so calls made after destroy still reach the same, now destroyed,
        // wrapper.
        ad.destroy();
    }
}
