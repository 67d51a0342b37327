/*
 * Wraps a GDT UnifiedInterstitialAD as the group's interstitial ad. The constructor installs a
 * media listener that relays video init, ready, start, pause, completion and error events to the
 * group listener. It remembers the duration from onVideoReady so the completion report can carry
 * it. Showing calls codebitShow first, then show or showFullScreenAD according to the insert
 * style. That style must match the load call chosen by TapGDTInterstitialAdLoadRunnable.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Map;

public class TapGDTInterstitialInnerAd extends DirichletInterstitialInnerAd {

    UnifiedInterstitialAD ad;

    TapGDTInterstitialInnerAd(UnifiedInterstitialAD ad) {
        this.ad = ad;
        // The listener is installed at construction, so video events during the show reach
        // getListener.
        ad.setMediaListener(new UnifiedInterstitialMediaListener() {

            // Stays 0 until onVideoReady, so a completion without a ready event reports 0.
            private long duration;

            @Override
            public void onVideoInit() {
                getListener().onVideoInit(TapGDTInterstitialInnerAd.this);
            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady(long videoDuration) {
                // A ready event with 15000 stores 15000, which onVideoComplete passes on, in the
                // unit GDT gives.
                duration = videoDuration;
                getListener().onVideoPrepared(TapGDTInterstitialInnerAd.this);
            }

            @Override
            public void onVideoStart() {
                getListener().onVideoStart(TapGDTInterstitialInnerAd.this);
            }

            @Override
            public void onVideoPause() {
                getListener().onVideoPause(TapGDTInterstitialInnerAd.this);
            }

            @Override
            public void onVideoComplete() {
                getListener().onVideoComplete(TapGDTInterstitialInnerAd.this, duration);
            }

            @Override
            public void onVideoError(com.qq.e.comm.util.AdError adError) {
                // The video error passes GDT's code and message on unchanged.
                getListener().onVideoError(TapGDTInterstitialInnerAd.this, adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onVideoPageOpen() {

            }

            @Override
            public void onVideoPageClose() {

            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // The group-side cleanup in super.destroy runs before the GDT ad is released.
        ad.destroy();
    }

    @Override
    protected long getAAA() {
        // Returns the eCPM reported by the GDT ad.
        return ad.getECPM();
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(ad.getExtraInfo());
    }

    @Override
    public void innerLoss(long price, String lossReason, String adnId) {
        // The loss notice is built from price, reason and adnId.
        ad.sendLossNotification(Utils.getLossMap(price, lossReason, adnId));
    }

    @Override
    protected void innerShow(Activity activity) {
        // report the show, then display in the configured insert style
        getListener().codebitShow(this, activity);
        if (getConfig().getInsertStyle() == 1) {
            // The insert style test must match the one in the load runnable, which picks loadAD or
            // loadFullScreenAD the same way.
            ad.show(activity);
        } else {
            ad.showFullScreenAD(activity);
        }
    }

    @Override
    public void innerWin(long winPrice, long secondPrice, String secondTag) {
        // The win notice is built from winPrice and secondPrice.
        ad.sendWinNotification(Utils.getWinMap(winPrice, secondPrice));
    }

    @Override
    public boolean isValid() {
        return ad.isValid();
    }
}
