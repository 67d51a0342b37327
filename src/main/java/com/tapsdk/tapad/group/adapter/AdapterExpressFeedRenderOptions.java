/*
 * Immutable options object passed to each express feed session's render call.
 */
package com.tapsdk.tapad.group.adapter;

/**
 * Size and video policy for rendering one express feed ad. Width and height may be the
 * LayoutParams constants MATCH_PARENT (-1) and WRAP_CONTENT (-2).
 */
public final class AdapterExpressFeedRenderOptions {
    /**
     * Either a concrete size or one of the two constants named above; for example, -1 makes the ad
     * fill its parent's width.
     */
    public final int width;
    public final int height;
    private final boolean autoPlayAlways;

    public AdapterExpressFeedRenderOptions(int width, int height, boolean autoPlayAlways) {
        this.width = width;
        this.height = height;
        this.autoPlayAlways = autoPlayAlways;
    }

    /** True when video should auto-play (muted) on every network. */
    public boolean isAutoPlayAlways() {
        return autoPlayAlways;
    }
}
