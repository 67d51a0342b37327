/*
 * Three mutually exclusive outcomes of one control request; exactly one of them is delivered per
 * request.
 */
package com.tapsdk.tapad.internal.runtime;

import org.json.JSONObject;

/**
 * Hears the one answer to a control request to the core module: a ready result, a failure the
 * core reported (with its whole result), or an error on the way (timeout, bad command).
 */
public interface ControlCallback {

    void onResult(JSONObject result);

    void onFailure(int code, String reason, JSONObject result);

    void onError(int code, String reason);
}
