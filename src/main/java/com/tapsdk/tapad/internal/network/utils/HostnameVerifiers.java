/*
 * Singleton verifier that fetches HttpsURLConnection's default verifier on every call and
 * delegates to it, so a default replaced later is the one used.
 */
package com.tapsdk.tapad.internal.network.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The host name check for the SDK's own HTTPS downloads: the platform's default verifier.
 */
public final class HostnameVerifiers implements HostnameVerifier {
    public static final HostnameVerifiers INSTANCE = new HostnameVerifiers();

    private HostnameVerifiers() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
