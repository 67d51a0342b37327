/*
 * Keeps one process-wide snapshot of dynamic mediation parameters, refreshed from server SdkParam
 * payloads and cached in SharedPreferences. init opens the preferences, wipes the legacy client
 * storage and restores the cached snapshot; applySdkParam later replaces the whole snapshot and
 * writes it back. Both paths run the raw map through ParamMerger.extract and keep three of its
 * outputs: resolved values for reads, persistedParams for storage and context for decisions. The
 * params map also serves as the lock guarding params and persistedParams, while version, source
 * and context are volatile fields read without it.
 */
package com.tapsdk.tapad.group.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.tapsdk.tapad.ExperimentContext;
import com.tapsdk.tapad.ParamMerger;
import com.tapsdk.tapad.group.entities.SdkCommon;
import com.tapsdk.tapad.group.tracking.TrackingManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MediationDynamicParamManager {

    /**
     * Where the current snapshot came from: nothing usable, the preferences cache, or a server
     * payload applied in this process.
     */
    public enum SnapshotSource {
        EMPTY,
        CACHE,
        REMOTE,
    }

    private static final String TAG = "MediationDynamicParamManager";
    private static final String PREFS_NAME = "dirichlet_mediation_sdk_dynamic_params";
    private static final String LEGACY_SIRIUS_CLIENT_PREFS = "tapad_sirius_client_payload";
    private static final String KEY_PARAM_PREFIX = "param_";
    private static final String LEGACY_SIRIUS_CLIENT_CONFIG_KEY = "sirius_client_config";
    private static final String KEY_VERSION = "sdk_param_version";

    private volatile long currentVersion = 0L;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> persistedParams = new HashMap<>();
    private volatile ExperimentContext deviceExperimentContext = ExperimentContext.empty();
    private volatile SnapshotSource snapshotSource = SnapshotSource.EMPTY;

    private SharedPreferences prefs;
    private Context appContext;

    private static volatile MediationDynamicParamManager instance;

    /**
     * Double-checked locking; the volatile instance field makes the fully constructed object
     * visible to threads that skip the lock.
     */
    public static MediationDynamicParamManager getInstance() {
        if (instance == null) {
            synchronized (MediationDynamicParamManager.class) {
                if (instance == null) {
                    instance = new MediationDynamicParamManager();
                }
            }
        }
        return instance;
    }

    private MediationDynamicParamManager() {
    }

    /**
     * prefs must be set before the legacy cleanup and the restore, both of which do nothing while
     * prefs is null. Any failure is swallowed, leaving an in-memory manager whose applySdkParam
     * still works but never persists.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            this.appContext = context.getApplicationContext();
            this.prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            clearLegacySiriusClientState();
            restoreFromPrefs();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Replaces the entire snapshot rather than merging into it. A rejected merge returns false
     * before taking the lock, so the previous params, version and source stay in place. A null
     * sdkParam is treated as version 0 with no params.
     */
    public boolean applySdkParam(SdkCommon.SdkParam sdkParam) {
        long version = null != sdkParam ? sdkParam.getSdkParamVersion() : 0;
        Map<String, String> rawParams = null != sdkParam
                ? withoutLegacySiriusBootstrap(sdkParam.getParamsMap())
                : Collections.emptyMap();
        ParamMerger.MergeResult mergeResult = ParamMerger.extract(
                rawParams,
                "mediation",
                "adn_did"
        );
        if (!mergeResult.valid) {
            return false;
        }
        HashMap<String, String> resolvedParams = new HashMap<>(mergeResult.context.params.values);
        synchronized (params) {
            params.clear();
            params.putAll(resolvedParams);
            persistedParams.clear();
            this.persistedParams.putAll(mergeResult.persistedParams);
            deviceExperimentContext = mergeResult.context;
            currentVersion = version;
            snapshotSource = SnapshotSource.REMOTE;
            // Runs inside the lock, which persistAll re-enters, so the stored copy matches what
            // was just installed.
            persistAll();
            return true;
        }
    }

    /**
     * A null key skips both the lookup and the exposure report and returns defaultValue. The
     * report is sent only for keys actually present, after the lock is released.
     */
    public String getParam(String key, String defaultValue) {
        String value = null;
        boolean found = false;
        if (key != null) {
            synchronized (params) {
                value = params.get(key);
                found = value != null;
            }
            if (found) {
                TrackingManager.getInstance().reportSiriusDeviceExposure(key, "dynamic_param_read");
            }
        }
        return value != null ? value : defaultValue;
    }

    public long getVersion() {
        return currentVersion;
    }

    public Map<String, String> getAllParams() {
        synchronized (params) {
            // Returns a read-only copy, so later applySdkParam calls do not change a map already
            // handed out.
            return Collections.unmodifiableMap(new HashMap<>(params));
        }
    }

    public SiriusDecisionContext getDeviceDecisionContext() {
        return SiriusDecisionContext.fromRequestContext(deviceExperimentContext);
    }

    /**
     * Clears the whole preferences file first, so keys dropped from the new snapshot disappear.
     * Only persistedParams are written, each under "param_" plus its key, alongside the version;
     * apply() writes asynchronously.
     */
    private void persistAll() {
        if (prefs == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.putLong(KEY_VERSION, currentVersion);
            synchronized (params) {
                for (Map.Entry<String, String> entry : persistedParams.entrySet()) {
                    editor.putString(KEY_PARAM_PREFIX + entry.getKey(), entry.getValue());
                }
            }
            editor.apply();
        } catch (Throwable ignored) {
        }
    }

    private void restoreFromPrefs() {
        if (prefs == null) {
            return;
        }
        try {
            currentVersion = prefs.getLong(KEY_VERSION, 0L);
            Map<String, String> restoredParams = new HashMap<>();
            Map<String, ?> allEntries = prefs.getAll();
            if (null != allEntries) {
                for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                    String key = entry.getKey();
                    // Only string values under the prefix are read back: for example, "param_foo"
                    // restores as "foo", while the long version entry is skipped.
                    if (key.startsWith(KEY_PARAM_PREFIX) && entry.getValue() instanceof String) {
                        restoredParams.put(key.substring(KEY_PARAM_PREFIX.length()), (String) entry.getValue());
                    }
                }
            }
            restoredParams.remove(LEGACY_SIRIUS_CLIENT_CONFIG_KEY);
            ParamMerger.MergeResult mergeResult = ParamMerger.extract(
                    restoredParams,
                    "mediation",
                    "adn_did"
            );
            HashMap<String, String> resolvedPersistedParams = new HashMap<>(mergeResult.context.params.values);
            synchronized (params) {
                params.clear();
                persistedParams.clear();
                // An invalid cached snapshot resets everything to empty with version 0 instead of
                // keeping partial data.
                if (mergeResult.valid) {
                    params.putAll(resolvedPersistedParams);
                    persistedParams.putAll(mergeResult.persistedParams);
                    deviceExperimentContext = mergeResult.context;
                } else {
                    deviceExperimentContext = ExperimentContext.EMPTY;
                    currentVersion = 0L;
                    snapshotSource = SnapshotSource.EMPTY;
                }
                if (mergeResult.valid) {
                    // A valid restore counts as CACHE only if it has a positive version or at
                    // least one persisted parameter; otherwise it stays EMPTY.
                    snapshotSource = currentVersion <= 0L && persistedParams.isEmpty()
                            ? SnapshotSource.EMPTY
                            : SnapshotSource.CACHE;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Copies before removing, so the caller's map is left unmodified; null or empty input gives an
     * empty map.
     */
    private static Map<String, String> withoutLegacySiriusBootstrap(Map<String, String> params) {
        if (null == params || params.isEmpty()) {
            return Collections.emptyMap();
        }
        HashMap<String, String> filteredParams = new HashMap<>(params);
        filteredParams.remove(LEGACY_SIRIUS_CLIENT_CONFIG_KEY);
        return filteredParams;
    }

    /**
     * Removes the legacy key from this manager's own file and clears the whole separate legacy
     * file.
     */
    private void clearLegacySiriusClientState() {
        if (prefs != null) {
            prefs.edit().remove(KEY_PARAM_PREFIX + LEGACY_SIRIUS_CLIENT_CONFIG_KEY).apply();
        }
        if (appContext != null) {
            appContext
                    .getSharedPreferences(LEGACY_SIRIUS_CLIENT_PREFS, Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply();
        }
    }
}
