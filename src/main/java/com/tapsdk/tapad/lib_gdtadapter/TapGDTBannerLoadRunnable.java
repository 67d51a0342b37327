/*
 * Loads one GDT banner for the group's banner request and reports the result through
 * adLoadListener. It fails at once when the GDT manager is not initialised or the context is not
 * an Activity. Otherwise it builds a UnifiedBannerView whose listener wraps the view in
 * TapGDTBannerInnerAd on receive and forwards exposure, close and click to that ad's listener.
 * Layout size comes from the request's accepted width and height, and only then does loadAD start
 * the request.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.group.model.BannerAdLoadRunnable;

import java.util.Collections;

@Keep
public class TapGDTBannerLoadRunnable extends BannerAdLoadRunnable {

    /**
     * Kept in fields so the anonymous listener can reach the view and the wrapper created later in
     * onADReceive.
     */
    UnifiedBannerView bannerView;
    TapGDTBannerInnerAd ad;

    @Override
    protected void loadAd(Context context, DirichletAdRequest adRequest, IAdIpc.IAdLoadListener<DirichletBannerInnerAd> adLoadListener) {
        if (!TapGDTManagerHolder.initSuccess.get()) {
            adLoadListener.onLoadFail(9999, "gdt sdk not init");
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            adLoadListener.onLoadFail(9999, "context 上下文错误，请传入 activity");
            return;
        }
        // The listener reads the bannerView field, which is assigned when the constructor returns
        // and before loadAD starts the request.
        bannerView = new UnifiedBannerView(activity, config.getNetworkSpaceId(), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                // ad stays null until onADReceive, so the other callbacks check it and drop any
                // events that arrive before it.
                ad = new TapGDTBannerInnerAd(bannerView);
                adLoadListener.onLoadSuccess(Collections.singletonList(ad));
            }

            @Override
            public void onADExposure() {
                if (ad != null) {
                    ad.getListener().onShow(ad, bannerView);
                }
            }

            @Override
            public void onADClosed() {
                if (ad != null) {
                    ad.getListener().onClose(ad);
                }
            }

            @Override
            public void onADClicked() {
                if (ad != null) {
                    // No view or click position is available here, so both are passed as null.
                    ad.getListener().onClick(ad, null, null);
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // The failure passes GDT's own error code and message on unchanged.
                adLoadListener.onLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        });

        // -1 or 0 means the accepted size was not set
        if (adRequest.expressViewAcceptedWidth == -1 || adRequest.expressViewAcceptedWidth == 0) {
            // With no width, the banner gets full width; a set width with no height keeps the
            // width and wraps the height, so 600 x 0 becomes 600 x WRAP_CONTENT; when both are set
            // they are used as given.
            bannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        } else if (adRequest.expressViewAcceptedHeight == -1 || adRequest.expressViewAcceptedHeight == 0) {
            bannerView.setLayoutParams(new FrameLayout.LayoutParams(adRequest.expressViewAcceptedWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            bannerView.setLayoutParams(new FrameLayout.LayoutParams(adRequest.expressViewAcceptedWidth, adRequest.expressViewAcceptedHeight));
        }
        bannerView.setRefresh(0);
        // Loading starts only after the listener and layout params are in place.
        bannerView.loadAD();
    }
}
