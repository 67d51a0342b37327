/*
 * Outcome callback for a reward command, with a success path and an optional failure path.
 */
package com.tapsdk.tapad.internal.runtime;

import org.json.JSONObject;

/**
 * The outcome of a reward command run by the core: the command on success (null when there is
 * nothing to run), or a non-zero result code.
 */
public interface ResultCallback2 {
    void onSuccess(JSONObject command);

    /** Callers that only act on a command leave failures alone. */
    default void onFailure(int code) {
    }
}
