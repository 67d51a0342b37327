/*
 * Banner variant of the mediated ad. A subclass supplies the network's banner view and its show
 * logic, and this class wraps that view in a DirichletAdView once. It reports show, view and
 * render-failure events to its listener. That listener is a BannerListener created in the
 * constructor, which forwards click, close and show events to an app-level
 * BannerInteractionListener on the main thread.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.view.MotionEvent;
import android.view.View;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.views.DirichletAdView;
import com.tapsdk.tapad.AdViewDefaults;

public abstract class DirichletBannerInnerAd extends DirichletAd<DirichletBannerInnerAd, DirichletBannerAd> {

    @Override
    public AdType getAdType() {
        return AdType.Banner;
    }

    public DirichletBannerInnerAd() {
        super(new BannerListener());
    }

    private volatile DirichletAdView dirichletBannerView = null;

    @Keep
    public void show(final Activity activity, int offsetX, int offsetY) {
        // The listener is notified before the subclass performs the actual show.
        getListener().spaceShow(this, activity);
        innerShow(activity, offsetX, offsetY);
    }

    public View getBannerView() {
        View internalBannerView = getInternalBannerView();
        getListener().spaceGetView(this, internalBannerView);
        // A null network view is reported as a render failure with code -1, and no wrapper is
        // built.
        if (internalBannerView == null) {
            getListener().onRenderFail(this, internalBannerView, -1, "banner view 为空");
            return null;
        }
        Context context = getViewContext(internalBannerView);
        // Without a context no wrapper can be created, so the raw network view is returned.
        if (context == null) return internalBannerView;
        // Double-checked creation: the wrapper is built once, and the same instance is returned on
        // later calls until destroy clears it.
        if (dirichletBannerView == null) {
            synchronized (this) {
                if (dirichletBannerView == null) {
                    dirichletBannerView = new DirichletAdView(context);
                    // Networks other than AD_IQY are wrapped without an explicit size. AD_IQY gets
                    // the slot's accepted express size, where a negative width is replaced by
                    // AdViewDefaults.DEFAULT_WIDTH and the height is passed as given.
                    if (getConfig().getAdNetworkType() != AdNetworkType.AD_IQY) {
                        dirichletBannerView.setAdContent(
                                internalBannerView,
                                "banner",
                                getConfig().getAdNetworkType()
                        );
                    } else {
                        int expressWidth = getAdSlot().expressViewAcceptedWidth;
                        int expressHeight = getAdSlot().expressViewAcceptedHeight;
                        if (expressWidth < 0) {
                            expressWidth = AdViewDefaults.DEFAULT_WIDTH;
                        }
                        dirichletBannerView.setAdContent(
                                internalBannerView,
                                "banner",
                                getConfig().getAdNetworkType(),
                                expressWidth,
                                expressHeight
                        );
                    }
                }
            }
        }
        return dirichletBannerView;
    }

    private Context getViewContext(View view) {
        if (view != null) {
            return view.getContext();
        }
        return null;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The wrapper is destroyed after the base cleanup and the field is cleared, so a later
        // getBannerView would build a new wrapper.
        if (dirichletBannerView != null) {
            dirichletBannerView.destroy();
        }
        dirichletBannerView = null;
    }

    @Keep
    protected abstract void innerShow(Activity activity, int offsetX, int offsetY);

    @Keep
    protected abstract View getInternalBannerView();

    public void setBannerInteractionListener(final DirichletBannerAd.BannerInteractionListener bannerInteractionListener) {
        // The interaction listener is attached only when the listener is a BannerListener.
        if (getListener() instanceof BannerListener) {
            ((BannerListener) getListener()).interactionListener = bannerInteractionListener;
        }
    }

    public static final class BannerListener extends DirichletAdListener<DirichletBannerInnerAd, DirichletBannerAd> {

        public DirichletBannerAd.BannerInteractionListener interactionListener;

        /**
         * Handler on the main looper, so app callbacks run on the UI thread whatever thread
         * reported the event.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        private void notifyClick() {
            // Checked again here because the listener may be replaced or cleared between posting
            // and running.
            if (interactionListener == null) return;
            interactionListener.onAdClick();
        }

        private void notifyClose() {
            if (interactionListener == null) return;
            interactionListener.onAdClose();
        }

        private void notifyShow() {
            if (interactionListener == null) return;
            interactionListener.onAdShow();
        }

        @Override
        public final void onClick(DirichletAd<DirichletBannerInnerAd, DirichletBannerAd> ad, View adView, MotionEvent e) {
            // The base listener handles the event first; the app callback is posted only if an
            // interaction listener is set at that moment.
            super.onClick(ad, adView, e);
            if (interactionListener != null) {
                handler.post(this::notifyClick);
            }
        }

        @Override
        public final void onClose(DirichletAd<DirichletBannerInnerAd, DirichletBannerAd> ad) {
            super.onClose(ad);
            if (interactionListener != null) {
                handler.post(this::notifyClose);
            }
        }

        @Override
        public final void onDestroy(DirichletAd<DirichletBannerInnerAd, DirichletBannerAd> ad) {
            super.onDestroy(ad);
        }

        @Override
        public final void onShow(DirichletAd<DirichletBannerInnerAd, DirichletBannerAd> ad, View adView) {
            super.onShow(ad, adView);
            if (interactionListener != null) {
                handler.post(this::notifyShow);
            }
        }
    }
}
