/*
 * Describes the content of a native creative session: title, description, icon, images, package
 * size, interaction type and image mode. Optional capabilities have defaults: zero duration, not
 * muted, no mute control, pause requests reported as not handled, EMPTY compliance info and no
 * decision tags.
 */
package com.tapsdk.tapad.group.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public interface AdapterNativeCreativeSession extends AdapterAdSession {
    /**
     * The two constant groups overlap at value 1 (INTERACTION_DOWNLOAD and IMAGE_MODE_BIG), so a
     * stored int is only meaningful when it is known which group it came from.
     */
    int INTERACTION_UNKNOWN = 0;
    int INTERACTION_DOWNLOAD = 1;
    int IMAGE_MODE_BIG = 1;
    int IMAGE_MODE_VIDEO = 2;

    @Nullable
    String getTitle();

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

    /** 应用包大小（字节）。 */
    long getApkSizeBytes();

    /** 广告素材时长（毫秒）；默认 0。 */
    default long getDurationMillis() {
        return 0L;
    }

    /** 广告素材默认是否静音播放；默认 false。 */
    default boolean isVideoMutedByDefault() {
        return false;
    }

    /**
     * 是否支持由上层控制视频静音；默认 false。
     */
    default boolean supportsVideoMuteControl() {
        return false;
    }

    /**
     * 暂停 / 恢复广告素材视频播放。
     *
     * <p>返回 true 表示本次调用已由 Adapter 处理；默认返回 false。
     */
    default boolean setVideoPaused(boolean paused) {
        return false;
    }

    /**
     * Annotated nullable, but the default returns the EMPTY instance. Callers still need a null
     * check for sessions that override it.
     */
    @Nullable
    default AdapterAppComplianceInfo getComplianceInfo() {
        return AdapterAppComplianceInfo.EMPTY;
    }

    /**
     * 渠道侧决策标签列表；默认空列表。
     */
    @NonNull
    default List<String> getDecisionTags() {
        return Collections.emptyList();
    }
}
