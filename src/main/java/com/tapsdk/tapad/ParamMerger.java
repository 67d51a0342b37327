/*
 * Splits a dynamic-param map into served values, values to persist and the experiment decisions
 * behind them. One pass checks each entry; any fault returns the shared invalid result at once, so
 * a partial context is never built. For example, under key "k" with scene "s",
 * {"value":true,"_sirius":{"vid":"v1"}} gives one decision with product "s", keys {"k"}, serves
 * "true" and persists the raw JSON.
 */
package com.tapsdk.tapad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns dynamic params into an experiment context. A plain value is served as it is. A value that
 * is a JSON object with a top-level "_sirius" key is an experiment payload: its "value" is served
 * under the param's key, and "_sirius" (one decision object or an array of them) names the
 * decisions that set it.
 */
public final class ParamMerger {
    /**
     * Caps on the number of entries in and decisions kept; going over either makes the whole map
     * invalid.
     */
    static final int MAX_PARAMS = 1024;
    static final int MAX_DECISIONS = 64;

    private ParamMerger() {
    }

    public static final class MergeResult {
        public final ExperimentContext context;
        /** The raw entries worth keeping across restarts: all but request-scoped ones. */
        public final Map<String, String> persistedParams;
        public final boolean valid;

        MergeResult(ExperimentContext context, Map<String, String> persistedParams, boolean valid) {
            this.context = context;
            this.persistedParams = persistedParams;
            this.valid = valid;
        }
    }

    /**
     * Decisions of another product than scene are dropped (their values are still served);
     * defaultUnit stands in for a decision without "unit". A malformed payload or more than
     * MAX_PARAMS params or MAX_DECISIONS decisions makes the whole result invalid and empty.
     */
    public static MergeResult extract(Map<String, String> params, String scene, String defaultUnit) {
        // Is returned for any fault; its context has valid=false, so consumeBoolean yields only
        // defaults.
        MergeResult invalid = new MergeResult(
                new ExperimentContext(ReportingDispatcher.EMPTY, RequestParams.EMPTY, false),
                new HashMap<String, String>(), false);
        if (params == null || params.isEmpty()) {
            // An empty or null map is not an error: the result is valid, with the EMPTY context
            // and nothing persisted.
            return new MergeResult(ExperimentContext.EMPTY, new HashMap<String, String>(), true);
        }
        if (params.size() > MAX_PARAMS) {
            return invalid;
        }
        Map<String, String> values = new HashMap<>();
        Map<String, String> persisted = new HashMap<>();
        List<Decision> decisions = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String raw = entry.getValue();
            if (key == null || raw == null) {
                continue;
            }
            JSONObject payload = null;
            // Only text that starts with "{" is tried as JSON; broken JSON is served as plain
            // text.
            if (raw.trim().startsWith("{")) {
                try {
                    payload = new JSONObject(raw.trim());
                } catch (Exception ignored) {
                    // Not JSON: served as plain text.
                }
            }
            if (payload == null || !payload.has("_sirius")) {
                values.put(key, raw);
                persisted.put(key, raw);
                continue;
            }
            Object value = payload.opt("value");
            Object sirius = payload.opt("_sirius");
            // A single decision object is wrapped into an array, so both forms go through one
            // loop. Any other type of "_sirius" leaves the array empty.
            JSONArray decisionArray = sirius instanceof JSONArray ? (JSONArray) sirius : new JSONArray();
            if (sirius instanceof JSONObject) {
                decisionArray.put(sirius);
            }
            // A payload with "_sirius" but no value, or with no decisions, invalidates the whole
            // map, not only this key.
            if (value == null || value == JSONObject.NULL || decisionArray.length() == 0) {
                return invalid;
            }
            boolean requestScoped = false;
            for (int i = 0; i < decisionArray.length(); i++) {
                // Every decision is checked before its product is compared. One without a vid
                // invalidates the map even if it would have been dropped.
                Decision decision = Decision.fromJson(decisionArray.optJSONObject(i), defaultUnit, key, scene);
                if (decision == null) {
                    return invalid;
                }
                // A null scene keeps every decision. A decision without a "product" takes the
                // scene as its product, so it is always kept.
                if (scene != null && !scene.equals(decision.product)) {
                    continue;
                }
                // Only kept decisions can mark the key request-scoped.
                requestScoped |= "request_id".equals(decision.name);
                decisions.add(decision);
            }
            // The count covers all keys so far, so MAX_DECISIONS caps the whole map.
            if (decisions.size() > MAX_DECISIONS) {
                return invalid;
            }
            // The value is served as text. For example, 3 gives "3", and a nested object gives its
            // JSON form.
            values.put(key, String.valueOf(value));
            if (!requestScoped) {
                // The raw payload, not the value, is persisted, so a restart can parse the
                // decisions again.
                persisted.put(key, raw);
            }
        }
        ExperimentContext context = ExperimentContext.of(
                new ReportingDispatcher(decisions), new RequestParams(true, values));
        return new MergeResult(context, persisted, true);
    }
}
