/*
 * init does its work only once in effect: once the user agent is non-empty, every later call
 * returns at once.
 */
package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Facts about the host app read once at init: the browser user agent that requests and device
 * facts carry. Until init has run, or when the WebView cannot answer, the system's http.agent is
 * used.
 */
public final class AppInfo {

    public static volatile String userAgent = "";

    private AppInfo() {
    }

    public static void init(Context context) {
        if (context == null || !userAgent.isEmpty()) {
            return;
        }
        String agent = null;
        try {
            // This call can throw, for example when no WebView provider is available. Any failure
            // falls through to the system property.
            agent = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable ignored) {
        }
        if (agent == null || agent.isEmpty()) {
            agent = System.getProperty("http.agent", "");
        }
        // An empty result leaves userAgent empty, so a later init tries again.
        userAgent = agent == null ? "" : agent;
    }
}
