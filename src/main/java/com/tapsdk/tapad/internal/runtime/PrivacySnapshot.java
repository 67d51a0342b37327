package com.tapsdk.tapad.internal.runtime;
// TEMP for compile check only; hub7 writes the real one.
public final class PrivacySnapshot {
    public final boolean enabled; public final PrivacyConfig config;
    public PrivacySnapshot(boolean enabled, PrivacyConfig config) { this.enabled = enabled; this.config = config; }
}
