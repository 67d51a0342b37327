/*
 * Pairs a response code with an optional JSON body; a code-only result has a null body.
 */
package com.tapsdk.tapad.internal.runtime;

import org.json.JSONObject;

public final class ApiResult {

    public final int code;

    public final JSONObject body;

    public ApiResult(int code) {
        this.code = code;
        this.body = null;
    }

    /**
     * Success needs a positive code and a body, so the code-only constructor never yields success.
     */
    public final boolean isSuccess() {
        // For example, code 200 with a body succeeds, while code 0 or a null body does not.
        return this.code > 0 && this.body != null;
    }

    public ApiResult(int code, JSONObject body) {
        this.code = code;
        this.body = body;
    }
}
