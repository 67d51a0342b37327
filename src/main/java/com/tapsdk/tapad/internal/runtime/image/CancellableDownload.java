/*
 * Lifecycle interface for one image transfer: each connection passed to setConnection is later
 * passed back to releaseConnection.
 */
package com.tapsdk.tapad.internal.runtime.image;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * An image transfer that can be cancelled: the loader hands it the open connection, checks
 * isCancelled between reads and gives the connection back when done.
 */
public interface CancellableDownload {

    /**
     * Declared to throw IOException, so the loader has to handle a hand-over that fails.
     */
    void setConnection(HttpURLConnection connection) throws IOException;

    boolean isCancelled();

    void releaseConnection(HttpURLConnection connection);
}
