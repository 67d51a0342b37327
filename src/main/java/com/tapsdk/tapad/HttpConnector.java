/*
 * Opens a URL's connection as an HttpURLConnection for the tracking checks.
 */
package com.tapsdk.tapad;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens HTTP connections for the tracking server checks.
 */
public final class HttpConnector {

    private HttpConnector() {
    }

    public static HttpURLConnection open(URL url) throws IOException {
        // The cast assumes an http or https URL; any other scheme throws ClassCastException.
        return (HttpURLConnection) url.openConnection();
    }
}
