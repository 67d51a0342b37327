/*
 * Passes JSON payloads to the module cached under "core" by DirichletRuntime. callCore is the
 * general path: it sends the payload as UTF-8 through callOp with an op code and accepts a reply
 * only when the status is positive, the data is 1 to 262144 bytes and the JSON has schema_version
 * 1. sendEventAck goes through callCore with op code 10, while sendLoadLossNotification invokes a
 * named export directly; both swallow every error and report nothing back.
 */
package com.tapsdk.tapad.internal.runtime;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class CoreBridge {
    /**
     * Null or empty event ids are dropped before any JSON is built, and the ApiResult from
     * callCore is discarded.
     */
    public static void sendEventAck(String eventId, boolean accepted) {
        if (eventId == null || eventId.isEmpty()) {
            return;
        }
        try {
            JSONObject payload = new JSONObject()
                    .put("event_id", eventId)
                    .put("accepted", accepted);
            callCore(10, payload);
        } catch (Throwable ignored) {
        }
    }

    public static void sendLoadLossNotification(String errorMessage, Map params) {
        if (params == null) {
            return;
        }
        try {
            JSONObject safeParams = new JSONObject();
            // Keys are cast to String, so a non-String key throws into the outer catch and drops
            // the whole notification; empty keys are only skipped.
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                String key = (String) entry.getKey();
                if (key == null || key.isEmpty()) {
                    continue;
                }
                Object value = entry.getValue();
                if (value == null) {
                    safeParams.put(key, JSONObject.NULL);
                } else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    safeParams.put(key, value);
                } else {
                    // Anything but null, String, Number or Boolean is stored as its String.valueOf
                    // text, e.g. a List becomes its toString output.
                    safeParams.put(key, String.valueOf(value));
                }
            }
            String payload = new JSONObject()
                    .put("error_message", errorMessage != null ? errorMessage : "")
                    .put("params", safeParams)
                    .toString();
            // Payloads over 262144 UTF-8 bytes, or a missing core module, are dropped without
            // notice.
            if (payload.getBytes(StandardCharsets.UTF_8).length <= 262144) {
                WasmModule core = DirichletRuntime.getInstance().getCachedModule("core");
                if (core != null) {
                    core.invoke("ad_send_load_loss_notification", payload);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public static ApiResult callCore(int opCode, JSONObject payload) {
        if (payload == null) {
            return new ApiResult(-9717);
        }
        try {
            WasmModule core = DirichletRuntime.getInstance().getCachedModule("core");
            if (core == null) {
                return new ApiResult(-9712);
            }
            ByteResult result = core.callOp(opCode, payload.toString().getBytes(StandardCharsets.UTF_8));
            // A non-positive status is passed through; a positive status with empty or oversized
            // data also returns only the status, e.g. status 3 with zero bytes gives ApiResult(3)
            // with no JSON.
            if (result.status <= 0 || result.data.length == 0
                    || result.data.length > 262144) {
                return new ApiResult(result.status);
            }
            JSONObject json = new JSONObject(new String(result.data, StandardCharsets.UTF_8));
            // A reply without schema_version reads as 0 and is rejected with -9717 like any other
            // version.
            if (json.optInt("schema_version", 0) != 1) {
                return new ApiResult(-9717);
            }
            return new ApiResult(result.status, json);
        } catch (Throwable t) {
            return new ApiResult(-9717);
        }
    }
}
