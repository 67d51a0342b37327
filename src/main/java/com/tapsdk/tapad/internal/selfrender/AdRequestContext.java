/*
 * An immutable pair of ids; a null requestId or trackId is stored as an empty string, so readers
 * never see null.
 */
package com.tapsdk.tapad.internal.selfrender;

/**
 * The ids an exit-guard session reports its events under.
 */
public final class AdRequestContext {
    public final String requestId;
    public final String trackId;

    public AdRequestContext(String requestId, String trackId) {
        this.requestId = requestId == null ? "" : requestId;
        this.trackId = trackId == null ? "" : trackId;
    }
}
