/*
 * A single-method callback that carries one boolean answer back to whoever asked.
 */
package com.tapsdk.tapad.internal.ui.views.playable;

/**
 * Answer of {@link MRAIDWebView#queryMuteState}: whether the game in the page is muted.
 */
public interface MuteCallback {
    void onResult(boolean muted);
}
