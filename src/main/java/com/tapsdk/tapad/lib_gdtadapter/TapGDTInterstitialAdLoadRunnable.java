/*
 * Loads one GDT interstitial for the group. After the init check it builds a UnifiedInterstitialAD
 * on the context cast to Activity. Its listener wraps the ad in TapGDTInterstitialInnerAd on
 * receive and forwards exposure, click, close and render results to that ad's listener. The
 * configured insert style picks the GDT load call, matching the show call the inner ad makes
 * later.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;
import com.tapsdk.tapad.group.model.InterstitialAdLoadRunnable;

import java.util.Collections;

@Keep
public class TapGDTInterstitialAdLoadRunnable extends InterstitialAdLoadRunnable {

    UnifiedInterstitialAD interstitialAD;

    /**
     * null until onADReceive, so callbacks that arrive earlier are dropped by the null checks.
     */
    TapGDTInterstitialInnerAd ad;

    @Override
    protected void loadAd(Context context, DirichletAdRequest adRequest, IAdIpc.IAdLoadListener<DirichletInterstitialInnerAd> adLoadListener) {

        if (!TapGDTManagerHolder.initSuccess.get()) {
            adLoadListener.onLoadFail(9999, "gdt sdk not init");
            return;
        }

        interstitialAD = new UnifiedInterstitialAD((Activity) context, config.getNetworkSpaceId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The wrapper's constructor installs its own media listener on interstitialAD for
                // video events.
                ad = new TapGDTInterstitialInnerAd(interstitialAD);
                adLoadListener.onLoadSuccess(Collections.singletonList(ad));
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                if (ad != null) {
                    // An interstitial has no view to hand over, so null is passed.
                    ad.getListener().onShow(ad, null);
                }
            }

            @Override
            public void onADClicked() {
                if (ad != null) {
                    ad.getListener().onClick(ad, null, null);
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (ad != null) {
                    ad.getListener().onClose(ad);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // The failure passes GDT's own error code and message on unchanged.
                adLoadListener.onLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onRenderSuccess() {
                if (ad != null) {
                    // Render success carries no view and zero sizes.
                    ad.getListener().onRenderSuccess(ad, null, 0, 0);
                }
            }

            @Override
            public void onRenderFail() {
                if (ad != null) {
                    // No error detail comes with this callback, so -1 and an empty message are
                    // passed.
                    ad.getListener().onRenderFail(ad, null, -1, "");
                }
            }
        });
        // insert style 1 loads the regular interstitial, any other style the full screen one
        if (config.getInsertStyle() == 1) {
            // The style checked here must agree with the show call in
            // TapGDTInterstitialInnerAd.innerShow, which tests the same insert style value.
            interstitialAD.loadAD();
        } else {
            interstitialAD.loadFullScreenAD();
        }
    }

}
