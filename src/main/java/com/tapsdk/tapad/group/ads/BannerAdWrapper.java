package com.tapsdk.tapad.group.ads;

import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.adapter.AdapterBannerSession;
import com.tapsdk.tapad.group.views.DirichletAdView;

/**
 * 横幅广告 Wrapper。
 */
public final class BannerAdWrapper extends AbstractAdPresenter {

    public DirichletAdView bannerView;
    public DirichletBannerAd.BannerInteractionListener interactionListener;

    public BannerAdWrapper(AdapterBannerSession session) {
        super(session);
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        if (this.interactionListener != null) {
            DirichletBannerAd.BannerInteractionListener listener = this.interactionListener;
            // The listener is captured before posting. The posted call uses it even if the field
            // is cleared in between.
            mainHandler.post(() -> listener.onAdClick());
        }
    }

    @Override
    public final void onClose() {
        this.onCloseClicked();
        this.cancelTimeout();
        if (this.interactionListener != null) {
            DirichletBannerAd.BannerInteractionListener listener = this.interactionListener;
            mainHandler.post(() -> listener.onAdClose());
        }
    }

    @Override
    public final void onReleaseResources() {
        // Detaches the view, drops its content and resets its binding state. The field is nulled
        // last, so a repeat call does nothing.
        DirichletAdView bannerView = this.bannerView;
        if (bannerView != null) {
            // 从父容器移除并清空内容
            if (bannerView.getParent() != null && bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            if (bannerView.contentView != null) {
                bannerView.removeAllViews();
                bannerView.contentView = null;
            }
            bannerView.adType = null;
            bannerView.adNetworkType = null;
            bannerView.isInitialized = false;
            this.bannerView = null;
        }
    }

    @Override
    public final void onShow(View view) {
        super.onShow(view);
        if (this.interactionListener != null) {
            DirichletBannerAd.BannerInteractionListener listener = this.interactionListener;
            mainHandler.post(() -> listener.onAdShow());
        }
    }
}
