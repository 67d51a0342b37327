// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
// A self-rendered ad: the app draws it and binds its views; bound views report clicks, and the ad
// reports exposure once its container is on screen. The stand-in has no remote creative, so its
// texts and image addresses are empty; it is a still image, not an app download.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.IBiddingLoss;
import com.qq.e.comm.pi.LADI;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData implements LADI, IBidding, IBiddingLoss {
    static final long VALID_MILLIS = 30 * 60 * 1000L;
    /** A still image; the adapters read 2 as video. */
    static final int PATTERN_TYPE = 1;

    private final long expireTimestamp = System.currentTimeMillis() + VALID_MILLIS;
    private NativeADEventListener eventListener;
    private DownloadConfirmListener downloadConfirmListener;
    private boolean exposed;
    private boolean destroyed;

    NativeUnifiedADData() {
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public int getAdPatternType() {
        return PATTERN_TYPE;
    }

    public int getVideoDuration() {
        return 0;
    }

    public int getAppScore() {
        return 0;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }

    /**
     * The context and logoParams are ignored and no ad logo is added to the container, unlike the
     * real SDK, which places its logo by logoParams.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
            List<View> clickViews, List<View> customClickViews) {
        for (List<View> views : java.util.Arrays.asList(clickViews, customClickViews)) {
            if (views != null) {
                for (View v : views) {
                    v.setOnClickListener(this::click);
                }
            }
        }
        // View.post runs once the container is attached to a window, that is, on screen.
        container.post(() -> {
            if (!exposed && !destroyed && eventListener != null) {
                exposed = true;
                eventListener.onADExposed();
            }
        });
    }

    private void click(View view) {
        NativeADEventListener l = eventListener;
        if (destroyed || l == null) {
            return;
        }
        if (l instanceof NativeADEventListenerWithClickInfo) {
            ((NativeADEventListenerWithClickInfo) l).onADClicked(view);
        } else {
            l.onADClicked();
        }
    }

    /** Plays a video ad in the view; the stand-in's ads are still images. */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
    }

    public void setVideoMute(boolean mute) {
    }

    /** App downloads; the stand-in serves no app ads. */
    public void pauseAppDownload() {
    }

    public void resumeAppDownload() {
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
        downloadConfirmListener = null;
    }

    @Override
    public boolean isValid() {
        return !destroyed && System.currentTimeMillis() < expireTimestamp;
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
