/*
 * Public banner ad with two backing modes. When built from an inner ad, every call is delegated to
 * that ad; otherwise it drives a BannerAdWrapper and its adapter banner session. The wrapper path
 * reports view and show facts and must obtain a show admission before returning or showing the
 * banner. It wraps the provider's view in a DirichletAdView that is created once and cached on the
 * wrapper. Bidding results, extra info, validity checks and destroy are forwarded to the wrapper.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.adapter.AdapterBannerSession;
import com.tapsdk.tapad.group.adapter.AdapterViewSupport;
import com.tapsdk.tapad.group.views.DirichletAdView;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;

import java.lang.ref.WeakReference;
import java.util.Map;

public class DirichletBannerAd extends ABDirichletAd<DirichletBannerInnerAd, DirichletBannerAd> {
    private final BannerAdWrapper ad;

    /** An ad of the older loaders, which the inner ad serves. */
    public DirichletBannerAd(DirichletBannerInnerAd innerAd) {
        super(innerAd);
        this.ad = null;
    }

    public DirichletBannerAd(BannerAdWrapper ad) {
        this.ad = ad;
        // The wrapper gets only a weak back-reference, so it does not keep this ad object alive.
        ad.ownerRef = new WeakReference<>(this);
    }

    public interface BannerInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    public void setBannerInteractionListener(BannerInteractionListener listener) {
        if (innerAd != null) { innerAd.setBannerInteractionListener(listener); return; }
        // In wrapper mode, the listener is stored on the wrapper.
        ad.interactionListener = listener;
    }

    public View getBannerView() {
        if (innerAd != null) return innerAd.getBannerView();
        final BannerAdWrapper state = ad;
        View bannerView = ((AdapterBannerSession) state.adapterSession).getView();
        // The view-show and fact reports happen before the null check, so a missing view is still
        // reported (as null) before the render failure is raised.
        AdEventTracker.reportViewShow(state, bannerView);
        MediationControl.reportFacts(22,
                AdEventTracker.buildParams(state, 0, "", null, bannerView));
        if (bannerView == null) {
            state.onRenderFailure(null, -1, "banner view 为空");
            return null;
        }
        boolean moduleActive = state.isActive();
        // If admission is refused, null is returned and no wrapper view is created or cached.
        if (!MediationShowAdmissionBridge.claimAdmission(state, 4,
                WindowVisibility.visibilityFlags(true, false),
                moduleActive)) {
            return null;
        }

        Context ctx = bannerView.getContext();
        // Without a context, the provider's raw view is returned unwrapped and nothing is cached.
        if (ctx == null) return bannerView;
        // The wrapper view is built only on the first successful call; later calls return the
        // cached wrapper without adding the provider's view again.
        if (state.bannerView == null) {
            state.bannerView = new DirichletAdView(ctx);
            AdSessionInfo info = state.sessionInfo.get();
            // With no session info, the network type is null, which differs from AD_IQY, so the
            // general branch is taken.
            boolean isIqy = (info == null
                    ? null
                    : info.networkType) == AdNetworkType.AD_IQY;

            if (!isIqy) {
                DirichletAdView overlayView = state.bannerView;
                info = state.sessionInfo.get();
                // In the general branch, the DirichletAdView places the content itself from the
                // view, the ad type and the network type.
                overlayView.setAdContent(bannerView, "banner",
                        info == null
                                ? null
                                : info.networkType);
            } else {
                info = state.sessionInfo.get();
                // The width and height come from the session info, or -1 when it is absent. A
                // negative width falls back to the screen width in pixels, while a height of -1
                // acts as MATCH_PARENT if these params are used.
                int w = info == null ? -1 : info.width;
                info = state.sessionInfo.get();
                int hh = info == null ? -1 : info.height;

                if (w < 0) w = AdapterViewSupport.screenWidthPx(ctx);

                DirichletAdView overlayView = state.bannerView;
                info = state.sessionInfo.get();
                AdNetworkType adt = info == null
                        ? null
                        : info.networkType;

                // Manual placement runs while holding the view's lock and throws
                // IllegalStateException if the view is not yet initialized. That exception
                // propagates out of getBannerView.
                synchronized (overlayView) {
                    if (!overlayView.isInitialized)
                        throw new IllegalStateException("DirichletAdView not initialized");

                    overlayView.adNetworkType = adt;
                    overlayView.removeAllViews();

                    overlayView.contentView = bannerView;
                    overlayView.adType = "banner";

                    // The provider view's own FrameLayout params are reused when present;
                    // otherwise a new set of w by hh params is built.
                    FrameLayout.LayoutParams lp =
                            bannerView.getLayoutParams() instanceof FrameLayout.LayoutParams
                                    ? (FrameLayout.LayoutParams) bannerView.getLayoutParams()
                                    : new FrameLayout.LayoutParams(w, hh);

                    overlayView.addView(bannerView, lp);
                }
            }
        }
        return state.bannerView;
    }

    public void show(Activity activity, int adPlaceType, int adstyle) {
        if (innerAd != null) { innerAd.show(activity, adPlaceType, adstyle); return; }
        final BannerAdWrapper state = ad;
        boolean moduleActive = state.isActive();
        // If admission is refused for the activity's visibility, the method returns without
        // reporting or showing anything.
        if (!MediationShowAdmissionBridge.claimAdmission(
                state, 4,
                WindowVisibility.activityVisibilityFlags(activity, false), moduleActive)) return;
        MediationControl.reportFacts(23,
                AdEventTracker.buildParams(state, 0, "", activity, null));

        AdEventTracker.reportActivityShow(state, activity);
        // A false result from the session's show is reported as a render failure.
        if (!((AdapterBannerSession) state.adapterSession).show(activity, adPlaceType, adstyle))
            state.onRenderFailure(null, -1, "banner view 为空");
    }

    public void win(long winPrice) {
        if (innerAd != null) { innerAd.win(winPrice); return; }
        // The win price is passed to the wrapper's reportDuration.
        ad.reportDuration(winPrice);
    }

    public void loss(long winPrice, String lossReason, String winAdnId) {
        // The inner ad takes the winning network id before the loss reason, so the arguments are
        // reordered here.
        if (innerAd != null) { innerAd.loss(winPrice, winAdnId, lossReason); return; }
        ad.reportEventWithMeta(winPrice, lossReason, winAdnId);
    }

    public Map<String, Object> getDirichletExtraInfo() {
        if (innerAd != null) return innerAd.getDirichletExtraInfo();
        return ad.buildTrackParams();
    }

    public boolean isValid() {
        if (innerAd != null) return innerAd.isValid();
        boolean moduleActive = ad.isActive();
        // Validity checks the same admission kind that show claims, but without claiming it.
        return MediationShowAdmissionBridge.isAdmissionReady(ad, 4, moduleActive);
    }

    public void destroy() {
        if (innerAd != null) { innerAd.destroy(); return; }
        ad.destroy();
    }
}
