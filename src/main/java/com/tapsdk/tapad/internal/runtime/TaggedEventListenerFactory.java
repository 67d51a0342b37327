/*
 * Picks an OkHttp event listener for each call based on its request tag. A RequestMetrics tag gets
 * a TaggedEventListener that reports into it, and any other tag gets the no-op listener.
 */
package com.tapsdk.tapad.internal.runtime;

import okhttp3.Call;
import okhttp3.EventListener;

public final class TaggedEventListenerFactory implements EventListener.Factory {

    @Override
    public final EventListener create(Call call) {
        Object tag = call.request().tag();
        return tag instanceof RequestMetrics
                ? new TaggedEventListener((RequestMetrics) tag)
                : new NoopEventListener();
    }
}
