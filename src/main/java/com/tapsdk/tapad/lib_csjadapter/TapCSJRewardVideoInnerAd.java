/*
 * Wraps one loaded reward video ad from the ad SDK as a DirichletRewardVideoInnerAd and turns the
 * SDK's interaction and download callbacks into calls on getListener(). The constructor registers
 * both SDK listeners at once, so every later event reaches the shared listener through these
 * anonymous classes. Reward events pass through the single didForwardReward flag, so at most one
 * reward report is sent per instance. After destroy clears ad, isValid returns false, showing does
 * nothing and getMediaExtraInfo returns an empty map.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapCSJRewardVideoInnerAd extends DirichletRewardVideoInnerAd {
    /**
     * Shared by onRewardVerify and onRewardArrived. Whichever callback wins compareAndSet forwards
     * the reward, so the listener's onRewardVerify fires at most once even if the SDK sends both.
     */
    private final AtomicBoolean didForwardReward = new AtomicBoolean(false);

    /**
     * Set to null by destroy. getMediaExtraInfo, innerShowRewardVideoAd and isValid check for null
     * before using it.
     */
    private TTRewardVideoAd ad;

    public TapCSJRewardVideoInnerAd(TTRewardVideoAd ad) {
        this.ad = ad;

        // Each callback calls getListener() when the event fires rather than capturing the
        // listener here.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                getListener().onShow(TapCSJRewardVideoInnerAd.this, null);
            }

            @Override
            public void onAdVideoBarClick() {
                getListener().onClick(TapCSJRewardVideoInnerAd.this, null, null);
            }

            @Override
            public void onAdClose() {
                getListener().onClose(TapCSJRewardVideoInnerAd.this);
            }

            @Override
            public void onVideoComplete() {
                getListener().onVideoComplete(TapCSJRewardVideoInnerAd.this, 0);
            }

            @Override
            public void onVideoError() {
                // The SDK callback has no code or message, so a fixed -1 and an empty string are
                // sent.
                getListener().onVideoError(TapCSJRewardVideoInnerAd.this, -1, "");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Losing the race means the other reward callback has already forwarded, so return
                // to avoid a second report.
                if (!didForwardReward.compareAndSet(false, true)) return;

                getListener().onRewardVerify(TapCSJRewardVideoInnerAd.this, rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
            }

            @Override
            public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle bundle) {
                if (!didForwardReward.compareAndSet(false, true)) return;

                // Defaults come from the request slot: amount 0 and an empty name when there is no
                // slot. A null name also becomes empty, so the listener never receives null.
                DirichletAdRequest adRequest = getAdSlot();
                int rewardAmount = adRequest == null ? 0 : adRequest.rewardAmount;
                String rewardName = "";
                if (adRequest != null) {
                    rewardName = adRequest.rewardName;
                    if (rewardName == null) rewardName = "";
                }
                // Starts as 0 when verified and -1 otherwise, unless the bundle overrides it
                // below.
                int errorCode = rewardVerify ? 0 : -1;
                String errorMsg = "";

                // Bundle values override the defaults one key at a time. Ints are read only when
                // the key exists, because getInt would return 0 for a missing key. Strings are
                // used only when they are non-null. Example: slot amount 10 and name "coin", with
                // a bundle that holds only amount 20, forwards 20 and "coin".
                if (bundle != null) {
                    if (bundle.containsKey("reward_extra_key_reward_amount"))
                        rewardAmount = bundle.getInt("reward_extra_key_reward_amount");
                    String extraRewardName = bundle.getString("reward_extra_key_reward_name");
                    if (extraRewardName != null) rewardName = extraRewardName;
                    if (bundle.containsKey("reward_extra_key_error_code"))
                        errorCode = bundle.getInt("reward_extra_key_error_code");
                    String extraErrorMsg = bundle.getString("reward_extra_key_error_msg");
                    if (extraErrorMsg != null) errorMsg = extraErrorMsg;
                }

                getListener().onRewardVerify(TapCSJRewardVideoInnerAd.this, rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
            }

            @Override
            public void onSkippedVideo() {
                getListener().onSkip(TapCSJRewardVideoInnerAd.this);
            }
        });

        ad.setDownloadListener(new TTAppDownloadListener() {
            // True while a start event has been sent and no pause or failure has followed. This
            // makes onDownloadStart fire once per run of active callbacks, and again after a
            // resume.
            private final AtomicBoolean isDownloading = new AtomicBoolean(false);

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long downloadProgress, long totalBytes, String fileName, String appName) {
                // On the first active callback with progress above zero, the progress event goes
                // out before onDownloadStart.
                if (downloadProgress > 0) {
                    getListener().onDownloadProgress(TapCSJRewardVideoInnerAd.this, downloadProgress, downloadProgress, totalBytes, appName, fileName);
                }

                if (isDownloading.compareAndSet(false, true)) {
                    getListener().onDownloadStart(TapCSJRewardVideoInnerAd.this, downloadProgress, appName, fileName);
                }
            }

            @Override
            public void onDownloadPaused(long downloadProgress, long totalBytes, String fileName, String appName) {
                // Clearing the flag lets the next onDownloadActive after a resume send
                // onDownloadStart again.
                isDownloading.set(false);
                getListener().onDownloadPause(TapCSJRewardVideoInnerAd.this, downloadProgress, downloadProgress, totalBytes, appName, fileName);
            }

            @Override
            public void onDownloadFailed(long downloadProgress, long totalBytes, String fileName, String appName) {
                isDownloading.set(false);
                getListener().onDownloadError(TapCSJRewardVideoInnerAd.this, downloadProgress, downloadProgress, totalBytes, appName, fileName, -1, "");
            }

            // hasFinished and hasInstalled are never reset, so completion and install are each
            // reported at most once for this ad.
            final AtomicBoolean hasFinished = new AtomicBoolean(false);

            @Override
            public void onDownloadFinished(long downloadProgress, String fileName, String appName) {
                if (hasFinished.compareAndSet(false, true)) {
                    getListener().onDownloadComplete(TapCSJRewardVideoInnerAd.this, downloadProgress, downloadProgress, appName, fileName);
                }
            }

            final AtomicBoolean hasInstalled = new AtomicBoolean(false);

            @Override
            public void onInstalled(String fileName, String appName) {
                if (hasInstalled.compareAndSet(false, true)) {
                    // 视频插件没有进度
                    getListener().onInstalled(TapCSJRewardVideoInnerAd.this, 0, appName, fileName);
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // After base cleanup the SDK ad is dropped, which makes isValid false and turns
        // innerShowRewardVideoAd into a no-op.
        ad = null;
    }

    @Override
    protected long getAAA() {
        return Utils.getCSJPrice(ad);
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        if (ad == null) return Collections.emptyMap();
        return UIUtils.transferExtraInfo(ad.getMediaExtraInfo());
    }

    /**
     * Sends the price as a double together with the fixed reason "102" and the winner name.
     * lossReason is not forwarded.
     */
    @Override
    public void innerLoss(long price, String lossReason, String winnerName) {
        ad.loss((double) price, "102", winnerName);
    }

    @Override
    protected void innerShowRewardVideoAd(Activity activity) {
        // Returns without notifying the listener once destroyed. codebitShow is sent before
        // showRewardVideoAd is called.
        if (null == ad) return;

        getListener().codebitShow(this, activity);
        ad.showRewardVideoAd(activity);
    }

    @Override
    public void innerWin(long price, long secPrice, String winnerPlatformTag) {
        // Only price reaches the SDK; secPrice and winnerPlatformTag are not passed on.
        ad.win((double) price);
    }

    @Override
    public boolean isValid() {
        // The comparison is strict. If the expiration timestamp equals the current
        // UIUtils.getTimeStamp(), the ad is already invalid.
        return null != ad && ad.getExpirationTimestamp() > UIUtils.getTimeStamp();
    }
}
