/*
 * Builds one TelemetryContext at startup and uses it to report events, facts, internal errors and
 * crashes. init creates a TelemetryDispatcher from the application context and install id,
 * publishes the context, and wraps the default crash handler so that it calls reportCrash. Each
 * report method merges extras into the fields and may re-post itself to the main thread. It then
 * asks the core (call 11) for a derived remote event and shapes the fields with buildFields.
 * There, the Rust projection and, for local data, core call 8 refine them. Facts end in
 * RustTelemetryBridge.trackFact, and events end in the dispatcher's track.
 */
package com.tapsdk.tapad.internal.observability;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.internal.runtime.ApiResult;
import com.tapsdk.tapad.internal.runtime.CoreBridge;
import com.tapsdk.tapad.internal.runtime.DeviceInfoCollector;
import com.tapsdk.tapad.internal.telemetry.NetworkStatus;
import com.tapsdk.tapad.internal.telemetry.RustTelemetryBridge;
import com.tapsdk.tapad.internal.telemetry.TelemetryDispatcher;
import com.tapsdk.tapad.internal.utils.AdnDeviceIdProvider;
import com.tapsdk.tapad.internal.utils.InstallIdProvider;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class TelemetryReporter {

    /**
     * Stays null until init succeeds, and is set back to null if init fails partway.
     */
    public static volatile TelemetryContext instance;
    /**
     * A second concurrent init returns at once instead of waiting, so it can return before
     * instance is set.
     */
    public static final AtomicBoolean initializing = new AtomicBoolean(false);

    /**
     * Does nothing when already initialized or when the context is null. Any failure leaves
     * instance null, so a later call can try again.
     */
    public static void init(@Nullable Context context, @Nullable TapAdConfig config) {
        if (instance != null || context == null) {
            return;
        }
        if (!initializing.compareAndSet(false, true)) {
            return;
        }
        try {
            Context appContext = context.getApplicationContext();
            if (appContext == null) {
                return;
            }
            // Debug is off when no config is given.
            boolean debug = config != null && config.mIsDebug;
            TelemetryDispatcher telemetry = null;
            Context logContext = appContext.getApplicationContext();
            if (logContext != null) {
                NetworkStatus.instance.attach(logContext);
                String deviceId = InstallIdProvider.getInstance(logContext).getInstallId();
                telemetry = new TelemetryDispatcher(
                        logContext,
                        "tap_adn",
                        deviceId,
                        DeviceInfoCollector.getBaseParams(logContext),
                        debug
                );
                // A disabled dispatcher is treated as missing. This leads to the throw below,
                // which the catch turns into a null instance.
                if (!telemetry.enabled) {
                    telemetry = null;
                }
            }
            if (telemetry == null) {
                throw new IllegalStateException("Rust telemetry core is unavailable");
            }
            // With no config, mediaId is 0.
            long mediaId = config == null ? 0L : config.mMediaId;
            instance = new TelemetryContext(appContext, telemetry, mediaId);
            CrashListener listener = TelemetryReporter::reportCrash;
            // The lock and the installed flag wrap the default handler at most once per process,
            // even if init runs again after an earlier failure.
            synchronized (CrashHandlerInstaller.lock) {
                if (!CrashHandlerInstaller.installed) {
                    Thread.setDefaultUncaughtExceptionHandler(
                            CrashHandlerInstaller.wrap(Thread.getDefaultUncaughtExceptionHandler(), listener));
                    CrashHandlerInstaller.installed = true;
                }
            }
        } catch (Throwable ignored) {
            instance = null;
        } finally {
            initializing.set(false);
        }
    }

    /**
     * Null or empty names are ignored. params is copied, so the caller's map is never changed.
     */
    public static void reportEventWithExtras(String eventName, @Nullable Map params, Object... extras) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }
        Map fields = params == null ? new HashMap<>() : new HashMap<>(params);
        // Extras are consumed as key/value pairs.
        for (int index = 0; index + 1 < extras.length; index += 2) {
            Object key = extras[index];
            Object value = extras[index + 1];
            if (key instanceof String && value != null) {
                fields.put((String) key, value);
            }
        }
        // The re-posted call passes the already merged fields with no extras, so extras are not
        // applied twice.
        if (TelemetryDispatcher.tryPostOnMain(() -> reportEvent(eventName, fields))) {
            return;
        }
        TelemetryContext current = instance;
        if (current != null) {
            try {
                // A positive code is treated as success. The body's event object, if present, goes
                // through handleRemoteEvent before the event itself is tracked.
                ApiResult result = CoreBridge.callCore(11, new JSONObject()
                        .put("product", "adn")
                        .put("source_event", eventName)
                        .put("event_time_ms", System.currentTimeMillis())
                        .put("os_type", "android")
                        .put("media_id", String.valueOf(current.mediaId))
                        .put("adn_did", getAdnDeviceId(current))
                        .put("fields", new JSONObject(fields)));
                if (result.code > 0) {
                    JSONObject body = result.body;
                    if (body != null) {
                        handleRemoteEvent(body.optJSONObject("event"));
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        // instance is read again, so the track uses whatever context is current after the core
        // call.
        TelemetryContext latest = instance;
        if (latest != null && latest.telemetry.enabled) {
            // A null result means the field projection failed, and the event is dropped.
            HashMap prepared = buildFields(latest, fields, false);
            if (prepared == null) {
                return;
            }
            latest.telemetry.track(eventName, prepared, false);
        }
    }

    public static void reportEvent(String eventName, @Nullable Map params) {
        reportEventWithExtras(eventName, params, new Object[0]);
    }

    /**
     * Same flow as reportEventWithExtras, but codes of zero or below are ignored and the fact
     * always ends in sendFact. sendFact returns false when there is no instance.
     */
    public static void reportFactWithExtras(int factCode, @Nullable Map params, Object... extras) {
        if (factCode <= 0) {
            return;
        }
        HashMap fields = params == null ? new HashMap<>() : new HashMap<>(params);
        // Extras are consumed as key/value pairs.
        for (int index = 0; index + 1 < extras.length; index += 2) {
            Object key = extras[index];
            Object value = extras[index + 1];
            if (key instanceof String && value != null) {
                fields.put((String) key, value);
            }
        }
        if (TelemetryDispatcher.tryPostOnMain(() -> reportFact(factCode, fields))) {
            return;
        }
        TelemetryContext current = instance;
        if (current != null) {
            try {
                ApiResult result = CoreBridge.callCore(11, new JSONObject()
                        .put("product", "adn")
                        .put("source_fact", factCode)
                        .put("event_time_ms", System.currentTimeMillis())
                        .put("os_type", "android")
                        .put("media_id", String.valueOf(current.mediaId))
                        .put("adn_did", getAdnDeviceId(current))
                        .put("fields", new JSONObject(fields)));
                if (result.code > 0) {
                    JSONObject body = result.body;
                    if (body != null) {
                        handleRemoteEvent(body.optJSONObject("event"));
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        sendFact(factCode, fields);
    }

    public static void reportFact(int factCode, @Nullable Map params) {
        reportFactWithExtras(factCode, params, new Object[0]);
    }

    /**
     * params must not be null, since it is copied directly. Error fields are added only when error
     * is non-null, and a missing message is recorded as the text "null". The result is sent as
     * fact 6.
     */
    public static void reportInternalError(String name, @Nullable Throwable error, HashMap params) {
        Map fields = new HashMap<>(params);
        if (error != null) {
            StringWriter writer = new StringWriter();
            error.printStackTrace(new PrintWriter(writer));
            fields.put("internal_error_name", name);
            fields.put("internal_error_message", String.valueOf(error.getMessage()));
            fields.put("error_type", error.getClass().getName());
            fields.put("error_message", String.valueOf(error.getMessage()));
            fields.put("error_stack", writer.toString());
        }
        reportFactWithExtras(6, fields, new Object[0]);
    }

    /**
     * instance is captured once, so the field builder and the dispatcher come from the same
     * context. Remote events go through buildFields with remote=true: their fields are used as
     * origin, and core call 8 is skipped.
     */
    public static boolean handleRemoteEvent(@Nullable JSONObject remoteEvent) {
        if (remoteEvent == null) {
            return false;
        }
        TelemetryContext current = instance;
        return TelemetryDispatcher.acceptEventPayload(
                current == null ? null : current.telemetry,
                remoteEvent,
                fields -> buildFields(current, fields, true),
                CoreBridge::sendEventAck);
    }

    /**
     * Returns true only when RustTelemetryBridge.trackFact reports success. Before sending, it
     * removes the oaid keys, adds the current network_type and sanitizes the payload.
     */
    public static boolean sendFact(int factCode, HashMap fields) {
        TelemetryContext current = instance;
        if (current != null && current.telemetry.enabled) {
            HashMap prepared = buildFields(current, fields, false);
            if (prepared == null) {
                return false;
            }
            TelemetryDispatcher telemetry = current.telemetry;
            if (telemetry.enabled && factCode > 0) {
                try {
                    int networkType = NetworkStatus.instance.networkType;
                    Map payload = new HashMap<>(prepared);
                    payload.remove("oaid");
                    payload.remove("oaid_manufacturer");
                    payload.put("network_type", networkType);
                    JSONObject json = TelemetryDispatcher.sanitizeFields(payload, false);
                    String instanceId = telemetry.clientId;
                    String body = json.toString();
                    boolean sent = RustTelemetryBridge.trackFact(factCode, Math.max(1, 1), instanceId, body);
                    if (sent) {
                        telemetry.scheduleFlush();
                    }
                    return sent;
                } catch (Throwable ignored) {
                    // Any exception here disables the dispatcher, so every later sendFact and
                    // track check sees it as off.
                    telemetry.enabled = false;
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Called from the wrapped uncaught-exception handler. The stack trace text, or an empty string
     * when error is null, goes under "error" as fact 17, and the dispatcher is flushed with (true,
     * true) only if that fact was sent.
     */
    public static void reportCrash(@Nullable Throwable error) {
        HashMap fields = new HashMap<>();
        StringWriter writer = new StringWriter();
        if (error != null) {
            error.printStackTrace(new PrintWriter(writer));
        }
        fields.put("error", writer.toString());
        if (sendFact(17, fields)) {
            TelemetryContext current = instance;
            if (current != null) {
                current.telemetry.flush(true, true);
            }
        }
    }

    /**
     * Sends the android profile with context, origin and event maps to
     * RustTelemetryBridge.projectFields. Null origin or event become empty objects. An empty reply
     * or any exception gives null.
     */
    @Nullable
    public static HashMap normalizeFields(HashMap context, @Nullable Map origin, @Nullable Map event) {
        try {
            String normalized = RustTelemetryBridge.projectFields(new JSONObject()
                    .put("profile", "android")
                    .put("context", new JSONObject(context))
                    .put("origin", new JSONObject(origin == null ? new HashMap() : origin))
                    .put("event", new JSONObject(event == null ? new HashMap() : event))
                    .toString());
            if (normalized.isEmpty()) {
                return null;
            }
            return TelemetryDispatcher.jsonToMap(new JSONObject(normalized));
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Starts from media_id and adn_did when a context exists. Remote fields are projected as
     * origin, and local fields as event. Local results are then offered to core call 8. A failure
     * there keeps the projected map, while a null projection is returned as is.
     */
    @Nullable
    public static HashMap buildFields(@Nullable TelemetryContext current, Map fields, boolean remote) {
        HashMap base = new HashMap<>();
        if (current != null) {
            base.put("media_id", current.mediaId);
            base.put("adn_did", getAdnDeviceId(current));
        }
        JSONObject refined = null;
        HashMap result;
        if (remote) {
            result = normalizeFields(base, fields, null);
        } else {
            result = normalizeFields(base, null, fields);
        }
        if (result != null && !remote) {
            try {
                ApiResult response = CoreBridge.callCore(8, new JSONObject()
                        .put("product", "adn")
                        .put("event_time_ms", System.currentTimeMillis())
                        .put("fields", new JSONObject(result)));
                if (response.code > 0) {
                    JSONObject body = response.body;
                    if (body != null) {
                        refined = body.optJSONObject("fields");
                    }
                }
                if (refined != null) {
                    // A refined reply replaces the map entirely, so keys missing from the core's
                    // fields are dropped.
                    result.clear();
                    result.putAll(TelemetryDispatcher.jsonToMap(refined));
                }
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    /**
     * Returns an empty string when the provider throws or has no id, so callers can put the value
     * into JSON without a null check.
     */
    public static String getAdnDeviceId(TelemetryContext current) {
        String deviceId;
        try {
            deviceId = AdnDeviceIdProvider.getInstance(current.context).getDeviceId();
        } catch (Throwable ignored) {
            return "";
        }
        if (deviceId == null) {
            return "";
        }
        return deviceId;
    }

}
