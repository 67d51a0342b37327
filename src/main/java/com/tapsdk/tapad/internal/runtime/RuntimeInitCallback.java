/*
 * Module callback that initializes the core runtime for a pending request. When the module is
 * ready it emits MODULE_READY diagnostics if the request is still pending, then posts
 * invokeInitialize to the runtime worker, failing with -9664 if posting fails. invokeInitialize
 * rechecks that the request is pending, emits CORE_DISPATCH, requires the initialize export (else
 * -9663) and fails the request with any non-positive status from the core.
 */
package com.tapsdk.tapad.internal.runtime;

import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.internal.ModuleCallback;
import com.tapsdk.tapad.internal.observability.SdkDiagnostics;

import org.json.JSONObject;

/** Initializes the core runtime once the core module is ready. */
public final class RuntimeInitCallback implements ModuleCallback {

    public final int requestId;
    public final DirichletRuntime runtime;
    public final long initParam;
    public final DirichletAdConfig config;
    public final String extraJson;
    public final JSONObject sdkInfo;

    public RuntimeInitCallback(int requestId, DirichletRuntime runtime, long initParam,
                        DirichletAdConfig config, String extraJson, JSONObject sdkInfo) {
        this.requestId = requestId;
        this.runtime = runtime;
        this.initParam = initParam;
        this.config = config;
        this.extraJson = extraJson;
        this.sdkInfo = sdkInfo;
    }

    @Override
    public final void onModuleReady(final WasmModule coreModule) {
        // Diagnostics are emitted only for requests still in pendingRequests; the worker is posted
        // either way.
        ModuleSession session = MediationControl.pendingRequests.get(requestId);
        if (session != null) {
            MediationControl.emitDiagnostics(SdkDiagnostics.Event.MODULE_READY, requestId, session, 0);
        }
        final long initParam = this.initParam;
        final DirichletAdConfig config = this.config;
        final String extraJson = this.extraJson;
        final JSONObject sdkInfo = this.sdkInfo;
        final int requestId = this.requestId;
        if (!runtime.postToWorker(() -> invokeInitialize(
                coreModule, initParam, config, extraJson, sdkInfo, requestId))) {
            MediationControl.failRequest(this.requestId, -9664, "runtime_queue_unavailable", null);
        }
    }

    @Override
    public final void onModuleFailed(Exception e) {
        MediationControl.failRequest(requestId, -9662, "module_load", e);
    }

    public static void invokeInitialize(WasmModule coreModule, long initParam,
                                 DirichletAdConfig config, String extraJson, JSONObject sdkInfo, int requestId) {
        if (!MediationControl.pendingRequests.containsKey(requestId)) {
            return;
        }
        // The session is fetched again after containsKey because it may be removed in between,
        // hence the null check.
        ModuleSession session = MediationControl.pendingRequests.get(requestId);
        if (session != null) {
            MediationControl.emitDiagnostics(SdkDiagnostics.Event.CORE_DISPATCH, requestId, session, 0);
        }
        if (coreModule == null
                || !coreModule.hasExport("mediation_runtime_initialize_origin_v1")) {
            MediationControl.failRequest(requestId, -9663, "missing_export", null);
            return;
        }
        try {
            // A null media key is sent as an empty string; a null config or sdkInfo throws here
            // and fails the request with -9662 "core_invoke".
            int status = coreModule.invoke("mediation_runtime_initialize_origin_v1", initParam, config.mMediaId,
                    config.mMediaKey != null ? config.mMediaKey : "", extraJson, sdkInfo.toString(), requestId);
            if (status <= 0) {
                MediationControl.failRequest(requestId, status, "core_rejected", null);
            }
        } catch (Throwable t) {
            MediationControl.failRequest(requestId, -9662, "core_invoke", t);
        }
    }
}
