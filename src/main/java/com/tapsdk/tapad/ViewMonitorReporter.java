/*
 * Sends fire-and-forget GET requests to monitor URLs on one background thread, so reports run one
 * at a time in the order they are submitted. report copies the URL list, headers and macros before
 * queuing, so later changes by the caller do not reach a report that is already queued. A URL that
 * fails is dropped and the loop moves on to the next.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.DynamicHeader;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hits an ad's monitor URLs (view or click) with a GET each, off the main thread. Each "__KEY__"
 * in a URL is replaced by the value of KEY in the macro map, and every given header is sent.
 */
public final class ViewMonitorReporter {

    /**
     * One shared thread, so a slow monitor delays every report queued after it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ViewMonitorReporter() {
    }

    public static void report(List<String> urls, HashMap<String, String> macros, List<DynamicHeader> headers) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Empty or null URL lists return early, and nothing is queued for them.
        final List<String> targets = new ArrayList<>(urls);
        final List<DynamicHeader> sent = headers == null ? new ArrayList<DynamicHeader>() : new ArrayList<>(headers);
        final Map<String, String> values = macros == null ? new HashMap<String, String>() : new HashMap<>(macros);
        EXECUTOR.execute(() -> {
            for (String target : targets) {
                String url = target;
                for (Map.Entry<String, String> e : values.entrySet()) {
                    // With macro TS set to "123", the URL "a?t=__TS__" becomes "a?t=123", and a
                    // null value is inserted as the text "null". Replacements follow the map's
                    // iteration order.
                    url = url.replace("__" + e.getKey() + "__", String.valueOf(e.getValue()));
                }
                HttpURLConnection connection = null;
                try {
                    connection = HttpConnector.open(new URL(url));
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    for (DynamicHeader header : sent) {
                        connection.setRequestProperty(header.name, header.joinedValue());
                    }
                    // Asking for the response code is what makes the request go out; the body is
                    // never read.
                    connection.getResponseCode();
                } catch (Exception ignored) {
                    // A monitor that can't be reached is not retried.
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
