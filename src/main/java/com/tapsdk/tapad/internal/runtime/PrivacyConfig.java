package com.tapsdk.tapad.internal.runtime;
// TEMP for compile check only; hub7 writes the real one.
public final class PrivacyConfig {
    public static final PrivacyConfig defaults = new PrivacyConfig(null);
    public boolean bssidAllowed, ssidAllowed, appListAllowed, sensorAllowed, locationAllowed, androidIdAllowed, oaidAllowed;
    public long cacheTtl;
    public PrivacyConfig(org.json.JSONObject json) { }
}
