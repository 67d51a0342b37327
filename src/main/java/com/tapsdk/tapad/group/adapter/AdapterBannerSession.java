package com.tapsdk.tapad.group.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 抽象层 AdapterBannerSession：厂商 Banner 广告会话。
 */
public interface AdapterBannerSession extends AdapterAdSession {

    View getView();

    default boolean show(@Nullable Activity activity, int width, int height) {
        // 默认把 Banner View 挂到 Activity 上。
        View adView = getView();
        // The activity may be null. Width and height are passed through unchanged, and the result
        // of attachBanner is returned as-is.
        return AdapterViewSupport.attachBanner(activity, adView, width, height);
    }

}
