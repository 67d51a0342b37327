package com.tapsdk.tapad.internal.runtime.download;

import java.io.IOException;
import java.net.HttpURLConnection;

/** Opens a connection for a range request (rangeHeader like "bytes=0-0"), following redirects. */
public interface ConnectionOpener {
    HttpURLConnection openRangeConnection(String url, String rangeHeader, String ifRangeHeader, ConnectionCheck check)
            throws IOException;
}
