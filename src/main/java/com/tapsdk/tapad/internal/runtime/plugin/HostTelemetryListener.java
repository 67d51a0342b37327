/*
 * Only stores the host that made the view, set once in the constructor.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import com.tapsdk.tapad.internal.ui.views.playable.TelemetryListener;

/**
 * Telemetry receiver that a playable WebView created by {@link DirichletViewHost} reports to: the
 * events go to the runtime through the host that made the view.
 */
public final class HostTelemetryListener implements TelemetryListener {
    public final DirichletViewHost viewHost;

    public HostTelemetryListener(DirichletViewHost viewHost) {
        this.viewHost = viewHost;
    }
}
