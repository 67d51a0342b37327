// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
// An interstitial: a load answers receive, cached and render success on the main Looper; a show
// plays opened, exposure, the video's start and completion (to a media listener, when set) and
// closed in turn, once.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.IBiddingLoss;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD implements LADI, IBidding, IBiddingLoss {
    static final int ERROR_BAD_REQUEST = 4001;
    static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final String posId;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private long expireTimestamp;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Never reports a lack of fill or a render failure, which the real SDK can do after its
     * network request; here only an empty placement id fails.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(ERROR_BAD_REQUEST, "no placement id"));
                return;
            }
            expireTimestamp = System.currentTimeMillis() + VALID_MILLIS;
            shown = false;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /**
     * The activity is ignored and nothing is drawn, unlike the real SDK, which shows the ad over
     * it. onADClicked and onADLeftApplication are never called in this stub.
     */
    public void show(Activity activity) {
        if (!isValid()) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public void destroy() {
        listener = null;
        mediaListener = null;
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
