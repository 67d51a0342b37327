/*
 * Every field starts at zero, false or null, so a freshly made instance already holds the defaults
 * and needs no setup.
 */
package com.tapsdk.tapad.internal.runtime.plugin.stub;

/**
 * Window settings a surface slot carries for the activity that hosts it. A slot without one
 * gets these defaults: a normal, non-fullscreen window with no orientation hint.
 */
public final class StubEventSink {

    public int backgroundColor;
    public boolean fullscreen;
    public boolean immersive;
    public boolean keepScreenOn;
    public int statusStyle;
    public int navStyle;
    public int windowStyle;
    public String orientationHint;
    public int webViewTheme;
}
