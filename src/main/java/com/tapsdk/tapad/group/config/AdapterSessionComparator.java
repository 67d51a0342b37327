/*
 * Sorts adapter sessions so every AD_TAP session comes before the rest. The others ascend by
 * AdNetworkType value, and a null network goes last.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.AdNetworkType;

import java.util.Comparator;

/**
 * Start order of an init session's adapters: the direct network (AD_TAP) first, as the adapter
 * list puts it, then the others by network value.
 */
public final class AdapterSessionComparator implements Comparator<AdapterSession> {
    @Override
    public int compare(AdapterSession a, AdapterSession b) {
        boolean aTap = a.networkType == AdNetworkType.AD_TAP;
        boolean bTap = b.networkType == AdNetworkType.AD_TAP;
        // Only when exactly one side is AD_TAP does that decide the order. Two AD_TAP sessions
        // fall through to the value compare, where they tie.
        if (aTap != bTap) {
            return aTap ? -1 : 1;
        }
        return Integer.compare(value(a), value(b));
    }

    private static int value(AdapterSession session) {
        // Integer.MAX_VALUE places a session with no network after every real value.
        return session.networkType == null ? Integer.MAX_VALUE : session.networkType.getValue();
    }
}
