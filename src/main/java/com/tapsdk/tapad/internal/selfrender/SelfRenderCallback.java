package com.tapsdk.tapad.internal.selfrender;

/**
 * 自渲染回调接口。
 */
public interface SelfRenderCallback {

    /**
     * 广告资源就绪。
     *
     * @param info 广告信息
     */
    void onSplashReady(RemoteComponentInfo info);

    /**
     * 开屏渲染失败。
     *
     * @param reason 失败原因描述
     */
    void onSplashFailed(RemoteComponentInfo info, boolean needClearCache, String reason);

    /**
     * 开屏已展示。
     */
    void onSplashShown(RemoteComponentInfo info);

    /**
     * 开屏已关闭。
     *
     * @param info 广告信息
     */
    void onSplashClosed(RemoteComponentInfo info);

    /**
     * 用户跳过。
     */
    void onSplashSkipped(RemoteComponentInfo info);
}
