package com.tapsdk.tapad.group.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * AdapterNativeFullscreenSession — 原生全屏广告会话协议。
 *
 * <p>与 {@link AdapterNativeFeedSession}（信息流）和 {@link AdapterBannerSession}（横幅）
 * 同属 {@link AdapterAdSession} 分支。
 */
public interface AdapterNativeFullscreenSession extends AdapterNativeCreativeSession {
    /**
     * 为宿主 Activity 创建根容器。
     *
     * @param requester 宿主 Activity
     * @return 作为播放容器的 {@link FrameLayout}
     */
    @NonNull
    FrameLayout createActivityRoot(@NonNull Activity requester);

    /**
     * 将广告素材绑定到播放容器中。
     */
    void bind(@NonNull Activity requester, @NonNull AdapterNativeFullscreenBinding bindings);

    /**
     * 设置视频静音。
     *
     * <p>默认无操作。
     */
    default void setVideoMuted(boolean muted) {
        // default no-op。
    }

    /**
     * 更新全屏广告创意视图；默认返回 false。
     */
    default boolean updateFullscreenCreativeViews(@Nullable List<View> views) {
        // false tells the caller that the views were not applied by this session.
        return false;
    }

    /**
     * 分区更新全屏广告交互视图。
     *
     * <p>默认委托到 {@link #updateFullscreenCreativeViews(List)}，只传入 creativeViews。
     */
    default boolean updateFullscreenInteractionViews(
        @Nullable List<View> clickViews,
        @Nullable List<View> creativeViews,
        @Nullable List<View> directDownloadViews
    ) {
        // The default forwards only creativeViews. Click and direct-download views are dropped
        // unless an implementation overrides this method.
        return updateFullscreenCreativeViews(creativeViews);
    }

}
