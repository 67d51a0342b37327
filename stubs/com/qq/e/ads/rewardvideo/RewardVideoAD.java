// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
// A rewarded video: loadAD answers load and cached on the main Looper; showAD plays show, expose,
// video complete, reward and close in turn, once.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.IBiddingLoss;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD implements LADI, IBidding, IBiddingLoss {
    static final int ERROR_BAD_REQUEST = 4001;
    static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions verificationOptions;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(ERROR_BAD_REQUEST, "no placement id"));
                return;
            }
            expireTimestamp = System.currentTimeMillis() + VALID_MILLIS;
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /**
     * The activity is ignored and no video plays. The reward fires on every show, unlike the real
     * SDK, which rewards only once its viewing conditions are met. onADClick is never called here.
     */
    public void showAD(Activity activity) {
        if (!isValid()) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    /** Loaded, not yet shown and not expired. */
    @Override
    public boolean isValid() {
        return !shown && System.currentTimeMillis() < expireTimestamp;
    }

    /** No price: the stand-in has no auction. */
    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    /** Bid results go to the network's servers, which the stand-in does not have. */
    @Override
    public void sendWinNotification(Map<String, Object> map) {
    }

    @Override
    public void sendLossNotification(Map<String, Object> map) {
    }
}
