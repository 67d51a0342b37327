/*
 * A single no-argument callback that fires once the playable page is ready.
 */
package com.tapsdk.tapad.internal.ui.views.playable;

/**
 * Told when the playable page has finished loading and the MRAID script has been injected.
 */
public interface PageFinishedListener {
    void onPageFinished();
}
