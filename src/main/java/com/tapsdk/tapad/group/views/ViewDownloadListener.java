/*
 * Callback contract for the download state of an ad: start, pause, progress as an integer percent,
 * completion and installation. @Keep marks the interface and each method to be kept by code
 * shrinkers.
 */
package com.tapsdk.tapad.group.views;

import android.support.annotation.Keep;

@Keep
public interface ViewDownloadListener {

    /**
     * 当开始下载的时候会调用这个方法
     */
    @Keep
    void onDownloadStart();

    /**
     * 当暂停下载的时候会调用这个方法
     */
    @Keep
    void onDownloadPause();

    /**
     * 当实时更新下载进度时会调用这个方法
     *
     * @param value 下载进度百分比（[0-100]的整数）
     */
    @Keep
    void onProgress(int value);

    /**
     * 当下载完成的时候会调用这个方法
     */
    @Keep
    void onDownloadComplete();

    /**
     * 当app安装完成的时候会调用这个方法
     */
    @Keep
    void onInstalled();
}
