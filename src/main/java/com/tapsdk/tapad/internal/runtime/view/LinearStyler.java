/*
 * The style handler for view kind 103, named "linear". It adds no keys of its own, only the
 * density captured at construction.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.content.Context;

/**
 * StyleHandler for linear containers; the host applies orientation and gravity, density converts
 * dp to px for the common keys.
 */
public final class LinearStyler extends StyleHandler {

    public final float density;

    public LinearStyler(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public final String getName() {
        return "linear";
    }

    @Override
    public final int getKind() {
        return 103;
    }
}
