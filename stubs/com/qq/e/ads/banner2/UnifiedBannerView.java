// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
// A banner is its own view: loadAD answers receive on the main Looper, the view reports exposure
// once it is on screen and clicks when clicked.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.IBiddingLoss;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements LADI, IBidding, IBiddingLoss {
    static final int ERROR_BAD_REQUEST = 4001;

    private final String posId;
    private UnifiedBannerADListener listener;
    private boolean loaded;
    private boolean exposed;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onADClicked();
            }
        });
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                // Here onNoAD comes only for an empty placement id; the SDK also sends it when it
                // has no ad to serve.
                listener.onNoAD(new AdError(ERROR_BAD_REQUEST, "no placement id"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            exposeIfOnScreen();
        });
    }

    /** Seconds between reloads while on screen; the stand-in has nothing new to load. */
    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        exposeIfOnScreen();
    }

    private void exposeIfOnScreen() {
        if (loaded && !exposed && listener != null && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    @Override
    public boolean isValid() {
        return loaded;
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
