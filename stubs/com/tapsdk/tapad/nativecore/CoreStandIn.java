// Stand-in for the native mediation library (libdirichlet) and the core module it runs from the
// bundle dirichlet/bundles/core.drch; neither can be had here. Robolectric puts it in place of the
// runtime's native methods through the shadows beside it (listed in robolectric.properties).
// It does the core's part plainly, from what the Java side hands it: init answers ready with one
// adapter command for the network set by the system property tapad.standin.network (csj, the
// default, or gdt; tap is the SDK's own network, whose part AdnStandIn plays); a load routes the
// requested space to that network when its adapter's init succeeded, and schedules one attempt;
// a show turns the adapter's events into reward commands.
// No bidding, pricing, frequency caps, reports or telemetry; no other ad format.
package com.tapsdk.tapad.nativecore;

import android.util.Base64;

import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.internal.runtime.ByteResult;
import com.tapsdk.tapad.internal.runtime.HostAPIImpl;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CoreStandIn {

    public static final String INITIALIZE = "mediation_runtime_initialize_origin_v1";
    public static final String PREPARE_LOAD = "mediation_runtime_prepare_load_v1";

    private static final AtomicLong ids = new AtomicLong();
    private static volatile HostAPIImpl host;
    private static final Map<String, List<String>> bundles = new HashMap<>();
    private static final Map<Long, Registry> registries = new HashMap<>();
    private static final Map<Long, Executor> executors = new HashMap<>();
    private static final Map<Long, Integer> leases = new HashMap<>();
    /** The ad type each routed request loads, by request id. */
    private static final Map<String, Integer> requestAdTypes = new HashMap<>();
    /** The timeout each route gets: the adapter budget of the last init's platform facts. */
    private static volatile long adNetworkTimeoutMs = 5000L;

    private CoreStandIn() {
    }

    /** The network the stand-in routes to: AdNetworkType value 1 (csj), 2 (gdt) or 3 (tap, the own network). */
    static int networkType() {
        String network = System.getProperty("tapad.standin.network", "csj");
        switch (network) {
            case "csj": return 1;
            case "gdt": return 2;
            case "tap": return 3;
            default: throw new IllegalArgumentException("tapad.standin.network: " + network);
        }
    }

    static long newId() {
        return ids.incrementAndGet();
    }

    static void setHost(HostAPIImpl api) {
        host = api;
    }

    // ---- runtime, bundle and module ----

    /** A bundle here is a text file naming the entries it holds, one a line. */
    static synchronized boolean loadBundle(String bundleId, byte[] bytes) {
        if (bundleId == null || bytes == null || bytes.length == 0) return false;
        List<String> entries = new ArrayList<>();
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            if (!line.trim().isEmpty()) entries.add(line.trim());
        }
        if (entries.isEmpty()) return false;
        bundles.put(bundleId, entries);
        return true;
    }

    static synchronized long loadModule(String bundleId, String entryPath) {
        List<String> entries = bundles.get(bundleId);
        return entries != null && entries.contains(entryPath) ? newId() : 0L;
    }

    // ---- exports ----

    public static boolean hasExport(String export) {
        return INITIALIZE.equals(export) || PREPARE_LOAD.equals(export) || AdnStandIn.hasExport(export);
    }

    public static int invoke(String export, Object[] args) {
        try {
            switch (export) {
                case INITIALIZE: return initialize(args);
                case PREPARE_LOAD: return prepareLoad(args);
                default: return AdnStandIn.hasExport(export) ? AdnStandIn.invoke(export, args) : -1;
            }
        } catch (JSONException | RuntimeException e) {
            return -1;
        }
    }

    /** [origin id, media id, media key, protocol context, sdk info, request token] */
    private static int initialize(Object[] args) throws JSONException {
        long mediaId = ((Number) args[1]).longValue();
        JSONObject protocol = new JSONObject((String) args[3]);
        JSONObject sdkInfo = new JSONObject((String) args[4]);
        int token = ((Number) args[5]).intValue();
        JSONObject timeouts = protocol.getJSONObject("sdk_platform_facts").optJSONObject("timeouts");
        if (timeouts != null && timeouts.optLong("ad_network_ms", 0L) > 0L) {
            adNetworkTimeoutMs = timeouts.getLong("ad_network_ms");
        }
        JSONArray commands = new JSONArray();
        int network = networkType();
        // No media, no network account: only a media above 0 gets the network's command. The own
        // network gets none: it always starts from initialize_direct (InitCoordinator refuses it as a command).
        if (mediaId > 0 && network != 3 && isAvailable(sdkInfo, network)) {
            commands.put(new JSONObject()
                    .put("network_type", network)
                    .put("network_media_id", String.valueOf(mediaId))
                    .put("channel", network)
                    .put("is_can_user_record_audio", false)
                    .put("is_allow_show_notify", false)
                    .put("is_can_use_phone_mac_address", false)
                    .put("is_personal_sever_ad", true)
                    .put("is_adx_server_ad", false)
                    .put("is_can_listening_install", false)
                    .put("theme", 0)
                    .put("direct_download_net_type", 0)
                    .put("is_support_multi_process", false)
                    .put("is_soate", false)
                    .put("sdk_version_no_limited", true));
        }
        runtimeResult(result(token).put("outcome", "ready")
                .put("initialize_direct", true)
                .put("adapter_commands", commands));
        return token;
    }

    private static boolean isAvailable(JSONObject sdkInfo, int network) throws JSONException {
        JSONArray networks = sdkInfo.getJSONObject("ad_network_capabilities").getJSONArray("networks");
        for (int i = 0; i < networks.length(); i++) {
            JSONObject item = networks.getJSONObject(i);
            if (item.getInt("network_type") == network) return item.optBoolean("available", false);
        }
        return false;
    }

    /** [facts, request token] */
    private static int prepareLoad(Object[] args) throws JSONException {
        JSONObject facts = new JSONObject((String) args[0]);
        int token = ((Number) args[1]).intValue();
        long spaceId = facts.getLong("space_id");
        String format = facts.getString("ad_format");
        int network = networkType();
        JSONArray ready = facts.getJSONArray("ready_networks");
        boolean routable = false;
        for (int i = 0; i < ready.length(); i++) routable |= ready.getInt(i) == network;
        if (!routable || !AdType.RewardedAd.name().equals(format)) {
            runtimeResult(result(token).put("outcome", "no_fill").put("code", -9658)
                    .put("reason", routable ? "unsupported ad format" : "no ready network for the space"));
            return token;
        }
        String requestId = "req-" + token + "-" + spaceId;
        int routeKey = (int) newId();
        synchronized (CoreStandIn.class) {
            requestAdTypes.put(requestId, adTypeValue(format));
        }
        runtimeResult(result(token).put("outcome", "ready")
                .put("request_id", requestId)
                .put("load", new JSONObject().put("space_id", String.valueOf(spaceId)).put("count", 1)
                        .put("is_preload", false).put("double_window", false).put("screen_type", 0))
                .put("routes", new JSONArray().put(new JSONObject().put("route_key", routeKey)
                        .put("code_bit", new JSONObject().put("network_type", network).put("ad_type", adTypeValue(format))
                                .put("network_space_id", String.valueOf(spaceId)).put("is_cached", false)
                                .put("bidding_type", 0).put("insert_style", 0)
                                .put("timeout", adNetworkTimeoutMs).put("native_splash_close_position", 0)))));
        return token;
    }

    private static int adTypeValue(String format) {
        for (int value = 1; value < 16; value++) {
            if (AdType.getAdTypeForValue(value).name().equals(format)) return value;
        }
        return 0;
    }

    private static JSONObject result(int token) throws JSONException {
        return new JSONObject().put("request_token", token).put("schema_version", 1).put("owner", "shared_rust");
    }

    private static void runtimeResult(JSONObject result) {
        HostAPIImpl api = host;
        if (api != null) api.callbackNative(-1, -1, "onMediationRuntimeResult", result.toString());
    }

    // ---- numbered operations ----

    public static ByteResult callOp(int op, byte[] payload) {
        try {
            JSONObject in = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            JSONObject out = new JSONObject().put("schema_version", 1);
            switch (op) {
                case 105: // bind the plan: the scheduler facts name the request and its routes
                    Integer adType;
                    synchronized (CoreStandIn.class) {
                        adType = requestAdTypes.get(in.getString("request_id"));
                    }
                    String facts = new JSONObject().put("ad_type", adType.intValue())
                            .put("route_keys", in.getJSONArray("bound_route_keys")).toString();
                    out.put("scheduler_facts", Base64.encodeToString(facts.getBytes(StandardCharsets.UTF_8),
                            Base64.NO_WRAP | Base64.NO_PADDING).replace('/', '-'));
                    break;
                case 106: // a track id for one candidate of a route
                    out.put("track_id", in.getString("request_id") + "-" + in.getInt("route_key")
                            + "-" + in.getInt("request_offset"));
                    break;
                case 110: // attempt outcome: the price is disclosed when the provider gave one
                    out.put("price_disclosure", in.optLong("provider_price", 0L) > 0L);
                    break;
                case 115: // base data and publisher settings in, the adapters' settings out
                    out.put("effective_data", in.optString("base_data", ""))
                            .put("is_personalized_ad_enabled", in.getJSONObject("media_global_settings")
                                    .optBoolean("is_personalized_ad_enabled", true));
                    break;
                case 120:
                    out.put("owner", "shared_rust").put("kind", "reward_callback_command")
                            .put("command", rewardCommand(in));
                    break;
                case 121: // init started every adapter at once: no later config is left to claim
                    out.put("origin_id", in.getLong("origin_id")).put("claimed", false)
                            .put("initialize_direct", false).put("adapter_commands", new JSONArray());
                    break;
                case 122: // the adapters' capabilities are taken for this origin
                    out.put("origin_id", in.getLong("origin_id")).put("updated", true);
                    break;
                default:
                    return new ByteResult(0, new byte[0]);
            }
            return new ByteResult(1, out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | RuntimeException e) {
            return new ByteResult(-1, new byte[0]);
        }
    }

    /** The command the reward session runs for an event of the ad; none for the others. */
    private static Object rewardCommand(JSONObject event) throws JSONException {
        switch (event.getString("event")) {
            case "show":
                return command("onAdShow", new JSONObject());
            case "click":
                return command("onAdClick", new JSONObject());
            case "reward":
                boolean success = event.getBoolean("success");
                return command("onRewardVerify", new JSONObject().put("success", success)
                        .put("amount", event.getInt("amount")).put("name", event.getString("name"))
                        .put("code", event.getInt("code")).put("message", event.getString("message"))
                        .put("reward_source", event.getString("reward_source")))
                        .put("submit_reward_verification", success);
            case "provider_close":
                return command("onAdClose", new JSONObject());
            default:
                return JSONObject.NULL;
        }
    }

    private static JSONObject command(String name, JSONObject payload) throws JSONException {
        return new JSONObject().put("name", name).put("payload", payload);
    }

    // ---- adapter registry ----

    private static final class Registry {
        final int[] networks;
        final int[] state; // 0 started, 1 succeeded, 2 failed

        Registry(int count) {
            networks = new int[count];
            state = new int[count];
        }
    }

    /** Starts every adapter at once; the stage of each start action is its place plus one. */
    static synchronized String register(String adaptersJson) {
        try {
            JSONArray adapters = new JSONObject(adaptersJson).getJSONArray("adapters");
            if (adapters.length() == 0) return new JSONObject().put("status", -9504).toString();
            Registry registry = new Registry(adapters.length());
            JSONArray actions = new JSONArray();
            for (int i = 0; i < adapters.length(); i++) {
                registry.networks[i] = adapters.getJSONObject(i).getInt("network_id");
                actions.put(action(registry.networks[i], 1, 0, i + 1));
            }
            long handle = newId();
            registries.put(handle, registry);
            return batch(registry, actions).put("handle", handle).toString();
        } catch (JSONException e) {
            return "{\"status\":-9504}";
        }
    }

    static synchronized String apply(long handle, int stage, boolean succeeded) {
        try {
            Registry registry = registries.get(handle);
            if (registry == null || stage < 1 || stage > registry.networks.length
                    || registry.state[stage - 1] != 0) {
                return new JSONObject().put("status", -9504).toString();
            }
            registry.state[stage - 1] = succeeded ? 1 : 2;
            JSONArray actions = new JSONArray().put(succeeded
                    ? action(registry.networks[stage - 1], 2, 0, stage)
                    : action(registry.networks[stage - 1], 3, 10, stage));
            return batch(registry, actions).toString();
        } catch (JSONException e) {
            return "{\"status\":-9504}";
        }
    }

    private static JSONObject action(int network, int type, int reason, int stage) throws JSONException {
        return new JSONObject().put("adapter_id", network).put("type", type).put("reason", reason).put("stage", stage);
    }

    private static JSONObject batch(Registry registry, JSONArray actions) throws JSONException {
        int succeeded = 0;
        int failed = 0;
        for (int s : registry.state) {
            if (s == 1) succeeded++;
            if (s == 2) failed++;
        }
        return new JSONObject().put("status", 0).put("actions", actions).put("succeeded", succeeded)
                .put("failed", failed).put("pending", 0)
                .put("complete", succeeded + failed == registry.networks.length);
    }

    // ---- scheduler ----

    private static final class Executor {
        final int adType;
        final int[] routeKeys;
        final Map<Long, Integer> attempts = new HashMap<>();

        Executor(int adType, int[] routeKeys) {
            this.adType = adType;
            this.routeKeys = routeKeys;
        }
    }

    /** Takes the scheduler facts that op 105 gave. */
    static synchronized long begin(byte[] facts) {
        try {
            JSONObject plan = new JSONObject(new String(facts, StandardCharsets.UTF_8));
            JSONArray keys = plan.getJSONArray("route_keys");
            int[] routeKeys = new int[keys.length()];
            for (int i = 0; i < routeKeys.length; i++) routeKeys[i] = keys.getInt(i);
            if (routeKeys.length == 0) return 0L;
            long executor = newId();
            executors.put(executor, new Executor(plan.getInt("ad_type"), routeKeys));
            return executor;
        } catch (JSONException e) {
            return 0L;
        }
    }

    /** One load command (opcode 2) for the first route: a new attempt with its deadline. */
    static synchronized byte[] start(long executorId, long nowMillis) {
        Executor executor = executors.get(executorId);
        if (executor == null) return new byte[0];
        int routeKey = executor.routeKeys[0];
        long attemptId = newId();
        executor.attempts.put(attemptId, routeKey);
        ByteBuffer body = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        body.putInt(8, routeKey).putLong(16, nowMillis + adNetworkTimeoutMs);
        return envelope(2, executor.adType, attemptId, nowMillis, null, body.array());
    }

    /**
     * The adapter's result for an attempt: each candidate of a filled attempt is handed to the
     * show admission (opcode 8), then the request ends (opcode 9), filled or not.
     */
    static synchronized byte[] loadFact(long executorId, long attemptId, int action, int count, long createdAt, byte[] request) {
        Executor executor = executors.get(executorId);
        if (executor == null || executor.attempts.remove(attemptId) == null) return new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<String> keys = action == 1 ? candidateKeys(request) : new ArrayList<>();
        for (String key : keys) {
            out.writeBytes(envelope(8, executor.adType, attemptId, Math.max(1L, createdAt), key, new byte[24]));
        }
        ByteBuffer terminal = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        terminal.putShort(6, (short) (keys.isEmpty() ? 0 : 1)).putShort(8, (short) action);
        out.writeBytes(envelope(9, executor.adType, attemptId, Math.max(1L, createdAt), null, terminal.array()));
        return out.toByteArray();
    }

    /** Reads the keys of a DRCI candidate buffer. */
    private static List<String> candidateKeys(byte[] request) {
        List<String> keys = new ArrayList<>();
        if (request == null || request.length < 32
                || !"DRCI".equals(new String(request, 0, 4, StandardCharsets.US_ASCII))) {
            return keys;
        }
        ByteBuffer in = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN);
        int count = in.getShort(20) & 0xffff;
        in.position(32);
        for (int i = 0; i < count; i++) {
            int length = in.getShort() & 0xffff;
            in.getShort();
            byte[] key = new byte[length];
            in.get(key);
            keys.add(new String(key, StandardCharsets.UTF_8));
        }
        return keys;
    }

    private static byte[] envelope(int opcode, int format, long attemptId, long timestamp, String handle, byte[] body) {
        byte[] handleBytes = handle == null ? new byte[0] : handle.getBytes(StandardCharsets.UTF_8);
        ByteBuffer out = ByteBuffer.allocate(2 + 2 + 8 + 8 + 2 + handleBytes.length + 4 + body.length)
                .order(ByteOrder.LITTLE_ENDIAN);
        out.putShort((short) opcode).putShort((short) format).putLong(attemptId).putLong(timestamp)
                .putShort((short) handleBytes.length).put(handleBytes).putInt(body.length).put(body);
        return out.array();
    }

    /** A batch is claimed for execution here (1) while its executor lives. */
    static synchronized int claim(long executorId) {
        return executors.containsKey(executorId) ? 1 : 0;
    }

    static synchronized boolean settle(long executorId) {
        return executors.containsKey(executorId);
    }

    // ---- show admission ----

    /** A loaded candidate gets a lease that admits one show. */
    static synchronized long stageTransfer(long executorId) {
        if (!executors.containsKey(executorId)) return 0L;
        long lease = newId();
        leases.put(lease, 1);
        return lease;
    }

    static synchronized boolean isReady(long lease) {
        return Integer.valueOf(1).equals(leases.get(lease));
    }

    /** The first claim of a lease admits the show (1); later ones are refused (2). */
    static synchronized int claimShow(long lease) {
        Integer shows = leases.get(lease);
        if (shows == null) return 0;
        leases.put(lease, 0);
        return shows == 1 ? 1 : 2;
    }
}
