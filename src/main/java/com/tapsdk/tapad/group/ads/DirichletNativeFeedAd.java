/*
 * Wraps a self-rendered feed ad. With an inner ad from the older loaders, each call is forwarded;
 * otherwise the creative fields are read from the wrapper's AdapterNativeFeedSession, and
 * listeners and layout settings are stored on the NativeFeedAdWrapper. The string getters turn
 * null into empty strings, and missing images or compliance data come back as empty values.
 * registerViewForInteraction validates the views, claims admission with code 5 and then binds them
 * through the wrapper. getAdView reports fact 22 and lazily wraps the session's media view in a
 * single DirichletAdView cached on the wrapper. The download controls report facts 30 and 29
 * before confirming or cancelling.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.TapAppDownloadListener;
import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tapsdk.tapad.group.adapter.AdapterAppComplianceInfo;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeImage;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.group.views.DirichletAdView;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DirichletNativeFeedAd extends ABDirichletAd<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> {

    /**
     * Null when built from an inner ad; each wrapper-path method checks innerAd first.
     */
    private final NativeFeedAdWrapper ad;

    /** An ad of the older loaders, which the inner ad serves. */
    public DirichletNativeFeedAd(DirichletNativeFeedInnerAd innerAd) {
        super(innerAd);
        this.ad = null;
    }

    public DirichletNativeFeedAd(NativeFeedAdWrapper ad) {
        this.ad = ad;
        // A weak back-reference, so the wrapper does not keep this object reachable by itself.
        ad.ownerRef = new WeakReference<>(this);
    }

    // ---------------- SDK getter  ----------------

    /**
     * 获取广告标题
     *
     * @return 广告标题
     */
    public String getTitle() {
        if (innerAd != null) return innerAd.getTitle();
        // The adapter session is cast on each call, so a wrapper whose session is not an
        // AdapterNativeFeedSession throws ClassCastException here and in the other getters.
        String str = ((AdapterNativeFeedSession) ad.adapterSession).getTitle();
        return str == null ? "" : str;
    }

    /**
     * 获取广告描述
     *
     * @return 广告描述
     */
    public String getDescription() {
        if (innerAd != null) return innerAd.getDescription();
        String str = ((AdapterNativeFeedSession) ad.adapterSession).getDescription();
        return str == null ? "" : str;
    }

    /**
     * 获取 icon 的 url，没有时返回空字符串
     *
     * @return icon 地址
     */
    public String getIconUrl() {
        if (innerAd != null) return innerAd.getIconUrl();
        String str = ((AdapterNativeFeedSession) ad.adapterSession).getIconUrl();
        return str == null ? "" : str;
    }

    /**
     * 获取广告素材信息
     */
    public List<ImageInfo> getImageInfoList() {
        if (innerAd != null) return innerAd.getImageInfoList();
        List<AdapterNativeImage> imgList = ((AdapterNativeFeedSession) ad.adapterSession).getImages();
        // A null or empty image list yields Collections.emptyList(), which is immutable, so
        // callers must not add to the result.
        if (imgList == null || imgList.isEmpty()) {
            return Collections.emptyList();
        }
        List<ImageInfo> list = new ArrayList<>(imgList.size());
        for (AdapterNativeImage image : imgList) {
            // Null entries are skipped, so the result can be shorter than the session's list:
            // three images with one null among them give two ImageInfo entries.
            if (image == null) {
                continue;
            }
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.imageUrl = image.getUrl();
            imageInfo.width = image.getWidth();
            imageInfo.height = image.getHeight();

            list.add(imageInfo);
        }
        return list;
    }

    /**
     * 获取图文广告素材展示类型
     *
     * @return 当前素材的展示类型
     */
    public int getImageMode() {
        if (innerAd != null) return innerAd.getImageMode();
        return ((AdapterNativeFeedSession) ad.adapterSession).getImageMode();
    }

    /**
     * 广告交互类型
     *
     * @return 广告交互类型
     */
    public int getInteractionType() {
        if (innerAd != null) return innerAd.getInteractionType();
        return ((AdapterNativeFeedSession) ad.adapterSession).getInteractionType();
    }

    /**
     * 获取app评分
     *
     * @return 评分
     */
    public float getScore() {
        if (innerAd != null) return innerAd.getScore();
        return ((AdapterNativeFeedSession) ad.adapterSession).getScore();
    }

    /**
     * 获取app应用包大小
     *
     * @return 应用包大小文案，没有时返回空字符串
     */
    @Deprecated
    public String getApkSize() {
        if (innerAd != null) return innerAd.getApkSize();
        String apkSize = ((AdapterNativeFeedSession) ad.adapterSession).getApkSize();
        return apkSize != null ? apkSize : "";
    }

    /**
     * 获取app应用包大小 单位：byte
     *
     * @return 应用包大小
     */
    public long getAdApkSizeBytes() {
        if (innerAd != null) return innerAd.getApkSizeBytes();
        return ((AdapterNativeFeedSession) ad.adapterSession).getApkSizeBytes();
    }

    public ComplianceInfo getComplianceInfo() {
        if (innerAd != null) return innerAd.getComplianceInfo();
        AdapterAppComplianceInfo info;
        // A missing compliance record is replaced by AdapterAppComplianceInfo.EMPTY, so the
        // returned adapter is never built around null; when a record exists, the session getter is
        // called twice.
        if (((AdapterNativeFeedSession) ad.adapterSession).getComplianceInfo() == null) {
            info = AdapterAppComplianceInfo.EMPTY;
        } else {
            info = ((AdapterNativeFeedSession) ad.adapterSession).getComplianceInfo();
        }
        return new ComplianceInfoAdapter(info);
    }

    public Map<String, Object> getDirichletExtraInfo() {
        if (innerAd != null) return innerAd.getDirichletExtraInfo();
        return ad.buildTrackParams();
    }

    // ---------------- SDK property  ----------------

    /**
     * 设置广告 logo 的布局参数
     *
     * @param params ： FrameLayout.LayoutParams格式
     */
    public void setLogoLayoutParams(FrameLayout.LayoutParams params) {
        if (innerAd != null) { innerAd.setLogoLayoutParams(params); return; }
        // Only stored on the wrapper; nothing is laid out by this call.
        ad.layoutParams = params;
    }


    /**
     * 设置应用下载监听
     *
     */
    public void setDownloadListener(TapAppDownloadListener appDownloadListener) {
        if (innerAd != null) { innerAd.setDownloadListener(appDownloadListener); return; }
        ad.downloadListener = appDownloadListener;
    }

    public void setIsSelfDoubleWindow(boolean mute) {
        if (innerAd != null) { innerAd.setIsSelfDoubleWindow(mute); return; }
        ad.muted = mute;
    }

    // ---------------- Bidding model  ----------------

    /**
     * 竞胜上报接口（Client Bidding）
     *
     * @param price 竞胜价格,单位分
     */
    public void win(long price) {
        if (innerAd != null) { innerAd.win(price); return; }
        ad.reportDuration(price);
    }

    /**
     * 竞败上报接口（Client Bidding）
     *
     * @param winPrice          竞胜价格，将胜者价格放回，单位分
     * @param lossReason        竞败原因
     * @param adnId             竞胜方ID
     */
    public void loss(long winPrice, String lossReason, String adnId) {
        if (innerAd != null) { innerAd.loss(winPrice, adnId, lossReason); return; }
        ad.reportEventWithMeta(winPrice, lossReason, adnId);
    }

    // ---------------- Interaction model  ----------------

    /**
     * 注册广告视图的交互监听
     * @param activity  展示广告的 Activity
     * @param container 广告容器
     * @param clickableViews 广告点击区域
     * @param creativeViews 广告创意区域
     * @param adInteractionListener  广告交互监听
     */
    public synchronized void registerViewForInteraction(Activity activity, DirichletAdNativeContainer container,
                                                        List<View> clickableViews,
                                                        List<View> creativeViews,
                                                        AdInteractionListener adInteractionListener) {
        if (innerAd != null) { innerAd.registerViewForInteraction(activity, container, clickableViews, creativeViews, adInteractionListener); return; }
        // A null or finishing Activity returns silently before any view check, so bad view lists
        // are not reported in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean clickEmpty = clickableViews == null || clickableViews.isEmpty();
        boolean creativeEmpty = creativeViews == null || creativeViews.isEmpty();
        // Passing neither clickable nor creative views is a caller error, and it throws rather
        // than returning.
        if (clickEmpty && creativeEmpty) {
            throw new RuntimeException("clickViews 或 creativeViews 至少传入一个");
        }
        // Each listed view must be the container itself or lie beneath it. With a null container,
        // any non-empty list fails here, so a null container always ends in an exception.
        if (!areAllViewsInContainer(container, clickableViews)) {
            throw new RuntimeException("clickViews 中存在不在 container 中的 View");
        }
        if (!areAllViewsInContainer(container, creativeViews)) {
            throw new RuntimeException("creativeViews 中存在不在 container 中的 View");
        }
        boolean ready = ad.isActive();
        // After the checks above the container is non-null, so the visibility flag passed is true;
        // a refused admission returns without binding.
        if (!MediationShowAdmissionBridge.claimAdmission(ad, 5,
                WindowVisibility.visibilityFlags(container != null, false), ready)) {
            return;
        }
        // The method is synchronized on this object, so two threads registering views on the same
        // ad bind one after the other.
        ad.bindNativeFeed(activity, container, clickableViews, creativeViews, adInteractionListener);
    }

    public interface AdInteractionListener {

        /**
         * 广告展示
         */
        void onAdShow(DirichletNativeFeedAd ad);

        /**
         * 广告被点击
         *
         * @param view 被点击的 View
         */
        void onAdClick(View view, DirichletNativeFeedAd ad);

        /**
         * 点击了应用下载对话框的确认按钮
         */
        default void onDownloadWindowConfirm(DirichletNativeFeedAd ad) {
        }

    }

    // ---------------- Video model  ----------------

    public void setVideoAdListener(VideoAdListener videoAdListener) {
        if (innerAd != null) { innerAd.setVideoAdListener(videoAdListener); return; }
        ad.videoListener = videoAdListener;
    }

    /**
     * 视频相关监听
     */
    public interface VideoAdListener {

        /**
         * 视频开始播放的回调
         */
        void onVideoStart(DirichletNativeFeedAd ad);

        /**
         * 视频暂停的回调
         */
        void onVideoPause(DirichletNativeFeedAd ad);

        /**
         * 视频错误回调
         *
         * @param errorCode 错误码
         * @param errorMsg  错误原因
         */
        void onVideoError(DirichletNativeFeedAd ad, int errorCode, String errorMsg);

        /**
         * 视频准备回调
         */
        void onVideoPrepared(DirichletNativeFeedAd ad);
    }

    // ---------------- Download model ----------------
    public void confirmDownload() {
        // With an inner ad, confirmation goes to its download-confirm listener only when one is
        // set; otherwise the call does nothing.
        if (innerAd != null) { if (innerAd.getDownloadConfirmListener() != null) innerAd.getDownloadConfirmListener().onDownloadConfirm(); return; }
        if (ad != null) {
            // Fact 30 is reported before the session confirms, so it is sent even if the confirm
            // call throws.
            MediationControl.reportFacts(30, AdEventTracker.buildParams(ad, 0, "", null, null));
            ((AdapterNativeFeedSession) ad.adapterSession).confirmDownload();
        }
    }

    public void pauseDownload() {
        // Pause and resume go straight to the inner ad or to the session, with no fact reported.
        if (innerAd != null) { innerAd.pauseDownload(); return; }
        if (ad != null) {
            ((AdapterNativeFeedSession) ad.adapterSession).pauseDownload();
        }
    }

    public void resumeDownload() {
        if (innerAd != null) { innerAd.resumeDownload(); return; }
        if (ad != null) {
            ((AdapterNativeFeedSession) ad.adapterSession).resumeDownload();
        }
    }

    public void cancelDownload() {
        // As with confirm, an inner ad with no download-confirm listener makes this call do
        // nothing.
        if (innerAd != null) { if (innerAd.getDownloadConfirmListener() != null) innerAd.getDownloadConfirmListener().onDownloadCancel(); return; }
        if (ad != null) {
            // Fact 29 is reported ahead of the session's cancel.
            MediationControl.reportFacts(29, AdEventTracker.buildParams(ad, 0, "", null, null));
            ((AdapterNativeFeedSession) ad.adapterSession).cancelDownload();
        }
    }

    public View getAdView() {
        if (innerAd != null) return innerAd.getAdView();
        View rawView = ((AdapterNativeFeedSession) ad.adapterSession).getMediaView();
        // Both reports run on each call, even when the media view is null, so repeated getAdView
        // calls report repeatedly.
        AdEventTracker.reportViewShow(ad, rawView);
        MediationControl.reportFacts(22, AdEventTracker.buildParams(ad, 0, "", null, rawView));
        // A null view, or one without a Context, is returned unwrapped and nothing is cached, so a
        // later call can still create the wrapper view.
        if (rawView == null || rawView.getContext() == null) {
            return rawView;
        }

        // 懒加载包装视图，双重检查保证只创建一次
        if (ad.feedView == null) {
            // Locking on the wrapper keeps two threads from each creating a DirichletAdView; the
            // thread that enters second finds the view already set.
            synchronized (ad) {
                if (ad.feedView == null) {
                    ad.feedView = new DirichletAdView(rawView.getContext());
                    // The session info can be absent, in which case the view gets a null network
                    // type.
                    AdSessionInfo source = ad.sessionInfo.get();
                    ad.feedView.setAdContent(rawView, "native_feed", source != null ? source.networkType : null);
                }
            }
        }
        // Once cached, the same wrapper view is returned, even if a later call gets a different
        // media view from the session.
        return ad.feedView;
    }

    // --------------  Show model  ------------------
    /**
     * 对象销毁
     */
    public void destroy() {
        if (innerAd != null) { innerAd.destroy(); return; }
        // The field is final, so later calls still reach the destroyed wrapper.
        ad.destroy();
    }

    /**
     * An absent or empty list passes, which lets registerViewForInteraction accept one of its two
     * lists being empty; a single failing view fails the whole list.
     */
    private static boolean areAllViewsInContainer(DirichletAdNativeContainer container,
                                                  List<View> views) {
        if (views == null || views.isEmpty()) {
            return true;
        }
        for (View view : views) {
            if (!isViewInContainer(container, view)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks up the parent chain from the view: for a TextView inside a LinearLayout inside the
     * container, the parents are the LinearLayout and then the container, giving true. A null
     * view, or one not attached under the container, gives false.
     */
    private static boolean isViewInContainer(DirichletAdNativeContainer container, View view) {
        if (view == null) {
            return false;
        }
        if (view == container) {
            return true;
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == container) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
