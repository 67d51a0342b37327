/*
 * Receives these calls only after being registered on a Context through
 * registerComponentCallbacks. Configuration changes are ignored, low memory empties the image
 * loader's memory cache, and trim levels are passed through unchanged.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Forwards low-memory and trim-memory callbacks to the image loader.
 */
public final class ImageMemoryCallbacks implements ComponentCallbacks2 {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        ImageLoader.clearMemoryCache();
    }

    @Override
    public void onTrimMemory(int level) {
        ImageLoader.onTrimMemory(level);
    }
}
