/*
 * Runs a mediation query through a WasmModule and checks its JSON answer before handing it back as
 * an ApiResult. The request is copied, stamped with a wall-clock time if it lacks one, sent as
 * UTF-8 bytes through callOp, and the reply is checked for size and schema version. Every failure
 * becomes a negative code in the ApiResult instead of an exception.
 */
package com.tapsdk.tapad.internal.runtime;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class MediationPoolCoreBridge {

    private MediationPoolCoreBridge() {
    }

    public static ApiResult queryMediation(WasmModule module, JSONObject yaml, int max) {
        // Calls from any thread other than the runtime's worker thread are refused before the
        // module is touched.
        if (!DirichletRuntime.getInstance().isOnWorkerThread()) {
            return new ApiResult(-9812);
        }
        if (module == null) {
            return new ApiResult(-9812);
        }
        try {
            // Reparsing the text gives a separate object, so adding wall_time_ms never changes the
            // caller's JSON.
            JSONObject request = new JSONObject(yaml.toString());
            if (!request.has("wall_time_ms")) {
                request.put("wall_time_ms", System.currentTimeMillis());
            }

            ByteResult result = module.callOp(max, request.toString().getBytes(StandardCharsets.UTF_8));
            // A zero or negative status is passed through as the result code, with no body parsed.
            if (result.status <= 0) {
                return new ApiResult(result.status);
            }
            // The reply must hold between 1 and 262144 bytes (256 * 1024) to be parsed.
            if (result.data.length == 0 || result.data.length > 256 * 1024) {
                return new ApiResult(-9817);
            }

            JSONObject value = new JSONObject(new String(result.data, StandardCharsets.UTF_8));
            if (value.optInt("schema_version", 0) != 1) {
                return new ApiResult(-9817);
            }
            return new ApiResult(result.status, value);
        } catch (Throwable ignored) {
            return new ApiResult(-9817);
        }
    }
}
