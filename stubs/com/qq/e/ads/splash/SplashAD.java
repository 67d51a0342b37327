// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
// A splash: fetchAdOnly answers loaded on the main Looper; showAd puts a view in the container,
// reports present and exposure, counts down in ticks and is dismissed at the end; the view
// reports clicks.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.IBiddingLoss;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD implements LADI, IBidding, IBiddingLoss {
    static final int ERROR_BAD_REQUEST = 4001;
    static final long VALID_MILLIS = 30 * 60 * 1000L;
    static final long COUNTDOWN_MILLIS = 5000L;
    static final long TICK_MILLIS = 1000L;

    private final String posId;
    private final SplashADListener listener;
    private long expireTimestamp;
    private boolean shown;

    /** fetchDelay is how long a load may take; the stand-in loads at once. */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(ERROR_BAD_REQUEST, "no placement id"));
                return;
            }
            expireTimestamp = System.currentTimeMillis() + VALID_MILLIS;
            shown = false;
            listener.onADLoaded(expireTimestamp);
        });
    }

    /** Caches creatives for later launches; the stand-in has none. */
    public void preLoad() {
    }

    /**
     * The added view is blank, with no creative and no skip control, unlike the real SDK's splash.
     */
    public void showAd(ViewGroup container) {
        if (!isValid()) {
            return;
        }
        shown = true;
        View view = new View(container.getContext());
        view.setOnClickListener(v -> listener.onADClicked());
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        for (long left = COUNTDOWN_MILLIS; left > 0; left -= TICK_MILLIS) {
            final long millisUntilFinished = left;
            main.postDelayed(() -> listener.onADTick(millisUntilFinished), COUNTDOWN_MILLIS - left);
        }
        main.postDelayed(listener::onADDismissed, COUNTDOWN_MILLIS);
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
