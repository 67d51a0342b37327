// Stand-in for the outside ad-network SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves; ad services are not rebuilt. Only what the project's adapters use is here.
// A self-rendered ad: the app draws it and registers its views; registered views report clicks,
// and the ad reports show once its container is on screen. The stand-in has no remote creative,
// so its texts and image addresses are empty and its size is that of the slot.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTNativeAd implements TTClientBidding {
    /** Not 4, which the adapters read as an app download. */
    static final int INTERACTION_TYPE = 3;
    /** A still image; the adapters read 5 and 15 as video. */
    static final int IMAGE_MODE = 3;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /** Starts, pauses or resumes an app download; the stand-in serves no app ads, so it has none. */
    public interface DownloadStatusController {
        void changeDownloadStatus();
    }

    final AdSlot slot;
    private TTAppDownloadListener downloadListener;
    private boolean shown;

    TTNativeAd(AdSlot slot) {
        this.slot = slot;
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public TTImage getIcon() {
        return new TTImage(0, 0, "");
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(slot.imgAcceptedWidth, slot.imgAcceptedHeight, ""));
    }

    public Bitmap getAdLogo() {
        // A new plain gray 24 by 12 bitmap on each call, where the SDK returns its own ad logo
        // image.
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public int getImageMode() {
        return IMAGE_MODE;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public int getAppScore() {
        return 0;
    }

    public int getAppSize() {
        return 0;
    }

    public ComplianceInfo getComplianceInfo() {
        return null;
    }

    public DownloadStatusController getDownloadStatusController() {
        return null;
    }

    public Map<String, Object> getMediaExtraInfo() {
        // Always a new empty map, so any key read from it, such as a price, gives null; the SDK
        // fills it from the ad it served.
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /** The activity an app download would start from; the stand-in serves no app ads. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            List<View> creativeViews, AdInteractionListener listener) {
        registerViewForInteraction(container, null, clickViews, creativeViews, null, null, listener);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> imageViews, List<View> clickViews,
            List<View> creativeViews, List<View> directDownloadViews, View dislikeView,
            final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
            }
        }
        for (List<View> views : java.util.Arrays.asList(creativeViews, directDownloadViews)) {
            if (views != null) {
                for (View v : views) {
                    v.setOnClickListener(clicked -> listener.onAdCreativeClick(clicked, this));
                }
            }
        }
        // View.post runs once the container is attached to a window, that is, on screen.
        container.post(() -> {
            if (!shown) {
                shown = true;
                listener.onAdShow(this);
            }
        });
    }

    public void destroy() {
        downloadListener = null;
    }

    /** Bid results go to the network's servers, which the stand-in does not have. */
    @Override
    public void win(double price) {
    }

    @Override
    public void loss(double price, String reason, String winBidder) {
    }
}
