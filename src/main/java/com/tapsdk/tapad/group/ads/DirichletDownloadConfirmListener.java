/*
 * Callback with one method per answer to a download prompt; neither method says which download it
 * is about.
 */
package com.tapsdk.tapad.group.ads;

/**
 * The user's answer to an ad network's download confirmation: the network's pending download goes
 * on or is dropped.
 */
public interface DirichletDownloadConfirmListener {
    void onDownloadConfirm();

    void onDownloadCancel();
}
