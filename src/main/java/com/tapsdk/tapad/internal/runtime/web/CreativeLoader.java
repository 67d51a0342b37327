/*
 * create unpacks a zip creative into an in-memory map from path to bytes. load then sets up a
 * WebView so that every request goes through serve. Paths on the private origin are answered from
 * the map, https requests to hosts listed in allowed_hosts go to the network, and everything else
 * gets an empty 403. Archive entry names and request paths go through the same normalizePath, so a
 * request only finds a file whose entry name normalized to the same string.
 */
package com.tapsdk.tapad.internal.runtime.web;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves a verified creative package (a zip archive read into memory) to a WebView under a private
 * https origin, so the page never touches the file system. Requests to other hosts are refused
 * unless the network policy lists the host in allowed_hosts. The bridge is attached before the
 * entry page loads and its script is injected once the page has finished.
 */
public final class CreativeLoader {
    /**
     * Requests to this host are never fetched from the network: serve answers all of them from
     * files, and it is the only host navigation may reach.
     */
    static final String ORIGIN_HOST = "creative.dirichlet.local";

    public final String entrypoint;
    /**
     * Keyed by normalized relative path, e.g. "js/app.js"; create fills it once and serve reads
     * it.
     */
    public final Map<String, byte[]> files;

    CreativeLoader(String entrypoint, Map<String, byte[]> files) {
        this.entrypoint = entrypoint;
        this.files = files;
    }

    /**
     * Reads the whole archive in one pass. It fails with a short code as message for a bad
     * entrypoint, a bad entry name, or an entrypoint not found among the files; I/O errors from
     * the zip stream propagate to the caller.
     */
    public static CreativeLoader create(String entrypoint, byte[] archive) throws Exception {
        String entry = normalizePath(entrypoint);
        if (entry == null) throw new Exception("WEB_CREATIVE_ENTRYPOINT_INVALID");
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive))) {
            ZipEntry item;
            // One 16 KiB buffer is reused for every entry, and each entry's bytes are copied into
            // its own output stream.
            byte[] buffer = new byte[16 * 1024];
            while ((item = zip.getNextEntry()) != null) {
                // Directory entries carry no data and are not stored.
                if (item.isDirectory()) continue;
                String name = normalizePath(item.getName());
                // Entries that climb out of the package root are refused with the whole archive.
                if (name == null) throw new Exception("WEB_CREATIVE_ARCHIVE_PATH_INVALID");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int count;
                while ((count = zip.read(buffer)) >= 0) out.write(buffer, 0, count);
                // A later entry with the same normalized name replaces an earlier one; e.g.
                // "/a.js" and "a.js" are both stored under "a.js".
                files.put(name, out.toByteArray());
            }
        }
        // Checked only after all entries are read, so an archive without the entrypoint is read
        // completely before it is refused.
        if (!files.containsKey(entry)) throw new Exception("WEB_CREATIVE_ENTRYPOINT_MISSING");
        return new CreativeLoader(entry, files);
    }

    /** Strips leading slashes; null for empty paths and paths with "." or ".." segments. */
    static String normalizePath(String path) {
        if (path == null) return null;
        // Backslashes become slashes first, so a path like "..\x" is still caught by the segment
        // check below.
        String p = path.replace('\\', '/');
        while (p.startsWith("/")) p = p.substring(1);
        if (p.isEmpty()) return null;
        for (String segment : p.split("/")) {
            // Empty inner segments are refused too, so "a//b.js" and "./a.js" both give null.
            if (segment.isEmpty() || ".".equals(segment) || "..".equals(segment)) return null;
        }
        return p;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void load(WebView view, final CreativeBridge bridge, JSONObject networkPolicy) {
        // Hosts are lower-cased to match serve, which lower-cases the request host. Empty entries
        // are dropped, and a missing allowed_hosts array allows no outside host at all.
        final Set<String> allowedHosts = new HashSet<>();
        JSONArray hosts = networkPolicy.optJSONArray("allowed_hosts");
        if (hosts != null) {
            for (int i = 0; i < hosts.length(); i++) {
                String host = hosts.optString(i, "");
                if (!host.isEmpty()) allowedHosts.add(host.toLowerCase(Locale.ROOT));
            }
        }
        WebSettings settings = view.getSettings();
        // JavaScript and DOM storage are on and media may autoplay without a tap. file and content
        // URLs are turned off, so package files reach the page only through serve.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView v, WebResourceRequest request) {
                return serve(request.getUrl(), allowedHosts);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView v, WebResourceRequest request) {
                // Navigation away from the package is never followed inside the creative view.
                return !ORIGIN_HOST.equals(request.getUrl().getHost());
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                // This runs on every finished page load, including later pages of the package, so
                // injectBridge can be called more than once.
                bridge.injectBridge();
            }
        });
        // Attached before loadUrl so the bridge is in place before the entry page starts running.
        bridge.attach(view);
        // The entry page is requested under the private origin, so even its first load goes
        // through serve.
        view.loadUrl("https://" + ORIGIN_HOST + "/" + entrypoint);
    }

    /** Package files for the private origin, null (network) for allowed hosts, 403 otherwise. */
    public WebResourceResponse serve(Uri url, Set<String> allowedHosts) {
        // A URL without a host compares as "", which matches neither the origin nor any allowed
        // host and so ends in 403.
        String host = url.getHost() == null ? "" : url.getHost().toLowerCase(Locale.ROOT);
        if (ORIGIN_HOST.equals(host)) {
            // The request path gets the same normalization as archive names, so "/css/a.css" looks
            // up "css/a.css", and a path containing ".." finds nothing and gets 404.
            String path = normalizePath(url.getPath());
            byte[] body = path == null ? null : files.get(path);
            // A missing package file gets an empty 404 instead of falling through to the network.
            if (body == null) return response(404, "Not Found", "text/plain", new byte[0]);
            return response(200, "OK", mimeType(path), body);
        }
        String scheme = url.getScheme() == null ? "" : url.getScheme().toLowerCase(Locale.ROOT);
        // Returning null lets the WebView fetch the resource itself; plain http to an allowed host
        // still gets 403.
        if ("https".equals(scheme) && allowedHosts.contains(host)) return null;
        return response(403, "Forbidden", "text/plain", new byte[0]);
    }

    /**
     * Every response built here carries an explicit status and reason with its body, and its
     * encoding is always declared as UTF-8, binary bodies included.
     */
    static WebResourceResponse response(int status, String reason, String mime, byte[] body) {
        InputStream data = new ByteArrayInputStream(body);
        WebResourceResponse response = new WebResourceResponse(mime, "UTF-8", data);
        response.setStatusCodeAndReasonPhrase(status, reason);
        return response;
    }

    /**
     * Chooses the type by file extension, ignoring case; any extension not listed is served as
     * application/octet-stream.
     */
    static String mimeType(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".html") || lower.endsWith(".htm")) return "text/html";
        if (lower.endsWith(".js") || lower.endsWith(".mjs")) return "application/javascript";
        if (lower.endsWith(".css")) return "text/css";
        if (lower.endsWith(".json")) return "application/json";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".svg")) return "image/svg+xml";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".woff2")) return "font/woff2";
        if (lower.endsWith(".ttf")) return "font/ttf";
        return "application/octet-stream";
    }
}
