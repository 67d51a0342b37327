// Stand-in for the outside ad-network SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves; ad services are not rebuilt. Only what the project's adapters use is here.
// A self-rendered feed ad. The stand-in's ads are still images, so there is no video to play.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTFeedAd extends TTNativeAd {
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    private VideoAdListener videoAdListener;

    TTFeedAd(AdSlot slot) {
        super(slot);
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    /** The video view of a video ad; null for a still image. */
    public View getAdView() {
        return null;
    }

    /** The cover of a video ad; null for a still image. */
    public TTImage getVideoCoverImage() {
        return null;
    }
}
