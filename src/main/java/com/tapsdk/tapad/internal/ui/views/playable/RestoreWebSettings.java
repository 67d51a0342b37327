/*
 * Keeps an unchangeable copy of the four WebView settings read before MRAIDWebView changes them,
 * so release can write the originals back.
 */
package com.tapsdk.tapad.internal.ui.views.playable;

/**
 * WebView 默认设置还原
 */
public final class RestoreWebSettings {
    // 启用 JavaScript 支持
    public final boolean enableJavaScript;
    // 启用 DOM 存储
    public final boolean enableDomStorage;
    // 媒体播放是否需要用户手势
    public final boolean mediaPlaybackRequiresUserGesture;
    // 混合内容模式
    public final int mixContentMode;

    /**
     * The values are copied out when the object is built, so later changes to the snapshot do not
     * reach this object.
     */
    public RestoreWebSettings(WebSettingsSnapshot snapshot) {
        this.enableJavaScript = snapshot.enableJavaScript;
        this.enableDomStorage = snapshot.enableDomStorage;
        this.mediaPlaybackRequiresUserGesture = snapshot.mediaPlaybackRequiresUserGesture;
        this.mixContentMode = snapshot.mixContentMode;
    }

    @Override
    public final String toString() {
        return "RestoreWebSettings{"
                + "enableJavaScript=" + enableJavaScript
                + ", enableDomStorage=" + enableDomStorage
                + ", mediaPlaybackRequiresUserGesture=" + mediaPlaybackRequiresUserGesture
                + ", mixContentMode=" + mixContentMode
                + '}';
    }
}
