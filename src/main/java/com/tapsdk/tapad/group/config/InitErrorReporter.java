/*
 * Receives the runtime's control callbacks for one init request and routes them to
 * InitCoordinator. onResult passes the returned JSON to startAdapterInit. onFailure and onError
 * both go through onInitFailed to failInit. Every route carries the requestId fixed at
 * construction, so the coordinator can match the answer to the init attempt it belongs to.
 */
package com.tapsdk.tapad.group.config;

import android.content.Context;

import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.internal.runtime.ControlCallback;

import org.json.JSONObject;

/**
 * Answer to the runtime start of one init request. A ready result starts the adapters with the
 * control the core returned; any failure ends the init through the coordinator, which drops it
 * when a newer init has started.
 */
public final class InitErrorReporter implements ControlCallback {
    public final InitCoordinator owner;
    public final long requestId;
    public final Context context;
    public final DirichletAdConfig config;
    public final DirichletSdk.InitListener listener;
    public final InitErrorReporter errorListener = this;

    public InitErrorReporter(InitCoordinator owner, long requestId, Context context, DirichletAdConfig config,
            DirichletSdk.InitListener listener) {
        this.owner = owner;
        this.requestId = requestId;
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    /**
     * Owner and listener come from the arguments rather than the fields. The callbacks below pass
     * the fields, so every route reaches the same coordinator and listener.
     */
    public void onInitFailed(InitCoordinator owner, DirichletSdk.InitListener listener, int code, String message) {
        owner.failInit(requestId, listener, code, message);
    }

    @Override
    public void onResult(JSONObject result) {
        owner.startAdapterInit(context, requestId, config, result, listener);
    }

    @Override
    public void onFailure(int code, String reason, JSONObject result) {
        // The failure's result JSON is dropped; only the code and reason reach failInit.
        onInitFailed(owner, listener, code, reason);
    }

    @Override
    public void onError(int code, String reason) {
        onInitFailed(owner, listener, code, reason);
    }
}
