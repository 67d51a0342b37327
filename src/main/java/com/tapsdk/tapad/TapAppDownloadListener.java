/*
 * Callbacks for the state of an app download started from a feed ad, set through
 * TapFeedAd.setDownloadListener.
 */
package com.tapsdk.tapad;

/**
 * Progress of the app download that a feed ad starts.
 */
public interface TapAppDownloadListener {
    void onIdle();

    void onDownloadStart();

    void onUpdateDownloadProgress(int progress);

    void onDownloadPause();

    void onDownloadComplete();

    void onInstalled();

    void onDownloadError();
}
