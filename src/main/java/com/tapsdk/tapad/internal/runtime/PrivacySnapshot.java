/*
 * Immutable pairing of a PrivacyConfig with a flag telling whether it came from the server.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * One immutable privacy state held by {@link PrivacyState}: the collection config and whether it
 * came from the server ({@code enabled}) rather than from a local update.
 */
public final class PrivacySnapshot {
    public final boolean enabled;
    public final PrivacyConfig config;

    public PrivacySnapshot(boolean enabled, PrivacyConfig config) {
        this.enabled = enabled;
        // A null config is replaced by PrivacyConfig.defaults, so config is never null.
        this.config = config == null ? PrivacyConfig.defaults : config;
    }
}
