/*
 * Adapts ThreadUtils' untyped result callback to OaidResultHandler, using the client and handler
 * given at construction.
 */
package com.tapsdk.tapad.internal.oaid;

import com.tapsdk.tapad.internal.utils.ThreadUtils;

/**
 * Hands the result of the client's init task to the handler; an init task that failed without a
 * result is reported as 1001 (client not ready).
 */
public final class InitResultDispatcher implements ThreadUtils.ResultReceiver<Object> {
    public final MsaOaidClient client;
    public final OaidResultHandler handler;

    public InitResultDispatcher(MsaOaidClient client, OaidResultHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onResult(Object result) {
        // Any value that is not an OaidResult, null included since instanceof is false for it, is
        // replaced by MsaOaidClient.errorResult(1001, ...).
        handler.onResult(result instanceof OaidResult
                ? (OaidResult) result
                : MsaOaidClient.errorResult(1001, "OAID Client not ready"));
    }
}
