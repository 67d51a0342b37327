package com.tapsdk.tapad.internal.ui.views.playable;

/**
 * Marks the receiver of the playable WebView's telemetry; {@link MRAIDWebView} and
 * {@link MraidJsBridge} report page and API events through the host it carries.
 */
public interface TelemetryListener {
}
