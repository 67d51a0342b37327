/*
 * Module callback that starts a load preparation in the core module. When the module is ready,
 * prepareLoad is posted to the runtime worker, and if posting fails the request fails with -9664.
 * prepareLoad runs only while the request is still pending, requires the prepare-load export (else
 * -9663) and fails the request with any non-positive status it returns; a positive status leaves
 * the request pending here.
 */
package com.tapsdk.tapad.internal.runtime;

import com.tapsdk.tapad.internal.ModuleCallback;

import org.json.JSONObject;

/** Runs the core module's prepare-load export once the module is ready. */
public final class PrepareLoadCallback implements ModuleCallback {

    public final DirichletRuntime runtime;
    public final JSONObject payload;
    public final int requestId;

    public PrepareLoadCallback(DirichletRuntime runtime, JSONObject payload, int requestId) {
        this.runtime = runtime;
        this.payload = payload;
        this.requestId = requestId;
    }

    @Override
    public final void onModuleReady(final WasmModule coreModule) {
        final JSONObject payload = this.payload;
        final int requestId = this.requestId;
        if (!runtime.postToWorker(() -> prepareLoad(coreModule, payload, requestId))) {
            MediationControl.failRequest(this.requestId, -9664, "runtime_queue_unavailable", null);
        }
    }

    @Override
    public final void onModuleFailed(Exception e) {
        MediationControl.failRequest(requestId, -9662, "module_load", e);
    }

    public static void prepareLoad(WasmModule coreModule, JSONObject payload, int requestId) {
        // The request may have been failed or removed between posting and running on the worker;
        // then nothing is done.
        if (!MediationControl.pendingRequests.containsKey(requestId)) {
            return;
        }
        if (coreModule == null || !coreModule.hasExport("mediation_runtime_prepare_load_v1")) {
            MediationControl.failRequest(requestId, -9663, "missing_export", null);
            return;
        }
        try {
            int status = coreModule.invoke("mediation_runtime_prepare_load_v1", payload.toString(), requestId);
            if (status <= 0) {
                MediationControl.failRequest(requestId, status, "core_rejected", null);
            }
        } catch (Throwable t) {
            // Exceptions from the invoke, including a null payload, fail the request with -9662.
            MediationControl.failRequest(requestId, -9662, "core_invoke", t);
        }
    }
}
