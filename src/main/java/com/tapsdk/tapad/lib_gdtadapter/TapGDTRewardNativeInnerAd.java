/*
 * Wraps a native unified ad as a reward video ad shown in a separate activity.
 * innerShowRewardVideoAd picks the landscape or portrait activity by screen type. It packs the
 * ad's text and compliance fields into a DirichletAdInfo extra. It then records a weak reference
 * to itself in the static map under the same track id it puts in the intent, so the activity can
 * find the ad. destroy releases the ad data and removes that map entry. isValid requires both the
 * local flag and the ad's own validity.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Intent;

import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;
import com.tapsdk.tapad.lib_gdtadapter.view.DirichletGDTRewardLandscapeActivity;
import com.tapsdk.tapad.lib_gdtadapter.view.DirichletGDTRewardPortraitActivity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class TapGDTRewardNativeInnerAd extends DirichletRewardVideoInnerAd {

    public NativeUnifiedADData ad;

    /**
     * A local switch that setValid can change and destroy clears. Both isValid and
     * innerShowRewardVideoAd require it.
     */
    private boolean isValid = true;


    TapGDTRewardNativeInnerAd(NativeUnifiedADData ad) {
        this.ad = ad;
    }

    /** Removes this ad's entry from the static map. */
    private void cleanupFromStaticMap() {
        try {
            // Reads the track id from the extra info. Any exception is swallowed, so destroy
            // always finishes.
            String trackId = (String) getDirichletExtraInfo().get("track_id");
            if (trackId != null) {
                map.remove(trackId);
            }
        } catch (Exception ignore) {}
    }

    @Override
    public void destroy() {
        super.destroy();
        // The flag is cleared before the ad is destroyed, so isValid reports false from this point
        // on.
        isValid = false;
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        cleanupFromStaticMap();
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
        if (ad == null) {
            return;
        }
        ad.sendLossNotification(Utils.getLossMap(winPrice, lossReason, adnId));
    }

    @Override
    protected void innerShowRewardVideoAd(Activity activity) {
        // Returns silently when the ad was invalidated or destroyed, without notifying the
        // listener.
        if (!isValid || ad == null) {
            return;
        }
        Intent intent = null;
        // Screen type 1 selects the landscape activity; any other type, or no config, selects
        // portrait.
        if (getConfig() != null && getConfig().getScreenType() == 1) {
            intent = new Intent(activity, DirichletGDTRewardLandscapeActivity.class);
        } else {
            intent = new Intent(activity, DirichletGDTRewardPortraitActivity.class);
        }
        intent.putExtra("track_id", (String) getDirichletExtraInfo().get("track_id"));
        // The key is the track id also put in the intent, which links the started activity to this
        // ad. The entry is removed again in destroy.
        map.put((String) getDirichletExtraInfo().get("track_id"), new WeakReference<TapGDTRewardNativeInnerAd>(this));
        recordId();
        // The compliance info may be null; each field taken from it then becomes "".
        NativeUnifiedADAppMiitInfo compliance = ad.getAppMiitInfo();
        intent.putExtra("dirichlet_ad_info",new DirichletAdInfo.Builder()
                .withTitle(ad.getTitle())
                .withDescription(ad.getDesc())
                .withAppVersion(compliance == null ? "" : compliance.getVersionName())
                .withDeveloperName(compliance == null ? "" : compliance.getAuthorName())
                .withFunctionDescUrl(compliance == null ? "" : compliance.getDescriptionUrl())
                .withPrivacyUrl(compliance == null ? "" : compliance.getPrivacyAgreement())
                .withPermissionUrl(compliance == null ? "" : compliance.getPermissionsUrl())
                .withIsAppAd(ad.isAppAd())
                .withAdIconUrl(ad.getIconUrl())
                .build());
        // The listener is told the ad is showing before the activity is started.
        getListener().codebitShow(TapGDTRewardNativeInnerAd.this, activity);
        activity.startActivity(intent);
    }

    @Override
    public void innerWin(long secPrice, long ownPrice, String adnId) {
        if (ad == null) {
            return;
        }
        ad.sendWinNotification(Utils.getWinMap(secPrice, ownPrice));
    }

    @Override
    public boolean isValid() {
        if (!isValid) {
            return false;
        }
        if (ad != null && ad.isValid()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lets code outside this class mark the ad unusable (or usable again); isValid still also
     * checks the ad itself.
     */
    public void setValid(boolean valid) {
        isValid = valid;
    }

    // Ads being shown, keyed by track id, for the reward activities to look up

    public static final WeakHashMap<String, WeakReference<TapGDTRewardNativeInnerAd>> map = new WeakHashMap<>();
}
