/*
 * Style handler for video views, named video with kind 3; it only records the display density and
 * handles no attributes of its own.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.content.Context;

/**
 * StyleHandler for video views.
 */
public final class VideoStyler extends StyleHandler {

    public final float density;

    public VideoStyler(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public final String getName() {
        return "video";
    }

    @Override
    public final int getKind() {
        return 3;
    }
}
