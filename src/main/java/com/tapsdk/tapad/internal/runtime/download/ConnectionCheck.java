package com.tapsdk.tapad.internal.runtime.download;

import java.net.HttpURLConnection;

/** Asked before each connection is opened; false stops the transfer. */
public interface ConnectionCheck {
    boolean shouldProceed(HttpURLConnection connection);
}
