package com.tapsdk.tapad.nativecore;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.HostAPIImpl;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the own ad network's part (network type 3) of the native core module, which can't
 * be had here; CoreStandIn hands it the exports below, the HTTP responses it asked for and the
 * click events of its views. Written from the Java callers alone (AdnInitializer,
 * RewardAdController, WasmInstance, BaseAdActivity, HostAPIImpl):
 * <ul>
 * <li>{@code adn_publisher_init_v1}: 1 once the init JSON names a media id above 0 and a key;</li>
 * <li>{@code ad_create_instance}: a new instance id; {@code ad_destroy_instance} ends it;</li>
 * <li>{@code ad_load_instance}: asks the ad server (AdServerStandIn, at the base URL in the system
 * property {@code tapad.standin.adServer}) for an ad for the request's {@code space_id} through the
 * host's {@code httpRequest}, and answers {@code onRewardAdLoaded} or {@code onRewardAdError};</li>
 * <li>{@code ad_is_ready_instance}: 1 while an ad is loaded and not yet presented;</li>
 * <li>{@code ad_present_instance_v2}: the host's {@code surfaceCreate} and {@code surfaceAttach},
 * which start the plugin ad screen;</li>
 * <li>{@code ad_render_surface_with_safe_area}: draws the ad (title, image, reward, a "Close"
 * control) with the host's view calls, then sends {@code onAdShow} and {@code onRewardVerify};
 * a tap on the control sends {@code onAdClose}.</li>
 * </ul>
 * No video, bidding, change of ad or tracking.
 */
final class AdnStandIn {

    static final String AD_SERVER = "tapad.standin.adServer";

    private static final Set<String> EXPORTS = new HashSet<>(Arrays.asList(
            "adn_publisher_init_v1", "ad_create_instance", "ad_load_instance", "ad_present_instance_v2",
            "ad_is_ready_instance", "ad_send_win_notification_instance", "ad_send_loss_notification_instance",
            "on_change_ad_result_instance", "ad_render_surface_with_safe_area", "ad_destroy_instance"));

    private static final class Instance {
        final int id;
        JSONObject ad;
        String requestId;
        boolean presented;
        int[] views;

        Instance(int id) {
            this.id = id;
        }
    }

    private static final Object lock = new Object();
    private static boolean publisherReady;
    /** Instance ids, HTTP request ids and click callback ids, all from one counter. */
    private static int lastId;
    private static final Map<Integer, Instance> instances = new HashMap<>();
    private static final Map<Integer, Instance> pendingRequests = new HashMap<>();
    private static final Map<Integer, Instance> closeControls = new HashMap<>();

    private AdnStandIn() {
    }

    static boolean hasExport(String export) {
        return EXPORTS.contains(export);
    }

    /** Runs one of the exports above. Host calls are made outside the lock. */
    static int invoke(String export, Object[] args) throws JSONException {
        switch (export) {
            case "adn_publisher_init_v1": {
                JSONObject init = new JSONObject((String) args[0]);
                boolean ready = init.optLong("media_id") > 0 && !init.optString("media_key").isEmpty();
                synchronized (lock) {
                    publisherReady = ready;
                }
                return ready ? 1 : 0;
            }
            case "ad_create_instance":
                synchronized (lock) {
                    Instance instance = new Instance(++lastId);
                    instances.put(instance.id, instance);
                    return instance.id;
                }
            case "ad_load_instance":
                return load((Integer) args[0], new JSONObject((String) args[2]));
            case "ad_is_ready_instance":
                synchronized (lock) {
                    Instance instance = instances.get((Integer) args[0]);
                    return instance != null && instance.ad != null && !instance.presented ? 1 : 0;
                }
            case "ad_present_instance_v2":
                return present((Integer) args[0]);
            case "ad_render_surface_with_safe_area":
                return render((Integer) args[0], (Integer) args[1], (Float) args[2], (Float) args[3],
                        (Float) args[4], (Float) args[5], (Float) args[6], (Float) args[7]);
            case "ad_destroy_instance":
                synchronized (lock) {
                    return instances.remove((Integer) args[0]) != null ? 1 : 0;
                }
            case "ad_send_win_notification_instance":
            case "ad_send_loss_notification_instance":
                return 1;
            default: // on_change_ad_result_instance: no change of ad here
                return 0;
        }
    }

    private static int load(int instanceId, JSONObject request) {
        HostAPIImpl host = DirichletRuntime.getInstance().hostApi;
        String base = System.getProperty(AD_SERVER, "");
        int requestId;
        synchronized (lock) {
            Instance instance = instances.get(instanceId);
            if (instance == null) {
                return 0;
            }
            if (!publisherReady || base.isEmpty()) {
                String message = !publisherReady ? "publisher not initialized" : "no ad server set (" + AD_SERVER + ")";
                send(instanceId, -1, "onRewardAdError", "{\"code\":-1,\"message\":\"" + message + "\"}");
                return 0;
            }
            String given = request.optString("request_id", "");
            instance.requestId = given.isEmpty() ? UUID.randomUUID().toString() : given;
            requestId = ++lastId;
            pendingRequests.put(requestId, instance);
        }
        host.httpRequest(0, base + (base.endsWith("/") ? "" : "/") + "ad?space_id=" + request.optLong("space_id"),
                "{}", null, requestId);
        return 1;
    }

    /** The host's answer to a load's request; false when the request is not one of this part's. */
    static boolean onHttpResponse(int requestId, int exitCode, int httpCode, byte[] body) {
        Instance instance;
        synchronized (lock) {
            instance = pendingRequests.remove(requestId);
        }
        if (instance == null) {
            return false;
        }
        JSONObject answer;
        try {
            answer = new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            answer = new JSONObject();
        }
        if (exitCode != 0 || httpCode != 200 || answer.optString("title").isEmpty()) {
            // Code 0 is the SDK's network error, -2 its no-fill (RewardAdController.toClientException).
            int code = exitCode != 0 ? 0 : answer.optInt("code", -1);
            String message = exitCode != 0 ? "ad server unreachable" : answer.optString("message", "HTTP " + httpCode);
            send(instance.id, -1, "onRewardAdError", "{\"code\":" + code + ",\"message\":" + JSONObject.quote(message)
                    + ",\"request_id\":" + JSONObject.quote(instance.requestId) + "}");
            return true;
        }
        synchronized (lock) {
            instance.ad = answer;
        }
        // The ad server names no price: the own network's ads are not bid here.
        send(instance.id, -1, "onRewardAdLoaded", "{\"price\":0,\"track_id\":\"" + UUID.randomUUID()
                + "\",\"request_id\":" + JSONObject.quote(instance.requestId) + "}");
        return true;
    }

    private static int present(int instanceId) {
        synchronized (lock) {
            Instance instance = instances.get(instanceId);
            if (instance == null || instance.ad == null || instance.presented) {
                return 0;
            }
            instance.presented = true;
        }
        // The surface is keyed by the instance id; attach starts the plugin ad screen.
        HostAPIImpl host = DirichletRuntime.getInstance().hostApi;
        int result = host.surfaceCreate(instanceId, "{\"renderMode\":\"ad_render\"}");
        if (result == 0) {
            result = host.surfaceAttach(instanceId, 0, "{}");
            if (result != 0) {
                host.surfaceDestroy(instanceId);
            }
        }
        if (result != 0) {
            synchronized (lock) {
                Instance instance = instances.get(instanceId);
                if (instance != null) {
                    instance.presented = false;
                }
            }
            return result;
        }
        return 1;
    }

    /** Lays the ad out in the viewport (dp) inside the safe area; the first render also shows it. */
    private static int render(int instanceId, int surfaceId, float width, float height,
                              float top, float right, float bottom, float left) {
        HostAPIImpl host = DirichletRuntime.getInstance().hostApi;
        Instance instance;
        boolean first;
        synchronized (lock) {
            instance = instances.get(instanceId);
            if (instance == null || instance.ad == null) {
                return 0;
            }
            first = instance.views == null;
            if (first) {
                instance.views = new int[5];
            }
        }
        int[] views = instance.views;
        JSONObject ad = instance.ad;
        if (first) {
            views[0] = host.viewCreate(surfaceId, 0, "root");
            views[1] = host.viewCreate(surfaceId, 1, "title");
            views[2] = host.viewCreate(surfaceId, 2, "image");
            views[3] = host.viewCreate(surfaceId, 1, "reward");
            views[4] = host.viewCreate(surfaceId, 1, "close");
            host.viewSetText(surfaceId, views[1], ad.optString("title"));
            host.viewSetImage(surfaceId, views[2], ad.optString("image_url"));
            host.viewSetText(surfaceId, views[3], "Reward: " + ad.optInt("reward_amount") + " " + ad.optString("reward_name"));
            host.viewSetText(surfaceId, views[4], "Close");
            int callbackId;
            synchronized (lock) {
                callbackId = ++lastId;
                closeControls.put(callbackId, instance);
            }
            host.viewOnClick(surfaceId, views[4], callbackId);
            for (int i = 1; i < views.length; i++) {
                host.viewAddChild(surfaceId, views[0], views[i]);
            }
        }
        float contentWidth = width - left - right - 32;
        float imageHeight = contentWidth * 9 / 16;
        host.viewSetLayout(surfaceId, views[0], 0, 0, width, height);
        host.viewSetLayout(surfaceId, views[4], width - right - 76, top + 12, 64, 32);
        host.viewSetLayout(surfaceId, views[1], left + 16, top + 60, contentWidth, 32);
        host.viewSetLayout(surfaceId, views[2], left + 16, top + 104, contentWidth, imageHeight);
        host.viewSetLayout(surfaceId, views[3], left + 16, top + 120 + imageHeight, contentWidth, 32);
        for (int view : views) {
            host.viewShow(surfaceId, view);
        }
        if (first) {
            send(instanceId, surfaceId, "onAdShow", "{}");
            send(instanceId, surfaceId, "onRewardVerify", "{\"success\":true,\"amount\":" + ad.optInt("reward_amount")
                    + ",\"name\":" + JSONObject.quote(ad.optString("reward_name")) + ",\"code\":0,\"message\":\"\"}");
        }
        return 1;
    }

    /** A host event; true when it is a tap on one of this part's close controls (event 1). */
    static boolean onEvent(int type, int[] ints) {
        Instance instance;
        synchronized (lock) {
            instance = type == 1 && ints != null && ints.length > 0 ? closeControls.remove(ints[0]) : null;
        }
        if (instance == null) {
            return false;
        }
        send(instance.id, instance.id, "onAdClose", "{}");
        return true;
    }

    /** Sends an event from the runtime worker, as the core does: to the surface when mode is its id. */
    private static void send(int instanceId, int mode, String event, String payload) {
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        runtime.postToWorker(() -> runtime.hostApi.callbackNative(instanceId, mode, event, payload));
    }
}
