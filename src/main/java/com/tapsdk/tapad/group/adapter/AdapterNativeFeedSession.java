/*
 * Interface for a feed-style native ad. bind places the creative into the host views. The getters
 * expose text, images, package size as both text and bytes, the media view and a score. The
 * download controls default to doing nothing, so sessions without downloads need not implement
 * them.
 */
package com.tapsdk.tapad.group.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * 抽象层 AdapterNativeFeedSession：补充厂商原生广告控制器需实现的核心职责。
 */
public interface AdapterNativeFeedSession extends AdapterAdSession {
    /** 将广告素材绑定到宿主 View 中。 */
    void bind(@NonNull Activity activity, @NonNull AdapterNativeFeedBinding binding);

    @Nullable
    String getTitle();

    /**
     * 副标题，可为空。
     */
    @Nullable
    String getDescription();

    @Nullable
    String getIconUrl();

    @NonNull
    default List<AdapterNativeImage> getImages() {
        return Collections.emptyList();
    }

    int getInteractionType();

    int getImageMode();

    @Nullable
    String getApkSize();

    /** 应用包大小（字节）。 */
    long getApkSizeBytes();

    /**
     * 媒体视图（视频等）。
     */
    @Nullable
    View getMediaView();

    float getScore();

    /**
     * Default returns the EMPTY instance, not null.
     */
    @Nullable
    default AdapterAppComplianceInfo getComplianceInfo() {
        return AdapterAppComplianceInfo.EMPTY;
    }

    /**
     * 确认下载。
     */
    default void confirmDownload() {}

    /** 暂停下载。 */
    default void pauseDownload() {}

    /** 恢复下载。 */
    default void resumeDownload() {}

    /** 取消下载。 */
    default void cancelDownload() {}

}
