// Stand-in for the outside ad-network SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves; ad services are not rebuilt. Only what the project's adapters use is here.
// A loaded splash: showing it puts a view in the container and reports show; the view reports
// clicks, and the splash closes when its countdown ends.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd implements TTClientBidding {
    static final long COUNTDOWN_MILLIS = 5000L;
    /** The closeType reported when the countdown ends. */
    static final int CLOSE_COUNTDOWN_OVER = 1;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private SplashAdListener listener;
    private TTAppDownloadListener downloadListener;

    CSJSplashAd() {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void showSplashView(ViewGroup container) {
        // The view put in the container is a blank View with no ad content, unlike the real SDK,
        // which renders the loaded ad's creative.
        View view = new View(container.getContext());
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        main.postDelayed(() -> {
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_COUNTDOWN_OVER);
            }
        }, COUNTDOWN_MILLIS);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** Bid results go to the network's servers, which the stand-in does not have. */
    @Override
    public void win(double price) {
    }

    @Override
    public void loss(double price, String reason, String winBidder) {
    }
}
