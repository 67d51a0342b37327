/*
 * Hosts one web creative for a fixed instance and surface pair. setPackageConfig numbers each new
 * config and hands it to a single background thread. That thread checks the contract and identity,
 * reads a local archive under a byte cap and builds the bridge context. It then posts to the main
 * thread, where loadCreative swaps out the previous WebView and bridge for fresh ones.
 * loadSequence and destroyed let stale or post-destroy work return early, and preparation failures
 * are reported to the runtime as a creative.host_error playback event.
 */
package com.tapsdk.tapad.internal.runtime.web;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CreativeHostView extends FrameLayout {
    public final DirichletRuntime runtime;
    public final int instanceId;
    public final int surfaceId;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Incremented once per accepted config, so its value names the newest request;
     * isCurrentRequest drops results carrying any other number.
     */
    public final AtomicInteger loadSequence = new AtomicInteger();
    /**
     * Volatile because it is read on the executor thread; when true, setPackageConfig returns
     * early and isCurrentRequest fails.
     */
    public volatile boolean destroyed;
    public WebView webView;
    public CreativeBridge bridge;
    public String packageConfig;
    public volatile boolean mediaMuted;

    public CreativeHostView(Context context, DirichletRuntime runtime, int instanceId, int surfaceId) {
        super(context);
        this.runtime = runtime;
        this.instanceId = instanceId;
        this.surfaceId = surfaceId;
        setClipChildren(true);
        setBackgroundColor(0xff000000);
    }

    public void setPackageConfig(String config) {
        // Null, empty or identical configs are ignored, so resending the same JSON does not reload
        // the creative.
        if (destroyed || config == null || config.isEmpty() || config.equals(packageConfig)) return;
        packageConfig = config;
        // Captured before queuing: two configs sent back to back get 1 and 2, and when the first
        // finishes, loadCreative sees sequence 2 and returns.
        final int request = loadSequence.incrementAndGet();
        WebView current = webView;
        if (current != null) {
            // Hides the current page at once; it stays attached until loadCreative replaces it.
            current.setVisibility(INVISIBLE);
        }
        executor.execute(() -> preparePackage(request, config));
    }

    public void setWebMediaMuted(boolean muted) {
        // Stored before the null check so a WebView created later still gets the value through the
        // context's media_muted key.
        mediaMuted = muted;
        WebView view = webView;
        if (view == null) return;
        String mutedFlag = muted ? "true" : "false";
        // Runs on the view's thread; the script sets a window flag and mutes the video elements
        // present at that moment.
        view.post(() -> {
            view.evaluateJavascript(
                    "(function(m){"
                            + "window.__dirichletWebMediaMuted=m;"
                            + "[].slice.call(document.querySelectorAll('video')).forEach(function(v){v.muted=m});"
                            + "return m})(" + mutedFlag + ")",
                    null);
        });
    }

    public final void preparePackage(int request, String config) {
        // A fresh nonce and session per attempt, also used in the error event so a failure can be
        // matched to its attempt.
        String nonce = "n-" + UUID.randomUUID();
        String session = "s-" + UUID.randomUUID();
        String creativeKey = "";
        try {
            JSONObject input = new JSONObject(config);
            // Missing ids default to -1, so a config without them never matches this view.
            if (!"web-creative-host/v1".equals(input.optString("contract"))
                    || input.optInt("instance_id", -1) != instanceId
                    || input.optInt("surface_id", -1) != surfaceId) {
                throw new Exception("WEB_CREATIVE_SURFACE_IDENTITY_MISMATCH");
            }
            JSONObject pkg = input.getJSONObject("package");
            creativeKey = pkg.getString("creative_key");
            String entrypoint = pkg.getString("entrypoint");
            String archiveUri = pkg.getString("archive_uri");
            // Defaults to 32 MiB; readArchiveBytes clamps any larger request to that.
            int maximumBytes = pkg.optInt("maximum_archive_bytes", 32 * 1024 * 1024);
            CreativeLoader loader = CreativeLoader.create(entrypoint, readArchiveBytes(maximumBytes, archiveUri));

            // Copied through toString so the keys added below do not alter the input's own context
            // object.
            JSONObject context = new JSONObject(input.getJSONObject("context").toString());
            context.put("bridge_version", "web-creative-bridge/v1");
            context.put("nonce", nonce);
            context.put("session_id", session);
            context.put("creative_key", creativeKey);
            context.put("package_hash", pkg.getString("package_hash"));
            // Actions are passed through as given, while events below are deduplicated and empty
            // names dropped, e.g. ["a","","a"] becomes ["a"] in HashSet order.
            context.put("allowed_actions", input.optJSONArray("allowed_actions"));
            JSONArray eventArray = input.optJSONArray("allowed_events");
            Set<String> eventSet = new HashSet<>();
            if (eventArray != null) {
                for (int i = 0; i < eventArray.length(); i++) {
                    String name = eventArray.optString(i);
                    if (!name.isEmpty()) eventSet.add(name);
                }
            }
            context.put("allowed_events", new JSONArray(eventSet));
            context.put("telemetry_schema", input.optJSONObject("telemetry_schema"));
            context.put("network_policy", input.optJSONObject("network_policy"));
            // The WebView must be built on the main thread, and the request is checked again
            // there.
            mainHandler.post(() -> loadCreative(request, loader, context, eventSet, input));
        } catch (Throwable error) {
            // Failures of superseded requests are dropped silently; a null message falls back to a
            // fixed reason code.
            if (isCurrentRequest(request)) {
                String reason = error.getMessage() == null ? "WEB_CREATIVE_HOST_PREPARE_FAILED" : error.getMessage();
                try {
                    dispatchHostErrorEvent(creativeKey, nonce, session, reason);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private void dispatchHostErrorEvent(String creativeKey, String nonce,
                                        String session, String reason) throws Exception {
        JSONObject event = new JSONObject();
        event.put("type", "creative.host_error");
        event.put("bridge_version", "web-creative-bridge/v1");
        event.put("nonce", nonce);
        event.put("session_id", session);
        event.put("creative_key", creativeKey);
        event.put("reason", reason);
        runtime.dispatchPlaybackEvent(instanceId, surfaceId, event.toString());
    }

    /**
     * The cap is the smaller of the requested size and 32 MiB, e.g. 64 MiB gives 32 MiB and 1 MiB
     * stays 1 MiB; zero or negative uses 32 MiB.
     */
    public static byte[] readArchiveBytes(int maximumBytes, String archiveUri) throws Exception {
        Uri uri = Uri.parse(archiveUri);
        int maximum = 32 * 1024 * 1024;
        if (maximumBytes > 0) maximum = Math.min(maximumBytes, maximum);
        if (!"file".equalsIgnoreCase(uri.getScheme())
                || uri.getAuthority() != null
                || uri.getPath() == null) {
            throw new Exception("WEB_CREATIVE_LOCAL_ARCHIVE_URI_REQUIRED");
        }
        File file = new File(uri.getPath());
        // Empty files fail here; the running total below checks the cap again in case the file
        // grows after this length check.
        if (!file.isFile() || file.length() <= 0 || file.length() > maximum) {
            throw new Exception("WEB_CREATIVE_LOCAL_ARCHIVE_INVALID");
        }
        try (InputStream input = new FileInputStream(file);
             ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[16 * 1024];
            int total = 0;
            int count;
            while ((count = input.read(buffer)) >= 0) {
                total += count;
                if (total > maximum) throw new Exception("WEB_CREATIVE_ARCHIVE_TOO_LARGE");
                output.write(buffer, 0, count);
            }
            return output.toByteArray();
        }
    }

    public final void loadCreative(int request, CreativeLoader loader,
                                   JSONObject context, Set<String> allowedEvents,
                                   JSONObject input) {
        // Stale posts from superseded or destroyed requests stop before touching any view.
        if (!isCurrentRequest(request)) return;
        // The old bridge is detached before its WebView is destroyed.
        if (bridge != null) {
            bridge.detach();
            bridge = null;
        }
        if (webView != null) {
            WebView old = webView;
            webView = null;
            removeView(old);
            // Loading stops and the page is blanked before destroy, once the view has left the
            // layout.
            old.stopLoading();
            old.loadUrl("about:blank");
            old.removeAllViews();
            old.destroy();
        }
        try {
            // Read now rather than during preparation, so a mute change made while the package was
            // loading still applies.
            context.put("media_muted", mediaMuted);
        } catch (Throwable ignored) {
        }
        WebView view = new WebView(getContext());
        // Starts invisible and is attached full-size before any content loads.
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        JSONArray actionArray = input.optJSONArray("allowed_actions");
        HashSet<String> allowedActions = new HashSet<>();
        if (actionArray != null) {
            for (int i = 0; i < actionArray.length(); i++) {
                String name = actionArray.optString(i);
                if (!name.isEmpty()) allowedActions.add(name);
            }
        }
        CreativeBridge currentBridge = new CreativeBridge(
                runtime,
                instanceId,
                surfaceId,
                context,
                allowedEvents,
                allowedActions,
                new CreativeEventListener(this, request, view)
        );
        // Fields are set before load so setWebMediaMuted and the pause and resume calls reach the
        // new view.
        bridge = currentBridge;
        webView = view;
        JSONObject policy = input.optJSONObject("network_policy");
        // A missing network policy is passed as an empty object, not null.
        loader.load(view, currentBridge, policy == null ? new JSONObject() : policy);
    }

    /**
     * False after destroy or once a newer config has been accepted.
     */
    public final boolean isCurrentRequest(int request) {
        return !destroyed && loadSequence.get() == request;
    }

    /**
     * Forwards resume to whichever WebView is current; with no view yet it does nothing.
     */
    public final void resumeWebView() {
        WebView view = webView;
        if (view != null) view.onResume();
    }

    /**
     * Same pattern for pause; a view replaced later is not paused by an earlier call.
     */
    public final void pauseWebView() {
        WebView view = webView;
        if (view != null) view.onPause();
    }

}
