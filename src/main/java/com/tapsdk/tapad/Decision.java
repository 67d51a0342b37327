/*
 * Holds one experiment assignment, built by fromJson from one decision object of a served param.
 * Empty strings replace null text fields, so readers never null-check them. keys is never null;
 * the set may be empty.
 */
package com.tapsdk.tapad;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One experiment assignment: the variant (vid) of an experiment that a decider gave to a unit.
 * name is the unit type the assignment is keyed on ("adn_did" for the device, "request_id" for a
 * single ad request); keys are the request parameters the assignment decides.
 */
public final class Decision {
    public final String name;
    public final String unitId;
    public final String experimentId;
    public final String vid;
    public final String product;
    public final long deciderId;
    public final Set<String> keys;

    public Decision(String name, String unitId, String experimentId, String vid, String product,
                    long deciderId, Set<String> keys) {
        // Nulls become "", so later matching, such as ParamMerger comparing product to a scene,
        // needs no null checks.
        this.name = name == null ? "" : name;
        this.unitId = unitId == null ? "" : unitId;
        this.experimentId = experimentId == null ? "" : experimentId;
        this.vid = vid == null ? "" : vid;
        this.product = product == null ? "" : product;
        this.deciderId = deciderId;
        // unmodifiableSet wraps the given set rather than copying it, so changes the caller makes
        // to that set still show through.
        this.keys = keys == null ? Collections.<String>emptySet() : Collections.unmodifiableSet(keys);
    }

    /**
     * Reads {"unit", "unit_id", "experiment_id", "vid", "product", "decider_id", "keys": [...]}.
     * defaultUnit and defaultProduct stand in for a missing "unit" and "product"; defaultKey is added
     * to the keys when given.
     * Returns null when the object names no vid.
     */
    public static Decision fromJson(JSONObject json, String defaultUnit, String defaultKey, String defaultProduct) {
        // A vid of only spaces counts as missing, so an object whose "vid" is "  " returns null
        // like one with no "vid" key.
        if (json == null || json.optString("vid", "").trim().isEmpty()) {
            return null;
        }
        Set<String> keys = new HashSet<>();
        // The param's own key goes into every decision's keys, so a decision always covers the
        // param it came from even when "keys" is absent.
        if (defaultKey != null) {
            keys.add(defaultKey);
        }
        org.json.JSONArray keyArray = json.optJSONArray("keys");
        // keyArray is null when "keys" is missing or not an array; the loop condition then skips
        // it.
        for (int i = 0; keyArray != null && i < keyArray.length(); i++) {
            keys.add(keyArray.optString(i));
        }
        // The unit falls back to defaultUnit, then to "adn_did". The product falls back to
        // defaultProduct, then "". For example, {"vid":" v1 "} with defaultUnit null and
        // defaultKey "k" gives unit "adn_did", vid "v1", decider 0 and keys {"k"}.
        return new Decision(json.optString("unit", defaultUnit == null ? "adn_did" : defaultUnit),
                json.optString("unit_id", ""), json.optString("experiment_id", ""),
                json.optString("vid").trim(), json.optString("product", defaultProduct == null ? "" : defaultProduct),
                json.optLong("decider_id", 0L), keys);
    }
}
