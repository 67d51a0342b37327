/*
 * Receives the events a vendor ad reports upward: clicks, show and close, render results, video
 * playback, reward verification, skip or time-over, and each download and install step of an
 * advertised app. Every method has an empty or forwarding default, so an implementer overrides
 * only the events it needs, and NONE is a sink that ignores all of them.
 */
package com.tapsdk.tapad.group.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdapterAdEventSink {
    default void onDownloadProgress(long taskId, long totalBytes, long currentBytes, String fileName,
                                    String appName) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    /**
     * A sink that overrides only onDownloadProgress still receives percent-based reports through
     * this forward. A sink that overrides this method decides for itself whether
     * onDownloadProgress is still called.
     */
    default void onDownloadProgressPercent(int percent, long taskId, long totalBytes, long currentBytes,
                                           String fileName, String appName) {
        // 默认转发到 onDownloadProgress，不传递百分比。
        onDownloadProgress(taskId, totalBytes, currentBytes, fileName, appName);
    }


    default void onClick(View clickView) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onItemElseClick(View clickView) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onClose() {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onCreativeClick(View clickView) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onDownloadFailure(long taskId, long totalBytes, long currentBytes, String fileName, String appName,
                                   int errorCode, String errorMsg) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onInvalidShow(View view, String montorVendor, Object reason) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onRenderFailure(@NonNull View view, int errorCode, String msg) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onRenderSuccess(@NonNull View view, float width, float height) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onShow(View showView) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onVideoStart() {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onVideoPause() {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onVideoResume() {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onVideoComplete(long position) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onVideoFailure(int code, String msg) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onVideoPrepared() {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                                String errorMsg) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onTimeOver() {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onSkip() {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onDownloadStart(long totalBytes, String fileName, String appName) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onDownloadPause(long taskId, long totalBytes, long currentBytes, String fileName, String appName) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onDownloadComplete(long taskId, long totalBytes, String fileName, String appName) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onDownloadWindowConfirm() {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void onInstalled(long totalBytes, String fileName, String appName) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    // 通知广告对象引用的真实 View。
    default void onViewAcquired(@Nullable View view) {
    }

    /**
     * Shared instance that keeps every default, so it handles no events; it can be passed where a
     * sink is required instead of null.
     */
    AdapterAdEventSink NONE = new AdapterAdEventSink() {
    };
}
