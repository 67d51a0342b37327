/*
 * A plain holder of four WebSettings values with no behaviour of its own. Whoever takes the
 * snapshot fills the fields and reads them back later.
 */
package com.tapsdk.tapad.internal.ui.views.playable;

/**
 * The WebView's default settings, taken before {@link MRAIDWebView} changes them, so that
 * {@link RestoreWebSettings} can put them back on release.
 */
public final class WebSettingsSnapshot {
    public boolean enableJavaScript;
    public boolean enableDomStorage;
    public boolean mediaPlaybackRequiresUserGesture;
    public int mixContentMode;
}
