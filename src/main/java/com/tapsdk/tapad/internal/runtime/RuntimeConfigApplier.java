/*
 * Applies a runtime configuration JSON to several SDK parts in a fixed order: server privacy
 * settings, the ADN device id, bundle delivery, telemetry dispatcher settings and remote telemetry
 * events. It then recurses into the nested "platform_actions" object. dispatchPlatformEffects is
 * the EventCallback entry: it accepts only "onCoreMediationPlatformEffects" payloads whose
 * schema_version, owner and kind match, then passes them to applyRuntimeConfig with the
 * application context.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;

import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.internal.observability.FactReporter;
import com.tapsdk.tapad.internal.telemetry.TelemetryDispatcher;
import com.tapsdk.tapad.internal.utils.AdnDeviceIdProvider;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RuntimeConfigApplier {
    /**
     * Exposes dispatchPlatformEffects as an EventCallback so an event source can forward named
     * events with a string payload.
     */
    public static final EventCallback applier = RuntimeConfigApplier::dispatchPlatformEffects;

    public static void applyRuntimeConfig(Context context, JSONObject config) {
        // Null is also how the recursion ends: when "platform_actions" is absent, optJSONObject
        // returns null.
        if (config == null) {
            return;
        }
        if (config.has("privacy_collection")) {
            // Marked as coming from the server, so any later local privacy update is ignored by
            // PrivacyState.
            PrivacyState.update(config.optJSONObject("privacy_collection"), true);
        }
        String adnDid = config.optString("adn_did", "");
        if (!adnDid.isEmpty()) {
            AdnDeviceIdProvider.getInstance(context).setAdnDid(adnDid);
        }
        JSONObject runtimeDelivery = config.optJSONObject("runtime_delivery");
        if (runtimeDelivery != null) {
            // Linkage and runtime failures in the bundle update are swallowed so the telemetry and
            // event steps still run.
            try {
                BundleManager.getInstance().updateConfig(context, runtimeDelivery, config.optBoolean("runtime_delivery_fresh", false));
            } catch (LinkageError | RuntimeException unused) {
            }
        }
        JSONObject telemetry = config.optJSONObject("telemetry_config");
        if (telemetry != null) {
            String serverUrl = telemetry.optString("analytics_server", "");
            JSONArray optionalEvents = telemetry.optJSONArray("optional_event_whitelist");
            ArrayList<String> allowNames = new ArrayList<>();
            if (optionalEvents != null) {
                for (int i = 0; i < optionalEvents.length(); i++) {
                    // Entries are trimmed and blanks dropped: [" open ", "  "] yields ["open"];
                    // the blacklist below follows the same rule.
                    String name = optionalEvents.optString(i, "").trim();
                    if (!name.isEmpty()) {
                        allowNames.add(name);
                    }
                }
            }
            JSONArray denyEvents = telemetry.optJSONArray("optional_event_blacklist");
            ArrayList<String> denyNames = new ArrayList<>();
            if (denyEvents != null) {
                for (int i = 0; i < denyEvents.length(); i++) {
                    String name = denyEvents.optString(i, "").trim();
                    if (!name.isEmpty()) {
                        denyNames.add(name);
                    }
                }
            }
            boolean statusEnabled = telemetry.optBoolean("sdk_status_event_enabled", false);
            // A missing count defaults to 20, and zero or negative values become 1.
            int batchCount = Math.max(1, telemetry.optInt("event_batch_count", 20));
            TelemetryDispatcher dispatcher = FactReporter.telemetry;
            if (dispatcher != null) {
                try {
                    // The dispatcher's own monitor serialises reconfiguration with other code
                    // synchronised on it. Enabling, persisting, unpausing, cancelling retry and
                    // flushing happen only when configure reports success.
                    synchronized (dispatcher) {
                        // The current deviceId and commonFields are passed back unchanged, so only
                        // the server URL, batch size, lists and status flag are replaced.
                        if (dispatcher.configure(serverUrl, dispatcher.deviceId, batchCount, allowNames, denyNames, dispatcher.commonFields, statusEnabled)) {
                            dispatcher.enabled = true;
                            dispatcher.persistQueue();
                            dispatcher.paused = false;
                            dispatcher.cancelRetry();
                            dispatcher.flush(true, false);
                        }
                    }
                    // Runs even when configure returned false, and any failure here or above is
                    // swallowed.
                    FactReporter.flush();
                } catch (Throwable unused2) {
                }
            }
        }
        try {
            JSONArray events = config.optJSONArray("telemetry_events");
            AtomicBoolean started = FactReporter.started;
            // Each array entry is handed to handleRemoteEvent in order; a non-object entry arrives
            // as null.
            if (events != null && events.length() != 0) {
                for (int i = 0; i < events.length(); i++) {
                    FactReporter.handleRemoteEvent(events.optJSONObject(i));
                }
            }
        } catch (LinkageError | RuntimeException unused3) {
        }
        // The nested object goes through the same steps, so each level may carry its own
        // "platform_actions".
        applyRuntimeConfig(context, config.optJSONObject("platform_actions"));
    }

    public static void dispatchPlatformEffects(String eventName, String payload) {
        if ("onCoreMediationPlatformEffects".equals(eventName)) {
            JSONObject effects;
            try {
                // A null payload becomes "", which fails to parse, so null, malformed JSON and
                // mismatched metadata are all silently ignored.
                effects = new JSONObject(payload == null ? "" : payload);
                if (effects.optInt("schema_version", 0) != 1 || !"shared_rust".equals(effects.optString("owner")) || !"mediation_platform_effects".equals(effects.optString("kind"))) {
                    return;
                }
            } catch (Throwable e) {
                return;
            }
            applyRuntimeConfig(AppContextHolder.appContext, effects);
        }
    }
}
