/*
 * Checks network availability through the SDK's own reader. A connect type of 0 is read as no
 * connection.
 */
package com.tapsdk.tapad.group.utils;

import android.content.Context;

/**
 * Network checks of the mediation, over the SDK's own connection-type reader.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** True when a connection is up (needs ACCESS_NETWORK_STATE; without it, false). */
    public static boolean isNetworkAvailable(Context context) {
        return com.tapsdk.tapad.internal.utils.NetworkUtils.getConnectType(context, false) != 0;
    }
}
