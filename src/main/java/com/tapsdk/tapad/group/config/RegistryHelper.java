/*
 * Converts a finished RegistryBatchResult into a JSON object holding succeeded, code and message.
 * Problems are signalled as RegistryStatusException, never as a null return.
 */
package com.tapsdk.tapad.group.config;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a completed registry batch into the init result the listener hears. */
public final class RegistryHelper {

    /**
     * Init succeeds when at least one adapter succeeded; otherwise it fails with -9503. Asking for
     * the result of an incomplete batch is a registry error (-9504).
     */
    public static JSONObject toJson(RegistryBatchResult result) throws RegistryStatusException {
        // A null batch is treated the same as an incomplete one.
        if (result == null || !result.complete) {
            throw new RegistryStatusException(-9504);
        }
        // Example: succeeded 1 with failed 3 still yields success and code 0, while succeeded 0
        // yields code -9503 whatever failed holds.
        boolean succeeded = result.succeeded > 0;
        try {
            return new JSONObject()
                    .put("succeeded", succeeded)
                    .put("code", succeeded ? 0 : -9503)
                    .put("message", succeeded ? "" : "没有可用的 ADN 初始化成功");
        } catch (JSONException error) {
            // JSON errors are wrapped so callers handle a single exception type.
            throw new RegistryStatusException(error);
        }
    }
}
