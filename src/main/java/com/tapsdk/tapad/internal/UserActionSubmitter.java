/*
 * Submits an array of user actions to the shared core runtime and reports one outcome to the
 * caller's Callback. submit validates the request and hands the work to an executor. initAndSubmit
 * activates the bundle and loads the core module asynchronously. submitToModule then creates a
 * WasmInstance whose event listener, onSubmitResult, delivers the result. A per-submission
 * AtomicBoolean lets only the first of the result event or an invoke failure reach the callback.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;

import com.tapsdk.tapad.Callback;
import com.tapsdk.tapad.UserAction;
import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.exceptions.AdException;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.runtime.BundleManager;
import com.tapsdk.tapad.internal.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserActionSubmitter {

    public static void submit(UserAction[] userActions, Callback callback) {
        // With no callback there is nobody to notify, so the request is dropped silently.
        if (callback == null) {
            return;
        }
        Context context = AppContextHolder.appContext;
        if (context == null || userActions == null || userActions.length == 0) {
            notifyFailure(callback, "invalid user action request");
            return;
        }
        boolean accepted = ThreadUtils.tryExecute(() -> {
            initAndSubmit(context, userActions, callback);
        });
        if (!accepted) {
            notifyFailure(callback, "user action executor is saturated");
        }
    }

    public static void initAndSubmit(Context context, UserAction[] actions, Callback callback) {
        // Any Throwable from activation or from starting the load becomes a single failure report
        // instead of propagating.
        try {
            if (!BundleManager.getInstance().activate(context)) {
                notifyFailure(callback, "shared Core unavailable");
                return;
            }
            DirichletRuntime runtime = DirichletRuntime.getInstance();
            // The module arrives later through ActionSubmitCallback, which calls submitToModule on
            // success or notifyFailure on failure.
            runtime.loadCoreModuleAsync(new ModuleCallbackAdapter(new ActionSubmitCallback(context, runtime, actions, callback)));
        } catch (Throwable throwable) {
            notifyFailure(callback, "shared Core initialization failed");
        }
    }

    public static void submitToModule(Context context, DirichletRuntime runtime, UserAction[] actions, Callback callback, WasmModule module) {
        if (module == null || !module.hasExport("user_action_submit")) {
            notifyFailure(callback, "user action reporter unavailable");
            return;
        }
        if (!AdnInitializer.INSTANCE.ensureInitialized(context, runtime, module)) {
            notifyFailure(callback, "ADN publisher is not initialized");
            return;
        }
        AtomicBoolean completed = new AtomicBoolean();
        // The listener is built before the instance exists, so it reads the instance from here; a
        // result arriving before the set below would find null and skip destroy.
        AtomicReference<WasmInstance> instanceReference = new AtomicReference<>();
        WasmInstance instance = (WasmInstance) WasmInstance.create(
                module,
                (eventName, payloadJson) -> onSubmitResult(callback, instanceReference, completed, eventName, payloadJson)).get();
        if (instance == null) {
            notifyFailure(callback, "user action reporter unavailable");
            return;
        }
        instanceReference.set(instance);
        try {
            // buildActionsJson throws IllegalArgumentException when every action is null; that
            // exception lands in this catch and is reported as a submission failure.
            module.invoke("user_action_submit", instance.instanceId, buildActionsJson(actions).toString());
        } catch (Throwable throwable) {
            // Destroyed unconditionally here; the compare-and-set guards only the callback, so a
            // result that was already delivered is not reported twice.
            instance.destroy();
            if (completed.compareAndSet(false, true)) {
                notifyFailure(callback, "user action submission failed");
            }
        }
    }

    public static void onSubmitResult(Callback callback, AtomicReference<WasmInstance> instanceReference,
                                      AtomicBoolean completed, String eventName, String payloadJson) {
        WasmInstance instance = instanceReference.get();
        // Only the first result is delivered to the callback
        if (!completed.compareAndSet(false, true)) {
            return;
        }
        if (instance != null) {
            instance.destroy();
        }
        // Any event name other than onUserActionSuccess is treated as an error. These callbacks
        // run directly on the thread that delivers the event, whereas notifyFailure posts through
        // ThreadUtils.post.
        if ("onUserActionSuccess".equals(eventName)) {
            callback.onSuccess();
            return;
        }
        int code = ErrorCodeEnum.UNKNOWN_ERROR.getCode();
        String message = "user action request failed";
        try {
            // A missing or unparseable payload keeps both defaults; for example, {"code":1001}
            // reports code 1001 with the default message.
            JSONObject payload = new JSONObject(payloadJson == null ? "{}" : payloadJson);
            code = payload.optInt("code", code);
            message = payload.optString("message", message);
        } catch (Throwable ignored) {
        }
        callback.onError(new AdException(code, message));
    }

    public static JSONObject buildActionsJson(UserAction[] actions) throws JSONException {
        JSONArray events = new JSONArray();
        for (UserAction action : actions) {
            // Null entries are skipped, so [null, action] yields one event, and an array of only
            // nulls throws below.
            if (action == null) {
                continue;
            }
            events.put(new JSONObject()
                    .put("action_type", action.actionType)
                    .put("action_time", action.actionTime)
                    .put("amount", action.amount)
                    .put("is_win", action.winStatus));
        }
        if (events.length() == 0) {
            throw new IllegalArgumentException("user actions are empty");
        }
        return new JSONObject().put("actions", events);
    }

    public static void notifyFailure(Callback callback, String message) {
        ThreadUtils.post(() ->
                callback.onError(new AdException(ErrorCodeEnum.UNKNOWN_ERROR.getCode(), message)));
    }
}
