package com.tapsdk.tapad.group.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.adapter.AdapterExpressFeedRenderOptions;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedSession;
import com.tapsdk.tapad.group.ads.feed.FeedOption;
import com.tapsdk.tapad.group.ads.feed.VideoOption;
import com.tapsdk.tapad.group.views.DirichletAdView;

/**
 * 模版信息流广告 Wrapper。
 */
public final class ExpressFeedAdWrapper extends AbstractAdPresenter {

    public DirichletExpressFeedAd.ExpressRenderListener renderListener;

    public ExpressFeedAdWrapper(AdapterExpressFeedSession session) {
        super(session);
    }

    /**
     * 信息流配置 -> Adapter 渲染选项。<p/>
     * 将业务层配置转换到 Adapter 层。
     * @param option 视频播放配置、期望尺寸
     * @return 渠道层渲染选项
     */
    public static AdapterExpressFeedRenderOptions toRenderOptions(FeedOption option) {
        // Without an option: full width and wrap-content height. Both constants are -1 and -2 in
        // the platform.
        int width = (option == null) ? ViewGroup.LayoutParams.MATCH_PARENT : option.expressWidth;
        int height = (option == null) ? android.view.WindowManager.LayoutParams.WRAP_CONTENT : option.expressHeight;
        VideoOption videoOption = (option == null) ? null : option.videoOption;
        // Muted when there is no video option or the policy is ALWAYS. Any other policy is passed
        // as not muted.
        boolean muted = (videoOption == null) || (videoOption.autoPlayPolicy == VideoOption.AutoPlayPolicy.ALWAYS);

        return new AdapterExpressFeedRenderOptions(width, height, muted);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        if (this.renderListener != null) {
            // The listener is read before posting, so clearing it later cannot reach the task.
            final DirichletExpressFeedAd.ExpressRenderListener listener = renderListener;
            mainHandler.post(() -> listener.onAdClicked(v));
        }
    }

    @Override
    public final void onClose() {
        this.onCloseClicked();
        this.cancelTimeout();
        if (this.renderListener != null) {
            final DirichletExpressFeedAd.ExpressRenderListener listener = renderListener;
            mainHandler.post(() -> listener.onAdClosed(null));
        }
    }

    @Override
    public final void onRenderFailure(View failedView, int errorCode, String errorMsg) {
        super.onRenderFailure(failedView, errorCode, errorMsg);
        if (this.renderListener != null) {
            mainHandler.post(() -> notifyRenderFailure(failedView, errorCode, errorMsg));
        }
    }

    @Override
    public final void onRenderSuccess(View renderedView, float width, float height) {
        super.onRenderSuccess(renderedView, width, height);
        if (this.renderListener != null) {
            mainHandler.post(() -> notifyRenderSuccess(renderedView));
        }
    }

    @Override
    public final void onShow(View v) {
        super.onShow(v);
        if (this.renderListener != null) {
            final DirichletExpressFeedAd.ExpressRenderListener listener = this.renderListener;
            mainHandler.post(() -> listener.onAdShow(v));
        }
    }

    /**
     * 主线程中使用
     */
    public final void notifyRenderFailure(View failedView, int errorCode, String errorMsg) {
        DirichletExpressFeedAd.ExpressRenderListener listener = this.renderListener;
        if (listener == null) return;
        // May be null if the reference was never set or has been cleared.
        DirichletExpressFeedAd expressAd = (DirichletExpressFeedAd) this.ownerRef.get();
        StringBuilder detailBuilder = new StringBuilder();
        AdSessionInfo info = this.sessionInfo.get();
        detailBuilder.append((info == null) ? "" : info.slotId)
                .append(',')
                .append(errorCode)
                .append(',')
                .append(errorMsg);
        // The listener always gets 200010. The channel's own code and message go in the detail as
        // "slotId,code,msg", for example "123,5,timeout".
        listener.onRenderFail(failedView, expressAd, 200010, detailBuilder.toString());
    }

    /**
     * 主线程中使用
     */
    public final void notifyRenderSuccess(View renderedView) {
        // A null view, or one without a context, is passed through without an overlay.
        if (this.renderListener == null) return;
        if (renderedView == null) {
            this.renderListener.onRenderSuccess(null);
            return;
        }
        Context context = renderedView.getContext();
        if (context == null) {
            this.renderListener.onRenderSuccess(renderedView);
            return;
        }
        // Detached from its old parent first, because a view can have only one parent before it
        // goes into the overlay.
        if (renderedView.getParent() instanceof ViewGroup) {
            ((ViewGroup) renderedView.getParent()).removeView(renderedView);
        }
        DirichletAdView overlay = new DirichletAdView(context);

        String pos = "express_feed";
        AdSessionInfo info = this.sessionInfo.get();
        overlay.setAdContent(renderedView, pos, (info == null) ? null : info.networkType);
        this.renderListener.onRenderSuccess(overlay);
    }
}
