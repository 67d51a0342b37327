/*
 * Wraps a loaded TapBannerAd as an adapter banner session, passing lifecycle, display, price and
 * bidding calls straight to the ad. The constructor registers a BannerInteractionRelay on the ad,
 * which forwards interactions to whatever sink setEventSink last stored. Events that arrive before
 * a sink is set are lost.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterBannerSession;
import com.tapsdk.tapad.lib_tapadadapter.utils.BiddingNotifications;

import java.util.Map;

public final class TapBannerSession implements AdapterBannerSession {
    public final TapBannerAd bannerAd;
    /**
     * Volatile so that a sink set on one thread is seen by the relay when it reads the field from
     * ad callbacks; the field is null until setEventSink is called.
     */
    public volatile AdapterAdEventSink eventSink;

    public TapBannerSession(TapBannerAd value) {
        bannerAd = value;
        bannerAd.setBannerInteractionListener(new BannerInteractionRelay(this));
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void destroy() {
        bannerAd.dispose();
    }

    @Override
    public boolean isValid() {
        return bannerAd.isValid();
    }

    @Override
    public View getView() {
        return bannerAd.getBannerView();
    }

    @Override
    public boolean show(Activity activity, int widthPx, int heightPx) {
        // A null activity returns false without touching the ad; otherwise the method returns true
        // once the ad's show call returns.
        if (activity == null) {
            return false;
        }
        bannerAd.show(activity, widthPx, heightPx);
        return true;
    }

    @Override
    public void sendWin(long winCpm, long secondCpm, String partnerId) {
        bannerAd.sendWinNotification(BiddingNotifications.create(winCpm, secondCpm));
    }

    @Override
    public void sendLoss(long lossCpm, String winnerPartnerId, String lossReason) {
        bannerAd.sendLossNotification(BiddingNotifications.create(lossCpm, lossReason));
    }

    @Override
    public long getPrice() {
        return bannerAd.getPrice();
    }

    @Override
    public Map getMetadata() {
        return bannerAd.getMediaExtraInfo();
    }
}
