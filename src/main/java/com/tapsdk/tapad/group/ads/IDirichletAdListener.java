/*
 * Callback contract through which an ad reports each stage of its life: view creation and display,
 * bidding wins and losses, rendering, exposure and clicks, video playback, app download and
 * install, rewards, close and destruction. T is the concrete ad type and B its app-facing
 * counterpart; every method receives the ad as DirichletAd<T, B>. Only the seven-argument
 * selfNativeClick has a default body, which converts the numeric click type to a name and forwards
 * to the six-argument overload. Implementations such as the splash listener call their parent
 * first and then post app-facing callbacks.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.http.RequestInfo;
import com.tapsdk.tapad.group.views.trace.ExposureFieldType;
import com.tapsdk.tapad.ClickTypeCode;

public interface IDirichletAdListener<T extends DirichletAd<T, B>, B extends ABDirichletAd<T, B>> {
    void spaceGetView(DirichletAd<T, B> space, View view);

    void codebitGetView(DirichletAd<T, B> space, View view);

    /**
     * DirichletSplashInnerAd.show calls this before innerShow, and the Activity passed may be
     * null.
     */
    void spaceShow(DirichletAd<T, B> space,
                   Activity activity);

    void codebitShow(DirichletAd<T, B> space,
                     Activity activity);

    void onItemShow(DirichletAd<T, B> space, View view);
    void onItemClick(DirichletAd<T, B> space, View view, MotionEvent motionEvent, boolean isByPass);

    void innerLoss(DirichletAd<T, B> space,
                   String reason,
                   AdNetworkType adNetworkType);

    void innerWin(DirichletAd<T, B> space,
                  AdNetworkType adNetworkType);

    void mediaLoss(DirichletAd<T, B> space,
                   long bidPrice,
                   String biddingNurl,
                   String winUrl);

    void mediaWin(DirichletAd<T, B> space,
                  long bidPrice);

    /**
     * 渲染和显示
     */

    void onAdTimeOver(DirichletAd<T, B> space);

    /**
     * The splash listener treats this as a failed display only when onShow has not fired yet.
     */
    void onRenderFail(DirichletAd<T, B> space, View view, int errorCode, String msg);

    void onRenderSuccess(DirichletAd<T, B> space, View view, float width, float height);

    /**
     * For splash ads this becomes onAdClose unless an auto listener already got an error for a
     * pre-show render failure.
     */
    void onClose(DirichletAd<T, B> space);

    void onFill(DirichletAd<T, B> space, RequestInfo requestInfo);

    void onInvalidShow(DirichletAd<T, B> space, View view, ExposureFieldType type, Object value);

    void onClick(DirichletAd<T, B> space, View view, MotionEvent motionEvent);

    /**
     * 视频相关 start
     */

    void onVideoInit(DirichletAd<T, B> space);

    void onVideoLoading(DirichletAd<T, B> space);

    void onVideoPrepared(DirichletAd<T, B> space);

    void onVideoPause(DirichletAd<T, B> space);

    void onVideoResume(DirichletAd<T, B> space);

    void onVideoStart(DirichletAd<T, B> space);

    /**
     * duration is passed as a long; no unit is fixed by this interface.
     */
    void onVideoComplete(DirichletAd<T, B> space, long duration);

    void onVideoError(DirichletAd<T, B> space, int errorCode, String msg);

    /**
     * 视频相关 end
     */


    /**
     * ======下载类相关回调========start
     */
    // ================下载中BEGIN======================
    void onDownloadWindowConfirm(DirichletAd<T, B> space);

    void onDownloadStart(DirichletAd<T, B> space, long downloadId, String downloadUrl, String fileName);

    void onDownloadConfirm(DirichletAd<T, B> space);

    /**
     * Both onDownloadProgress overloads must be implemented: this one carries content length, a
     * delta and an md5, the other an offset and an integer ratio.
     */
    void onDownloadProgress(DirichletAd<T, B> space, long downloadId, long contentLength, long delta,
                            String currentFile, String md5);

    void onDownloadProgress(DirichletAd<T, B> space, long downloadId, long offsetBytes, int ratio,
                            String currentFile);

    void onInstalled(DirichletAd<T, B> space, long downloadId, String downloadFile, String packageName);

    /**
     * Carries both the bytes already received and the total length, along with the URL and error
     * details.
     */
    void onDownloadError(DirichletAd<T, B> space, long downloadId, long offsetBytes, long contentLength,
                         String currentFile, String downloadUrl, int errorCode, String msg);

    void onDownloadPause(DirichletAd<T, B> space, long downloadId, long offsetBytes, long contentLength,
                         String currentFile, String downloadUrl);

    void onDownloadComplete(final DirichletAd<T, B> space,
                            long downloadId, long contentLength, String downloadFile,
                            String packageName);


    /**
     * Unlike the other download callbacks, only the ad is passed here.
     */
    void onDownloadCancel(DirichletAd<T, B> space);
    // ================下载中END======================
    /**======下载类相关回调========END */


    void onSkip(DirichletAd<T, B> space);

    void onCreativeClick(DirichletAd<T, B> space, View view, MotionEvent motionEvent);

    /**
     * The splash listener only forwards this to its parent, so the app gets no callback for it.
     */
    void onDestroy(DirichletAd<T, B> space);

    /**
     * The splash listener marks itself shown here before forwarding onAdShow, which later decides
     * how render failures and closes are reported.
     */
    void onShow(DirichletAd<T, B> space, View adContainer);

    /**
     * clxProp and aoi are ignored here, and the forwarded call passes null as its last argument;
     * an implementation that needs them must override this method.
     */
    default void selfNativeClick(DirichletAd<T, B> space, Activity activity, View v, MotionEvent motionEvent,
                                 int clickTypeCode, double clxProp, long aoi) {
        selfNativeClick(space, activity, v, motionEvent, ClickTypeCode.nameOf(clickTypeCode), null);
    }

    void onRewardVerify(DirichletAd<T, B> space, boolean result, int rewardAmount, String rewardName,
                        int errorCode, String adn);

    void onVideoPageOpen(DirichletAd<T, B> space);

    void onVideoPageClose(DirichletAd<T, B> space);

    /**
     * Called by the default seven-argument overload with the click-type name as adn.
     */
    void selfNativeClick(DirichletAd<T, B> space, Activity activity, View v, MotionEvent motionEvent,
                         String adn, Object w);
}
