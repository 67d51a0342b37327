/*
 * Marshals registry calls across JNI. register serializes all adapters' flags into one JSON
 * request and receives a handle plus the first action batch. apply reports a stage outcome for
 * that handle, batch reads the current batch again, and release frees the handle. Every answer
 * passes through parse, which rejects bad JSON and a non-zero status, and then toBatch, which
 * builds an immutable RegistryBatchResult. The handle from register is needed by the other three
 * calls, and release is the last call on it.
 */
package com.tapsdk.tapad.group.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Java side of the native adapter registry. The native library (loaded by DirichletRuntime)
 * decides the order adapters start in and when an init is complete; it speaks JSON:
 * {@code {"status":0,"handle":1,"actions":[{"adapter_id","type","reason","stage"}],
 * "succeeded","failed","pending","complete"}}. A non-zero status, a native failure or a malformed
 * answer becomes a RegistryStatusException.
 */
public final class AdapterRegistryNativeBridge {

    private AdapterRegistryNativeBridge() {
    }

    /**
     * Any throw while building the request or inside the native call, including a missing native
     * library, is wrapped with its cause in RegistryStatusException.
     */
    public static NativeRegistryResult register(List<AdapterCapabilityFlags> capabilities) throws RegistryStatusException {
        String answer;
        try {
            JSONArray adapters = new JSONArray();
            for (AdapterCapabilityFlags flags : capabilities) {
                adapters.put(flags.toJson());
            }
            answer = nativeRegister(new JSONObject().put("adapters", adapters).toString());
        } catch (Throwable error) {
            throw new RegistryStatusException(error);
        }
        JSONObject json = parse(answer);
        long handle = json.optLong("handle", 0L);
        // A zero or missing handle is treated as a malformed answer (-9504) even when the status
        // was 0.
        if (handle == 0L) {
            throw new RegistryStatusException(-9504);
        }
        return new NativeRegistryResult(handle, toBatch(json));
    }

    /**
     * stage and succeeded go to native code as given; the answer is the batch after they are
     * applied.
     */
    public static RegistryBatchResult apply(long handle, int stage, boolean succeeded) throws RegistryStatusException {
        String answer;
        try {
            answer = nativeApply(handle, stage, succeeded);
        } catch (Throwable error) {
            throw new RegistryStatusException(error);
        }
        return toBatch(parse(answer));
    }

    public static RegistryBatchResult batch(long handle) throws RegistryStatusException {
        String answer;
        try {
            answer = nativeBatch(handle);
        } catch (Throwable error) {
            throw new RegistryStatusException(error);
        }
        return toBatch(parse(answer));
    }

    /**
     * Errors are swallowed, so release can run on cleanup paths without throwing.
     */
    public static void release(long handle) {
        try {
            nativeRelease(handle);
        } catch (Throwable ignored) {
        }
    }

    private static JSONObject parse(String answer) throws RegistryStatusException {
        JSONObject json;
        try {
            // A null answer is parsed as an empty string, which JSONObject rejects, so it also
            // becomes -9504.
            json = new JSONObject(answer == null ? "" : answer);
        } catch (JSONException error) {
            throw new RegistryStatusException(-9504);
        }
        // A missing status counts as the failure -9504, not as success.
        int status = json.optInt("status", -9504);
        if (status != 0) {
            throw new RegistryStatusException(status);
        }
        return json;
    }

    private static RegistryBatchResult toBatch(JSONObject json) throws RegistryStatusException {
        try {
            // actions, succeeded, failed, pending and complete are required, while each action's
            // reason and stage default to 0.
            JSONArray items = json.getJSONArray("actions");
            List<RegistryAction> actions = new ArrayList<>(items.length());
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                actions.add(new RegistryAction(item.getInt("adapter_id"), item.getInt("type"),
                        item.optInt("reason", 0), item.optInt("stage", 0)));
            }
            // Example:
            // {"status":0,"actions":[],"succeeded":2,"failed":0,"pending":0,"complete":true} gives
            // an empty, unmodifiable action list with complete set to true.
            return new RegistryBatchResult(Collections.unmodifiableList(actions), json.getInt("succeeded"),
                    json.getInt("failed"), json.getInt("pending"), json.getBoolean("complete"));
        } catch (JSONException error) {
            throw new RegistryStatusException(-9504);
        }
    }

    /**
     * JNI entry points in the library that DirichletRuntime loads; each one returns the JSON
     * answer as a string.
     */
    private static native String nativeRegister(String adaptersJson);

    private static native String nativeApply(long handle, int stage, boolean succeeded);

    private static native String nativeBatch(long handle);

    private static native void nativeRelease(long handle);
}
