package com.tapsdk.tapad.oaid.impl;

/**
 * Process-wide device-id state shared by the readers: whether GAID collection is on, the last
 * GAID and its limit-tracking flag, and the last vendor OAID.
 */
public final class GaidSwitch {
    public static volatile boolean enabled = true;
    public static volatile String gaid = "";
    public static volatile boolean limitTracking;
    public static volatile String cachedOaid = "";

    private GaidSwitch() {
    }
}
