/*
 * Wraps a reward video ad object and passes price, extra info, win and loss reports, and showing
 * straight through to it. Once destroy clears the reference, each method does nothing or returns
 * an empty or zero value. Unlike the native variant, it shows the ad with the ad's own showAD call
 * rather than a separate activity.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;

public class TapGDTRewardVideoInnerAd extends DirichletRewardVideoInnerAd {
    RewardVideoAD ad;

    TapGDTRewardVideoInnerAd(RewardVideoAD ad) {
        this.ad = ad;
    }

    @Override
    public void destroy() {
        // Only drops the reference; no destroy method is called on the ad object itself.
        super.destroy();
        ad = null;
    }

    @Override
    protected long getAAA() {
        if (ad == null) {
            return 0L;
        }
        return ad.getECPM();
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        if (ad == null) {
            return Collections.emptyMap();
        }
        return UIUtils.transferExtraInfo(ad.getExtraInfo());
    }

    @Override
    public void innerLoss(long winPrice, String lossReason, String adnId) {
        // Does nothing after destroy; the loss map comes from Utils.getLossMap.
        if (ad != null) ad.sendLossNotification(Utils.getLossMap(winPrice, lossReason, adnId));
    }

    @Override
    protected void innerShowRewardVideoAd(Activity activity) {
        if (ad != null) {
            // The listener is notified before showAD, and neither runs after destroy.
            getListener().codebitShow(this, activity);
            ad.showAD(activity);
        }
    }

    @Override
    public void innerWin(long secPrice, long ownPrice, String adnId) {
        if (ad != null) ad.sendWinNotification(Utils.getWinMap(secPrice, ownPrice));
    }

    @Override
    public boolean isValid() {
         // Returns false after destroy, and otherwise defers to the ad's own validity check.
         if (ad != null && ad.isValid()) {
             return true;
         } else {
             return false;
         }
    }
}
