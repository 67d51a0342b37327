/*
 * Immutable holder for the application context, dispatcher and media id that
 * TelemetryReporter.init builds once and publishes as its instance.
 */
package com.tapsdk.tapad.internal.observability;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tapsdk.tapad.internal.telemetry.TelemetryDispatcher;

public final class TelemetryContext {

    public final Context context;
    public final TelemetryDispatcher telemetry;
    public final long mediaId;

    public TelemetryContext(@NonNull Context context,
                            @NonNull TelemetryDispatcher telemetry,
                            long mediaId) {
        this.context = context;
        this.telemetry = telemetry;
        this.mediaId = mediaId;
    }
}
