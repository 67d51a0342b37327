/*
 * Wraps a fetched SplashAD, together with its expiry timestamp and request, behind the splash base
 * class. It provides showing, win and loss notifications, price and extra info. innerShow tells
 * the listener which Activity hosts the container, then shows the ad into it. destroy clears the
 * ad so that a later show does nothing.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Map;

public class TapGDTSplashInnerAd extends DirichletSplashInnerAd {

    /**
     * Nulled by destroy. Only innerShow checks for null before using it.
     */
    SplashAD ad;
    long expireTime;
    DirichletAdRequest adRequest;
    public TapGDTSplashInnerAd(SplashAD ad, long expireTime, DirichletAdRequest adRequest) {
        this.ad = ad;
        this.expireTime = expireTime;
        this.adRequest = adRequest;
    }

    @Override
    protected void innerShow(ViewGroup container) {
        if (ad == null) return;
        // The listener is told before showAd runs. It receives the hosting Activity found from the
        // container, or null if none is found.
        getListener().codebitShow(this, resolveActivity(container));
        ad.showAd(container);
    }

    /**
     * Walks the ContextWrapper chain from the view's context. It stops at the first Activity, or
     * returns null when the chain ends or a wrapper returns itself as its base context, which
     * would otherwise loop forever.
     */
    private Activity resolveActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        while (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext == context) {
                break;
            }
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
            context = baseContext;
        }
        return null;
    }

    @Override
    public long getExpirationTimestamp() {
        return expireTime;
    }

    @Override
    public void innerWin(long winnerPrice, long loserPrice, String loserAdnId) {
        // The win and loss prices are converted into the map format the SDK expects by
        // Utils.getWinMap; the loser network id is not passed on.
        ad.sendWinNotification(Utils.getWinMap(winnerPrice, loserPrice));
    }

    @Override
    public void innerLoss(long winnerPrice, String failReason, String winnerAdnId) {
        ad.sendLossNotification(Utils.getLossMap(winnerPrice, failReason, winnerAdnId));
    }

    @Override
    public void destroy() {
        super.destroy();
        ad = null;
    }

    @Override
    public boolean isValid() {
        return ad.isValid();
    }

    @Override
    protected long getAAA() {
        // The ad's eCPM is the price the base class reads.
        return ad.getECPM();
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(ad.getExtraInfo());
    }
}
