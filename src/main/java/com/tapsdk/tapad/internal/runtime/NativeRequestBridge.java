/*
 * Builds JSON requests for bidding, pricing, creative and reward operations, sends each through
 * callCore to the module from getCoreModule, and turns the JSON reply into a plain return value.
 * callCore refuses to run on the main thread, so callers must already be on a worker thread.
 * runOnRuntime moves reward commands onto the DirichletRuntime worker, and deliverResult hands
 * their outcome back on the main thread. Most methods catch Throwable and fall back to an empty
 * array, zero, false, null or an ApiResult carrying ERROR_INTERNAL instead of throwing.
 */
package com.tapsdk.tapad.internal.runtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.tapsdk.tapad.group.adapter.AdapterAppComplianceInfo;
import com.tapsdk.tapad.group.adapter.AdapterNativeCreativeSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeImage;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeRequestBridge {

    /**
     * Operation codes passed to callOp select the core operation. OP_BASE_DATA_UPDATE serves both
     * sendBaseData and syncGlobalSettings, and OP_HEARTBEAT_OUTCOME serves both
     * queryPriceDisclosure and reportAttemptOutcome.
     */
    private static final int OP_CALL_CANCEL = 104;
    private static final int OP_BID_OUTCOME = 106;
    private static final int OP_REQUEST_RELEASE = 107;
    private static final int OP_QUERY_PRICE_INGRESS = 112;
    private static final int OP_HEARTBEAT_OUTCOME = 110;
    private static final int OP_BIDDING_REPORT_RESULT = 111;
    private static final int OP_REFRESH_DELAY_QUERY = 113;
    private static final int OP_PROVIDER_DISPATCH_DECISION = 114;
    private static final int OP_BASE_DATA_UPDATE = 115;
    private static final int OP_REWARD_CALLBACK_COMMAND = 120;
    private static final int OP_CREATIVE_NORMALIZE = 116;
    private static final int OP_ADAPTER_SYNC = 122;

    /**
     * Zero means success to deliverResult; the two negative codes are produced here when the
     * bridge rejects a call or cannot run it.
     */
    private static final int CODE_OK = 0;
    private static final int ERROR_INTERNAL = -9617;
    private static final int ERROR_RUNTIME_UNAVAILABLE = -9612;

    private static final Charset UTF_8 = StandardCharsets.UTF_8;

    /**
     * The reply counts only when the call succeeded, echoes the same origin_id and reports updated
     * as true. For originId 42, a reply with origin_id 41, or one with updated missing, is turned
     * into ERROR_INTERNAL.
     */
    public static ApiResult syncOriginAdapter(long originId, JSONObject adapterCapabilities, JSONObject sdkInfo) {
        try {
            JSONObject body = new JSONObject()
                    .put("origin_id", originId)
                    .put("adapter_capabilities", adapterCapabilities)
                    .put("sdk_info", sdkInfo);
            ApiResult result = callCore(getCoreModule(), body, OP_ADAPTER_SYNC);
            return result.isSuccess()
                    && result.body.optLong("origin_id", 0) == originId
                    && result.body.optBoolean("updated", false)
                    ? result
                    : new ApiResult(ERROR_INTERNAL);
        } catch (Throwable error) {
            return new ApiResult(ERROR_INTERNAL);
        }
    }

    /**
     * A null baseDataJson is sent as an empty string, and the current publisher settings go in the
     * same request.
     */
    public static ApiResult sendBaseData(String baseDataJson) {
        try {
            JSONObject body = new JSONObject()
                    .put("base_data", baseDataJson == null ? "" : baseDataJson)
                    .put("media_global_settings", PublisherSettings.readSettingsJson());
            return callCore(getCoreModule(), body, OP_BASE_DATA_UPDATE);
        } catch (Throwable error) {
            return new ApiResult(ERROR_INTERNAL);
        }
    }

    /**
     * Fire-and-forget: null or empty ids are ignored, and the reply and any error are discarded.
     */
    public static void releaseRequest(String requestId) {
        if (requestId == null || requestId.isEmpty()) {
            return;
        }

        try {
            callCore(getCoreModule(), new JSONObject().put("request_id", requestId), OP_REQUEST_RELEASE);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Uses the same operation as sendBaseData but omits base_data, so only the publisher settings
     * are pushed.
     */
    public static ApiResult syncGlobalSettings() {
        try {
            JSONObject body = new JSONObject()
                    .put("media_global_settings", PublisherSettings.readSettingsJson());
            return callCore(getCoreModule(), body, OP_BASE_DATA_UPDATE);
        } catch (Throwable error) {
            return new ApiResult(ERROR_INTERNAL);
        }
    }

    /**
     * Calls callCore synchronously, so it must run off the main thread, which runOnRuntime
     * arranges; every outcome is reported through deliverResult.
     */
    public static void dispatchRewardCommand(JSONObject body, ResultCallback2 callback) {
        ApiResult commandResult = callCore(getCoreModule(), body, OP_REWARD_CALLBACK_COMMAND);
        // A failure keeps its own code when that code is negative; any other failing code becomes
        // ERROR_INTERNAL, so the callback sees a non-zero code on failure.
        if (!commandResult.isSuccess()) {
            deliverResult(commandResult.code < 0 ? commandResult.code : ERROR_INTERNAL, callback, null);
            return;
        }

        // The reply must declare owner "shared_rust" and kind "reward_callback_command", and it
        // must contain a command key even when that key's value is null; anything else is an
        // internal error.
        if (!"shared_rust".equals(commandResult.body.optString("owner", ""))
                || !"reward_callback_command".equals(commandResult.body.optString("kind", ""))
                || !commandResult.body.has("command")) {
            deliverResult(ERROR_INTERNAL, callback, null);
            return;
        }

        Object commandValue = commandResult.body.opt("command");
        // An explicit JSON null command means there is nothing to run, so the callback succeeds
        // with a null body.
        if (commandValue == JSONObject.NULL) {
            deliverResult(CODE_OK, callback, null);
            return;
        }

        JSONObject command = commandValue instanceof JSONObject ? (JSONObject) commandValue : null;
        // A usable command is an object with a string name and an object payload. For example,
        // {"name":"n","payload":{}} passes, while a numeric name or an array payload fails.
        if (command == null || !(command.opt("name") instanceof String) || !(command.opt("payload") instanceof JSONObject)) {
            command = null;
        }
        if (command == null) {
            deliverResult(ERROR_INTERNAL, callback, null);
            return;
        }

        deliverResult(CODE_OK, callback, command);
    }

    /**
     * With a null callback there is no one to report to, so the call is dropped silently.
     */
    public static void runOnRuntime(JSONObject body, ResultCallback2 callback) {
        if (callback == null) {
            return;
        }
        if (body == null) {
            deliverResult(ERROR_INTERNAL, callback, null);
            return;
        }

        final JSONObject commandBody;
        try {
            // Deep-copies the body through a string round trip, so later changes by the caller
            // cannot reach the task that runs on another thread.
            commandBody = new JSONObject(body.toString());
        } catch (Throwable error) {
            deliverResult(ERROR_INTERNAL, callback, null);
            return;
        }

        DirichletRuntime runtime = DirichletRuntime.getInstance();
        Runnable task = () -> dispatchRewardCommand(commandBody, callback);
        // On the worker thread the command runs inline; otherwise it is posted, and a rejected
        // post is reported as ERROR_RUNTIME_UNAVAILABLE.
        if (runtime.isOnWorkerThread()) {
            task.run();
            return;
        }
        if (!runtime.postToWorker(task)) {
            deliverResult(ERROR_RUNTIME_UNAVAILABLE, callback, null);
        }
    }

    /**
     * Sends the acceptance flag under OP_CALL_CANCEL; null or empty ids are skipped and the reply
     * is ignored.
     */
    public static void reportEventAccepted(String eventId, boolean accepted) {
        if (eventId == null || eventId.isEmpty()) {
            return;
        }

        try {
            JSONObject body = new JSONObject()
                    .put("event_id", eventId)
                    .put("accepted", accepted);
            callCore(getCoreModule(), body, OP_CALL_CANCEL);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the core's track_id. It returns an empty string when routeKey is not positive,
     * requestOffset is negative, the call fails or the reply lacks the field. selectionSeed is
     * sent as event_time_ms.
     */
    public static String requestTrackId(int routeKey, int requestOffset, long selectionSeed, String requestId) {
        if (requestId.isEmpty() || routeKey <= 0 || requestOffset < 0) {
            return "";
        }

        try {
            ApiResult result = callCore(
                    getCoreModule(),
                    new JSONObject()
                            .put("request_id", requestId)
                            .put("route_key", routeKey)
                            .put("request_offset", requestOffset)
                            .put("event_time_ms", selectionSeed),
                    OP_BID_OUTCOME
            );
            return result.isSuccess() ? result.body.optString("track_id", "") : "";
        } catch (Throwable ignored) {
        }

        return "";
    }

    public static byte[] fetchPricingIngress(String requestId, int routeKey, JSONArray trackIds) {
        // An empty array stands for both rejected input and any failure, so callers cannot tell
        // the two apart.
        if (requestId.isEmpty() || routeKey <= 0 || trackIds.length() == 0) {
            return new byte[0];
        }
        try {
            ApiResult result = callCore(
                    getCoreModule(),
                    new JSONObject()
                            .put("request_id", requestId)
                            .put("route_key", routeKey)
                            .put("track_ids", trackIds),
                    OP_QUERY_PRICE_INGRESS
            );
            if (!result.isSuccess()) {
                return new byte[0];
            }
            String encoded = result.body.optString("pricing_ingress", "");
            // The reply is Base64 text: '-' characters are mapped to '/' and the text is decoded
            // without padding or line wraps. A missing or empty field yields an empty array.
            return encoded.isEmpty() ? new byte[0] : Base64.decode(encoded.replace('-', '/'), Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Throwable ignored) {
            return new byte[0];
        }
    }

    /**
     * Returns three states: null when input is rejected or the call fails, otherwise the
     * price_disclosure flag, which defaults to false when absent. attemptId must lie in
     * 1..4294967295, so 0 or 4294967296 give null.
     */
    public static Boolean queryPriceDisclosure(String requestId,
                                               int routeKey,
                                               long attemptId,
                                               int offset,
                                               long providerPrice,
                                               long eventTimeMs,
                                               String trackId,
                                               String adnTrackId,
                                               String adnExtraInfo) {
        // Attempt ids must fit in an unsigned 32-bit value.
        if (requestId.isEmpty() || routeKey <= 0 || attemptId <= 0 || attemptId > 0xFFFF_FFFFL) {
            return null;
        }
        try {
            // Through buildAttemptPayload, eventTimeMs is sent as fill_time and the current
            // wall-clock time as event_time_ms.
            ApiResult result = callCore(
                    getCoreModule(),
                    buildAttemptPayload(
                            requestId,
                            routeKey,
                            attemptId,
                            offset,
                            providerPrice,
                            eventTimeMs,
                            System.currentTimeMillis(),
                            trackId,
                            adnTrackId,
                            adnExtraInfo
                    ),
                    OP_HEARTBEAT_OUTCOME
            );
            return result.isSuccess() ? result.body.optBoolean("price_disclosure", false) : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Uses the same operation as queryPriceDisclosure but sends offset 0, no provider price, no
     * request time and empty track fields; the reply is discarded.
     */
    public static void reportAttemptOutcome(String requestId,
                                            int routeKey,
                                            long attemptId,
                                            long eventTimeMs) {
        if (requestId.isEmpty() || routeKey <= 0 || attemptId <= 0 || attemptId > 0xFFFF_FFFFL) {
            return;
        }
        try {
            callCore(
                    getCoreModule(),
                    buildAttemptPayload(
                            requestId,
                            routeKey,
                            attemptId,
                            0,
                            null,
                            eventTimeMs,
                            null,
                            "",
                            "",
                            ""
                    ),
                    OP_HEARTBEAT_OUTCOME
            );
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds the payload shared by both attempt calls; eventTimeMs becomes fill_time and
     * requestTimeMs becomes event_time_ms. Null track ids are sent as empty strings, but a null
     * adnExtraInfo leaves adn_extra_info out, because org.json removes a key that is put with
     * null.
     */
    public static JSONObject buildAttemptPayload(String requestId,
                                                 int routeKey,
                                                 long attemptId,
                                                 int offset,
                                                 Long providerPrice,
                                                 long eventTimeMs,
                                                 Long requestTimeMs,
                                                 String trackId,
                                                 String adnTrackId,
                                                 String adnExtraInfo) throws JSONException {
        JSONObject body = new JSONObject()
                .put("request_id", requestId)
                .put("route_key", routeKey)
                .put("attempt_id", attemptId)
                .put("offset", offset)
                .put("fill_time", eventTimeMs)
                .put("track_id", trackId == null ? "" : trackId)
                .put("adn_track_id", adnTrackId == null ? "" : adnTrackId)
                .put("adn_extra_info", adnExtraInfo);
        // Optional fields are added only when given, so reportAttemptOutcome sends neither
        // provider_price nor event_time_ms.
        if (providerPrice != null) {
            body.put("provider_price", providerPrice);
        }
        if (requestTimeMs != null) {
            body.put("event_time_ms", requestTimeMs);
        }
        return body;
    }

    /**
     * Returns true only for a successful call; a missing track id, a failed call or an exception
     * all give false.
     */
    public static boolean reportBidResult(String trackId,
                                          boolean isWin,
                                          long userSelectPrice,
                                          long finalPrice,
                                          long mediaFill) {
        if (trackId == null || trackId.isEmpty()) {
            return false;
        }
        try {
            ApiResult result = callCore(
                    getCoreModule(),
                    new JSONObject()
                            .put("track_id", trackId)
                            .put("is_win", isWin)
                            .put("selection_rank", userSelectPrice)
                            .put("adjusted_price", finalPrice)
                            .put("clearing_price", mediaFill),
                    OP_BIDDING_REPORT_RESULT
            );
            return result.isSuccess();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static long queryDelayMs(String trackId) {
        if (trackId == null || trackId.isEmpty()) {
            return 0L;
        }
        try {
            ApiResult result = callCore(
                    getCoreModule(),
                    new JSONObject().put("track_id", trackId),
                    OP_REFRESH_DELAY_QUERY
            );
            // Negative delays are clamped to zero, so a reply of -500 yields 0; failures and a
            // missing delay_ms also yield 0.
            return result.isSuccess()
                    ? Math.max(0L, result.body.optLong("delay_ms", 0))
                    : 0L;
        } catch (Throwable ignored) {
            return 0L;
        }
    }

    /**
     * secondPrice selects the "settlement" phase and otherwise "media". The provider is notified
     * only when the call succeeds and notify_provider is true.
     */
    public static boolean shouldNotifyProvider(String trackId, boolean secondPrice, boolean isWin) {
        if (trackId == null || trackId.isEmpty()) {
            return false;
        }
        try {
            ApiResult result = callCore(
                    getCoreModule(),
                    new JSONObject()
                            .put("track_id", trackId)
                            .put("phase", secondPrice ? "settlement" : "media")
                            .put("win", isWin),
                    OP_PROVIDER_DISPATCH_DECISION
            );
            return result.isSuccess() && result.body.optBoolean("notify_provider", false);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Flattens the creative session into JSON with null strings replaced by empty ones, asks the
     * core to normalize it, and decodes the Base64 reply the same way as fetchPricingIngress. A
     * null creative or any failure gives an empty array.
     */
    public static byte[] normalizeCreative(String format,
                                           String requestId,
                                           AdapterNativeCreativeSession creative,
                                           long expiresAtMs) {
        if (creative == null) {
            return new byte[0];
        }
        try {
            JSONArray images = new JSONArray();
            List<AdapterNativeImage> creativeImages = creative.getImages();
            if (creativeImages != null) {
                for (AdapterNativeImage image : creativeImages) {
                    // Null entries are skipped, so the images array can be shorter than the source
                    // list.
                    if (image == null) {
                        continue;
                    }
                    String url = image.getUrl();
                    images.put(new JSONObject()
                            .put("url", url == null ? "" : url)
                            .put("width", image.getWidth())
                            .put("height", image.getHeight()));
                }
            }
            AdapterAppComplianceInfo compliance = creative.getComplianceInfo();
            if (compliance == null) {
                // A missing compliance block falls back to AdapterAppComplianceInfo.EMPTY, so the
                // compliance object is always written.
                compliance = AdapterAppComplianceInfo.EMPTY;
            }
            JSONObject creativeBody = new JSONObject()
                    .put("format", format)
                    .put("creative_id", requestId == null ? "" : requestId);
            String title = creative.getTitle();
            creativeBody = creativeBody.put("title", title == null ? "" : title);
            String description = creative.getDescription();
            creativeBody = creativeBody.put("description", description == null ? "" : description);
            String iconUrl = creative.getIconUrl();
            // Duration is clamped at zero, so a reported -1 becomes 0; expiresAtMs is passed
            // through unchanged.
            creativeBody = creativeBody
                    .put("icon_url", iconUrl == null ? "" : iconUrl)
                    .put("image_mode", creative.getImageMode())
                    .put("interaction_type", creative.getInteractionType())
                    .put("video_mute_control", creative.supportsVideoMuteControl())
                    .put("video_muted_by_default", creative.isVideoMutedByDefault())
                    .put("duration_ms", Math.max(0L, creative.getDurationMillis()))
                    .put("expires_at_ms", expiresAtMs)
                    .put("images", images)
                    .put("compliance", new JSONObject()
                            .put("app_name", compliance.getAppName())
                            .put("app_version", compliance.getAppVersion())
                            .put("developer_name", compliance.getDeveloperName())
                            .put("privacy_url", compliance.getPrivacyUrl())
                            .put("function_desc_url", compliance.getFunctionDescriptionUrl())
                            .put("permission_url", compliance.getPermissionUrl())
                            .put("ad_logo_url", compliance.getAdLogoUrl()));
            if (creativeBody == null) {
                return new byte[0];
            }
            try {
                ApiResult result = callCore(getCoreModule(), creativeBody, OP_CREATIVE_NORMALIZE);
                if (!result.isSuccess()) {
                    return new byte[0];
                }
                String encoded = result.body.optString("normalized_creative", "");
                return encoded.isEmpty()
                        ? new byte[0]
                        : Base64.decode(encoded.replace('-', '/'), Base64.NO_WRAP | Base64.NO_PADDING);
            } catch (Throwable ignored) {
                return new byte[0];
            }
        } catch (Throwable ignored) {
            return new byte[0];
        }
    }

    /**
     * Looks up the cached module named "core". Any exception yields null, which callCore then
     * reports as ERROR_RUNTIME_UNAVAILABLE.
     */
    public static WasmModule getCoreModule() {
        try {
            return DirichletRuntime.getInstance().getCachedModule("core");
        } catch (Throwable ignored) {
            return null;
        }
    }

    // Delivers the outcome on the main thread; a zero code means success.
    public static void deliverResult(int code, ResultCallback2 callback, JSONObject body) {
        Looper mainLooper = Looper.getMainLooper();
        // On the main thread the callback runs at once; from any other thread it is posted to the
        // main looper. Without a main looper nothing is delivered.
        if (mainLooper != null && Looper.myLooper() == mainLooper) {
            if (code == CODE_OK) {
                callback.onSuccess(body);
            } else {
                callback.onFailure(code);
            }
            return;
        }
        if (mainLooper != null) {
            new Handler(mainLooper).post(() -> {
                if (code == CODE_OK) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(code);
                }
            });
        }
    }

    // Calls the core module off the main thread and accepts only schema version 1 replies.
    public static ApiResult callCore(WasmModule module, JSONObject body, int operation) {
        // Main-thread callers and a null module get ERROR_RUNTIME_UNAVAILABLE before any request
        // is built or sent.
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null && Looper.myLooper() == mainLooper) {
            return new ApiResult(ERROR_RUNTIME_UNAVAILABLE);
        }
        if (module == null) {
            return new ApiResult(ERROR_RUNTIME_UNAVAILABLE);
        }
        if (body == null) {
            return new ApiResult(ERROR_INTERNAL);
        }

        try {
            // The request goes out as UTF-8 JSON bytes, and callOp answers with a status and reply
            // bytes.
            ByteResult response = module.callOp(operation, body.toString().getBytes(UTF_8));
            // A non-positive status, an empty reply or a reply over 2,097,152 bytes (2 MiB)
            // returns a result holding only the status, and the reply is not parsed.
            if (response.status <= 0 || response.data.length == 0 || response.data.length > 2_097_152) {
                return new ApiResult(response.status);
            }
            JSONObject body2 = new JSONObject(new String(response.data, UTF_8));
            // A reply whose schema_version is not exactly 1, including one that omits it, becomes
            // ERROR_INTERNAL; parse errors are caught below and give the same code.
            return body2.optInt("schema_version", 0) == 1
                    ? new ApiResult(response.status, body2)
                    : new ApiResult(ERROR_INTERNAL);
        } catch (Throwable ignored) {
            return new ApiResult(ERROR_INTERNAL);
        }
    }
}
