/*
 * Adapters that need an Activity to render override the two-argument render; the others implement
 * only the one-argument form and inherit the default.
 */
package com.tapsdk.tapad.group.adapter;

import android.app.Activity;

/**
 * An express (network-rendered) feed session. Rendering results come back through the event sink.
 */
public interface AdapterExpressFeedSession extends AdapterAdSession {
    void render(AdapterExpressFeedRenderOptions options);

    /** The default ignores the Activity and renders as {@link #render(AdapterExpressFeedRenderOptions)}. */
    default void render(Activity activity, AdapterExpressFeedRenderOptions options) {
        render(options);
    }
}
