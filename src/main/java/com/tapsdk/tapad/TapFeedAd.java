/*
 * Contract for a loaded feed ad in two modes. An express ad is rendered by the SDK through render
 * and reports through ExpressRenderListener. A native ad exposes its title, images, score and app
 * data for the media's own layout, and takes its views back through registerViewForInteraction.
 * Video playback, volume and any app download are driven by the setters and the play, volume and
 * download methods, with their events on VideoAdListener and TapAppDownloadListener. Price and
 * extra info can be read and win or loss notifications sent for each ad, and dispose ends it.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.VideoOption;
import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.List;
import java.util.Map;

/**
 * A loaded feed ad of the ad SDK, express (rendered by the SDK) or native (the media lays it out).
 */
public interface TapFeedAd {

    String getTitle();

    String getDescription();

    String getIconUrl();

    List<ImageInfo> getImageInfoList();

    float getScore();

    /**
     * The size comes in two forms: as text here and as a long from getApkSizeBytes.
     */
    String getApkSize();

    long getApkSizeBytes();

    int getInteractionType();

    int getImageMode();

    ComplianceInfo getComplianceInfo();

    Map<String, Object> getMediaExtraInfo();

    long getPrice();

    boolean isValid();

    View getAdView();

    AdClickPassiveListener getAdClickPassiveListener();

    void render(FeedOption option);

    /**
     * Same as render(FeedOption), with an Activity also passed.
     */
    void render(Activity activity, FeedOption option);

    /**
     * The view lists sort the media's views by role (click, creative, download, close and mute),
     * and the listener receives the shows and clicks on them.
     */
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            List<View> downloadViews, List<View> closeViews, List<View> muteViews, AdInteractionListener listener);

    /**
     * Same registration as the overload above, with an Activity also passed.
     */
    void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
            List<View> creativeViews, List<View> downloadViews, List<View> closeViews, List<View> muteViews,
            AdInteractionListener listener);

    void setExpressRenderListener(ExpressRenderListener listener);

    void setVideoAdListener(VideoAdListener listener);

    void setDownloadListener(TapAppDownloadListener listener);

    void setVideoOption(VideoOption option);

    void setIsSelfDoubleWindow(boolean isSelfDoubleWindow);

    void setVolumeVisible(boolean visible);

    void setVideoPlaySelfController(boolean isSelfController);

    void startVideoPlay();

    void stopVideoPlay();

    void openVideoVolume();

    void closeVideoVolume();

    void confirmDownload();

    void cancelDownload();

    void closeDownloadFloatingDialog();

    void sendWinNotification(Map<String, Object> params);

    void sendLossNotification(Map<String, Object> params);

    void dispose();

    interface AdInteractionListener {
        void onAdShow(TapFeedAd ad);

        void onDistinctAdShow(TapFeedAd ad);

        void onAdValidView(TapFeedAd ad);

        void onAdClicked(View view, TapFeedAd ad);

        void onAdCreativeClick(View view, TapFeedAd ad);

        void onDownloadWindowConfirm(TapFeedAd ad);
    }

    interface ExpressRenderListener {
        void onRenderSuccess(View view);

        void onRenderFail(View view, TapFeedAd ad, int errorCode, String message);

        void onAdShow(View view);

        void onAdValidShow(View view);

        void onAdClicked(View view);

        void onAdClosed(View view);
    }

    interface VideoAdListener {
        void onVideoPrepared(TapFeedAd ad);

        void onVideoStart(TapFeedAd ad);

        void onVideoPause(TapFeedAd ad);

        void onVideoError(TapFeedAd ad, int code, String message);

        void onVideoVolumeOpen(TapFeedAd ad);

        void onVideoVolumeClose(TapFeedAd ad);
    }

    interface AdClickPassiveListener {
        void adPassiveShow();

        void adCreativePassiveClick();
    }
}
