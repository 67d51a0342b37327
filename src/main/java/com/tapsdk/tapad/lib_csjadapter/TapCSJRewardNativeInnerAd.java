/*
 * Wraps a TTFeedAd as a rewarded video ad that is shown in a separate framework activity.
 * innerShowRewardVideoAd picks the landscape or portrait activity by the configured screen type.
 * It packs the title, description, compliance fields, icon URL and the logo as PNG bytes into the
 * intent under "dirichlet_ad_info". It also stores a weak reference to this ad in the static map
 * under its track_id, so the activity can look it up. destroy clears valid, destroys the feed ad
 * and removes the map entry.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;
import com.tapsdk.tapad.lib_csjadapter.views.DirichletCSJRewardLandscapeActivity;
import com.tapsdk.tapad.lib_csjadapter.views.DirichletCSJRewardPortraitActivity;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class TapCSJRewardNativeInnerAd extends DirichletRewardVideoInnerAd {

    /**
     * Public, and set to null by destroy.
     */
    public TTFeedAd ad;

    /**
     * isValid needs both this flag and a non-null ad. setValid lets other code switch it directly.
     */
    boolean valid = true;

    /**
     * Keyed by track_id with weak-reference values, so the map never keeps an ad alive. Because it
     * is a WeakHashMap, an entry can also vanish once its key string is no longer strongly
     * reachable.
     */
    public static final WeakHashMap<String, WeakReference<TapCSJRewardNativeInnerAd>> map = new WeakHashMap<>();

    TapCSJRewardNativeInnerAd(TTFeedAd ttFeedAd) {
        this.ad = ttFeedAd;
    }

    @Override
    public void destroy() {
        super.destroy();
        // valid is cleared before the feed ad is destroyed, so isValid turns false even if ad was
        // already null.
        this.valid = false;
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        cleanupFromStaticMap();
    }

    /**
     * 从静态 map 中移除当前广告的条目。
     */
    private void cleanupFromStaticMap() {
        try {
            // Any failure, including a missing extra-info map or a non-String value, is swallowed,
            // so destroy always completes.
            String trackId = (String) getDirichletExtraInfo().get("track_id");
            if (trackId != null) {
                map.remove(trackId);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected long getAAA() {
        // Returns 0 after destroy; otherwise the price comes from Utils.getCSJPrice.
        return ad == null ? 0 : Utils.getCSJPrice(ad);
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        TTFeedAd ad = this.ad;
        if (ad == null) {
            return Collections.emptyMap();
        }
        return UIUtils.transferExtraInfo(ad.getMediaExtraInfo());
    }

    @Override
    public void innerLoss(long price, String lossReason, String winnerName) {
        TTFeedAd ad = this.ad;
        if (ad == null) {
            return;
        }
        // Sends the fixed code "102" and the winner name; lossReason is not used.
        ad.loss((double) price, "102", winnerName);
    }

    @Override
    protected void innerShowRewardVideoAd(Activity activity) {
        // Showing does nothing after destroy or after setValid(false).
        if (!valid) return;
        if (this.ad == null) return;
        // screenType 1：横屏
        Intent intent = getConfig() != null && getConfig().getScreenType() == 1
                ? new Intent(activity, DirichletCSJRewardLandscapeActivity.class)
                : new Intent(activity, DirichletCSJRewardPortraitActivity.class);

        // The same track_id goes into the intent and becomes the map key, which is how the
        // activity finds this instance.
        intent.putExtra("track_id", (String) getDirichletExtraInfo().get("track_id"));

        // 展示页通过 track_id 找回当前广告
        map.put((String) getDirichletExtraInfo().get("track_id"), new WeakReference<TapCSJRewardNativeInnerAd>(this));

        com.bytedance.sdk.openadsdk.ComplianceInfo complianceInfo = this.ad.getComplianceInfo();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The logo travels in the intent as PNG bytes rather than as a Bitmap. PNG is lossless, so
        // the quality value of 100 has no effect.
        this.ad.getAdLogo().compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        intent.putExtra("dirichlet_ad_info", new DirichletAdInfo.Builder()
                .withTitle(this.ad.getTitle())
                .withDescription(this.ad.getDescription())
                .withAppVersion(complianceInfo == null ? "" : complianceInfo.getAppVersion())
                .withDeveloperName(complianceInfo == null ? "" : complianceInfo.getDeveloperName())
                .withFunctionDescUrl(complianceInfo == null ? "" : complianceInfo.getFunctionDescUrl())
                .withPrivacyUrl(complianceInfo == null ? "" : complianceInfo.getPrivacyUrl())
                .withPermissionUrl(complianceInfo == null ? "" : complianceInfo.getPermissionUrl())
                .withIsAppAd(this.ad.getInteractionType() == 4)
                .withAdIconUrl(this.ad.getIcon().getImageUrl())
                .withAdLogoBitmap(outputStream.toByteArray())
                .build());

        // The show is reported to the listener before the activity is started.
        recordId();
        getListener().codebitShow(this, activity);
        activity.startActivity(intent);
    }

    @Override
    public void innerWin(long ecpm, long secondEcpm, String adnName) {
        TTFeedAd ad = this.ad;
        if (ad == null) {
            return;
        }
        // Only ecpm is reported, as a double; secondEcpm and adnName are not used.
        ad.win((double) ecpm);
    }

    @Override
    public boolean isValid() {
        // False once destroyed, once setValid(false) is called, or if the ad was constructed with
        // null.
        return valid && this.ad != null;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
