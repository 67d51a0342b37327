package com.tapsdk.tapad.group;

import android.content.Context;
import android.util.Base64;

import com.tapsdk.tapad.constants.MessageFormatter;
import com.tapsdk.tapad.group.config.AdNetworkConfig;
import com.tapsdk.tapad.group.config.AdNetworkConfigs;
import com.tapsdk.tapad.internal.observability.FactReporter;
import com.tapsdk.tapad.internal.runtime.ControlCallback;
import com.tapsdk.tapad.internal.runtime.NativeRequestBridge;
import com.tapsdk.tapad.internal.runtime.ApiResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the load command of the Rust runtime for one [AdLoadSession]:
 *
 * 1. **Parse load command** → [DirichletAdHelper.parseRouteConfig].
 * 2. **Build loaders** → for each [AdapterRoute], load the adapter class and wrap it in an [AdLoader].
 * 3. **Bind scheduler plan** → send the bound route keys and decode the returned scheduler facts.
 * 4. **Create scheduler** → allocate the Rust scheduler handle from the scheduler facts.
 * 5. **Start scheduler** → wrap every loader in an [AdLoadAttempt] and start a [SchedulerSession];
 * the final result arrives at [LoadResultHandler.completeWithAds].
 * Every failure completes the session through [AdLoadSession.fail].
 */
public final class LoadResponseHandler implements ControlCallback {

    /**
     * Shared with the LoadResultHandler built below; every exit of the load goes through this
     * session's fail or deliverAds.
     */
    public final AdLoadSession session;

    /**
     * Create a handler for the given load session.
     * 创建一个负责指定加载会话的处理器。
     */
    public LoadResponseHandler(AdLoadSession session) {
        this.session = session;
    }

    /**
     * Called when the Rust runtime emits the load command for this session.
     */
    @Override
    public void onResult(JSONObject event) {
        // The session already completed before loadCommand was stored, so tryComplete could not
        // release this request; it is released here instead, otherwise the native request would
        // stay held.
        if (session.completed.get()) {
            NativeRequestBridge.releaseRequest(event.optString("request_id", ""));
            return;
        }
        AdRequestContext loadCommand = DirichletAdHelper.parseRouteConfig(
                event, session.adRequest.spaceId);
        // Parsing failed and loadCommand is never stored, so tryComplete will not release the
        // request; it has to be released before failing.
        if (loadCommand == null) {
            NativeRequestBridge.releaseRequest(event.optString("request_id", ""));
            session.fail(200001, "invalid Rust load command", false);
            return;
        }
        // From here on, tryComplete releases or cancels this request on any completion path.
        // requestId must be set so that facts are reported at all, because tryComplete and
        // reportStage skip an empty id.
        session.loadCommand = loadCommand;
        session.requestId = loadCommand.requestId;

        List<AdapterRoute> routesByExecPos = loadCommand.routes;
        Context context = session.context.get();

        // The Context is held weakly; if it has been collected, fact 64 is reported with error -1
        // and the load fails before any adapter class is touched.
        if (context == null) {
            java.util.HashMap<String, Object> params = DirichletAdHelper.buildRequestParams(
                    session.requestId, session.adRequest, session.adapterType);
            DirichletAdHelper.putErrorInfo(
                    params,
                    -1,
                    "context 已被回收，无法继续加载广告");
            FactReporter.reportFact(
                    64,
                    params);
            session.fail(200001, "adapter context unavailable", false);
            return;
        }

        // Build one loader per route; routes whose adapter class cannot be loaded are reported
        // and skipped.
        List<AdLoader> attempts;
        if (routesByExecPos == null || routesByExecPos.isEmpty()) {
            attempts = Collections.emptyList();
        } else {
            attempts = new ArrayList<>(routesByExecPos.size());
            for (AdapterRoute route : routesByExecPos) {
                AdNetworkType networkType = route.networkType;
                StringBuilder classNameBuilder = new StringBuilder();
                AdNetworkConfig networkConfig = AdNetworkConfigs.findConfig(networkType);
                // The name is the config package, then ".Tap", the network name, the format suffix
                // and "Loader". For example, package p.q, network name Foo and format ordinal 1
                // give "p.q.TapFooBannerLoader". Without a config the name starts with ".Tap".
                classNameBuilder.append(networkConfig == null ? "" : networkConfig.packageName)
                        .append(".Tap").append(networkType.getName());

                // Loader class suffix by ad format ordinal.
                String request;
                // The switch is keyed on the enum ordinal, so reordering the AdType constants
                // changes which loader class is looked up. Ordinal 0 and anything above 6 get no
                // suffix.
                switch (session.adapterType.ordinal()) {
                    case 1:
                        request = "Banner";
                        break;
                    case 2:
                        request = "RewardedAd";
                        break;
                    case 3:
                        request = "SplashAd";
                        break;
                    case 4:
                        request = "InterstitialAd";
                        break;
                    case 5:
                        request = "NativeFeedAd";
                        break;
                    case 6:
                        request = "ExpressFeedAd";
                        break;
                    default:
                        request = "";
                        break;
                }
                String loaderClassName = MessageFormatter.concat(
                        classNameBuilder, request, "Loader");
                // A failed route is reported as fact 5 with code 3006 and its route key, then
                // skipped, so the other routes can still load. LinkageError is caught separately
                // because it is not an Exception.
                try {
                    attempts.add(new AdLoader(route, DirichletAdHelper.loadAdapterByClassName(
                            session.adapterType, loaderClassName)));
                } catch (Exception e) {
                    java.util.HashMap<String, Object> noProgramParams =
                            DirichletAdHelper.buildRequestParams(
                                    session.requestId, session.adRequest, route.adFormat);
                    noProgramParams.put("__d_route_key", route.routeKey);
                    DirichletAdHelper.putErrorInfo(
                            noProgramParams, 3006, e.getMessage());
                    FactReporter.reportFact(
                            5,
                            noProgramParams);
                } catch (LinkageError e) {
                    networkType.toString();
                    e.toString();
                    java.util.HashMap<String, Object> linkErrParams =
                            DirichletAdHelper.buildRequestParams(
                                    session.requestId, session.adRequest, route.adFormat);
                    linkErrParams.put("__d_route_key", route.routeKey);
                    DirichletAdHelper.putErrorInfo(
                            linkErrParams, 3006, e.getMessage());
                    FactReporter.reportFact(
                            5,
                            linkErrParams);
                }
            }
        }

        // Every route was skipped, which counts as no fill (200002) rather than an SDK error.
        if (attempts.isEmpty()) {
            session.fail(200002, MessageFormatter.concat(new StringBuilder(), session.requestId,
                    ", 无可执行代码位"), false);
            return;
        }

        Objects.toString(session.adapterType);
        attempts.size();

        // Collect the route keys of all loaders; any invalid key fails the load.
        List<Integer> boundRouteKeys = new ArrayList<>(attempts.size());
        for (AdLoader attempt : attempts) {
            int routeHandle = attempt.route.routeKey;
            // A single non-positive route key fails the whole load instead of being skipped,
            // because the key list is bound as one plan.
            if (routeHandle <= 0) {
                session.fail(200001, MessageFormatter.concat(new StringBuilder(), session.requestId,
                        ", invalid adapter route"), false);
                return;
            }
            boundRouteKeys.add(routeHandle);
        }

        // Bind the scheduler plan and decode the returned scheduler facts; empty on any failure.
        String requestId = session.requestId;
        // Stays empty on every failure: empty request id, an invalid key, an unsuccessful
        // response, missing scheduler_facts, or any throwable (decode errors included). Empty
        // means the load fails below.
        byte[] dataTeams = new byte[0];
        if (requestId != null && !requestId.isEmpty() && !boundRouteKeys.isEmpty()) {
            try {
                JSONArray routeKeys = new JSONArray();
                boolean keysValid = true;
                for (Integer routeKey : boundRouteKeys) {
                    if (routeKey == null || routeKey.intValue() <= 0) {
                        keysValid = false;
                        break;
                    }
                    routeKeys.put(routeKey);
                }
                if (keysValid) {
                    // Request 105 carries request_id and the full list of bound route keys.
                    ApiResult response = NativeRequestBridge.callCore(NativeRequestBridge.getCoreModule(),
                            new JSONObject().put("request_id", requestId).put("bound_route_keys", routeKeys),
                            105);
                    if (response.isSuccess()) {
                        String schedulerFacts = response.body.optString("scheduler_facts", "");
                        if (!schedulerFacts.isEmpty()) {
                            // '-' is mapped to '/' so that the standard Base64 alphabet accepts
                            // the value.
                            dataTeams = Base64.decode(schedulerFacts.replace('-', '/'),
                                    Base64.NO_PADDING | Base64.NO_WRAP);
                        }
                    }
                }
            } catch (Throwable error) {
                dataTeams = new byte[0];
            }
        }
        if (dataTeams.length == 0) {
            session.fail(200001, MessageFormatter.concat(new StringBuilder(), session.requestId,
                    ", Rust 调度计划绑定失败"), false);
            return;
        }

        // Allocate the Rust scheduler handle from the scheduler facts.
        long schedulerHandle = SchedulerNativeBridge.beginRequest(dataTeams);
        if (schedulerHandle == 0L) {
            session.fail(200001, MessageFormatter.concat(new StringBuilder(), session.requestId,
                    ", Rust 调度初始化失败"), false);
            return;
        }
        // Stored before anything else can fail, so every later fail() destroys the handle through
        // tryComplete.
        session.schedulerHandle = schedulerHandle;

        // Wrap each loader in its execution context.
        List<AdLoadAttempt> executionAttempts = new ArrayList<>(attempts.size());
        for (AdLoader attempt : attempts) {
            executionAttempts.add(new AdLoadAttempt(
                    schedulerHandle, context, attempt, session.adRequest,
                    loadCommand, session));
        }

        LoadResultHandler loadResultHandler = new LoadResultHandler(session);

        // At most 256 attempts are handed to the scheduler.
        boolean schedulerStarted;
        // At most 256 attempts are handed to the scheduler; a larger plan fails the load instead
        // of being truncated.
        if (schedulerHandle == 0L || executionAttempts.isEmpty()
                || executionAttempts.size() > 256) {
            schedulerStarted = false;
        } else {
            List<MediationMarker> handlerSnapshot;
            try {
                // An unmodifiable copy, so later changes to executionAttempts never reach the
                // scheduler session.
                handlerSnapshot =
                        Collections.unmodifiableList(new ArrayList<>(executionAttempts));
            } catch (Throwable error) {
                handlerSnapshot = null;
            }
            if (handlerSnapshot == null) {
                schedulerStarted = false;
            } else {
                SchedulerSession schedulerSession = new SchedulerSession(
                        schedulerHandle, handlerSnapshot, loadResultHandler);
                if (!schedulerSession.valid) {
                    schedulerStarted = false;
                } else {
                    // The result tells whether the native scheduler accepted the start; on false
                    // the handle is destroyed by the fail below.
                    schedulerStarted = SchedulerNativeBridge.postRunnable(new StartExecutorTask(
                            schedulerHandle, schedulerSession));
                }
            }
        }
        if (!schedulerStarted) {
            session.fail(200001, MessageFormatter.concat(new StringBuilder(), session.requestId,
                    ", Rust 调度启动失败"), false);
        }
    }

    /**
     * Fail the load session after the Rust runtime reported an error instead of a load command.
     * Code -9658 is reported as no fill (200002), every other code as SDK error (200001).
     */
    public void handleError(int code, String message, JSONObject event) {
        if (event != null) {
            session.requestId = event.optString("request_id", session.requestId);
        }
        int eventErrorType = code == -9658
                ? 200002 : 200001;
        String errorMessage;
        if (eventErrorType == 200002) {
            errorMessage = "无填充广告 (" + code + "," + message + ")";
        } else {
            // For example, code 5 and message "x" give "<requestId>,5,x".
            errorMessage = session.requestId + "," + code + "," + message;
        }
        session.fail(eventErrorType, errorMessage, false);
    }

    @Override
    public void onError(int code, String message) {
        // Without an event the session's request id is left unchanged.
        handleError(code, message, null);
    }

    @Override
    public void onFailure(int code, String message, JSONObject event) {
        handleError(code, message, event);
    }
}
