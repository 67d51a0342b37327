/*
 * Bound to one host, one request number and one WebView, it ignores every bridge message except
 * creative.ready. On creative.ready it reveals the view through the host's main handler.
 */
package com.tapsdk.tapad.internal.runtime.web;

import android.webkit.WebView;
import android.view.View;

import org.json.JSONObject;

/**
 * Hears the validated messages a creative's bridge has handed to the runtime. The creative's
 * WebView stays hidden until its page says creative.ready; the view is then shown, as long as it is
 * still the host's current creative.
 */
public final class CreativeEventListener {
    public final CreativeHostView host;
    public final int request;
    public final WebView view;

    public CreativeEventListener(CreativeHostView host, int request, WebView view) {
        this.host = host;
        this.request = request;
        this.view = view;
    }

    /** Called on the WebView's bridge thread; view work is posted to the main thread. */
    public void onCreativeEvent(JSONObject message) {
        if (!"creative.ready".equals(message.optString("type", ""))) return;
        host.mainHandler.post(() -> {
            // Both checks run on the main thread when the posted task executes, so a ready message
            // from a replaced creative or a stale request leaves the view hidden.
            if (host.isCurrentRequest(request) && host.webView == view) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }
}
