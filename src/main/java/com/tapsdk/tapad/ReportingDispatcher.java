/*
 * Keeps an unmodifiable list of experiment decisions, read from JSON by parse and combined by
 * merge. report finds the decisions whose keys include a consumed parameter and passes each one to
 * the caller's ExposureCallback. addFields writes the decisions' variant ids into a telemetry
 * field map. EMPTY stands for no decisions, and parse returns it for blank or unreadable input.
 */
package com.tapsdk.tapad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the experiment decisions of a context: reports an exposure for each decision that decides
 * a consumed parameter, and adds the variant ids to telemetry fields.
 */
public final class ReportingDispatcher {

    /** Reports one exposure; returns whether it was recorded. */
    public interface ExposureCallback {
        boolean onExposure(Decision decision, String product, long deciderId, String unitId);
    }

    public static final ReportingDispatcher EMPTY = new ReportingDispatcher(Collections.<Decision>emptyList());

    public final List<Decision> decisions;

    public ReportingDispatcher(List<Decision> decisions) {
        // The list is copied and wrapped, so later changes to the caller's list do not reach this
        // dispatcher; null becomes an empty list.
        this.decisions = decisions == null
                ? Collections.<Decision>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(decisions));
    }

    /**
     * Reads a JSON array of decisions, or an object with a "decisions" array. Text that is not
     * such JSON gives no decisions.
     */
    public static ReportingDispatcher parse(String siriusJson) {
        if (siriusJson == null || siriusJson.trim().isEmpty()) {
            return EMPTY;
        }
        List<Decision> parsed = new ArrayList<>();
        try {
            String text = siriusJson.trim();
            // Text starting with "[" is read as an array. Anything else must be an object, and a
            // missing or non-array "decisions" leaves array null, so the loop does not run.
            JSONArray array = text.startsWith("[")
                    ? new JSONArray(text)
                    : new JSONObject(text).optJSONArray("decisions");
            for (int i = 0; array != null && i < array.length(); i++) {
                // Decision.fromJson receives null for its other three arguments, and entries it
                // returns null for are skipped.
                Decision decision = Decision.fromJson(array.optJSONObject(i), null, null, null);
                if (decision != null) {
                    parsed.add(decision);
                }
            }
        } catch (Exception ignored) {
            // Any JSON error drops every decision, even the ones already read.
            return EMPTY;
        }
        return new ReportingDispatcher(parsed);
    }

    /** This side's decisions first; the other side adds only experiments this side lacks. */
    public ReportingDispatcher merge(ReportingDispatcher other) {
        // A null or empty other returns this same instance, not a copy.
        if (other == null || other.decisions.isEmpty()) {
            return this;
        }
        List<Decision> merged = new ArrayList<>(decisions);
        for (Decision candidate : other.decisions) {
            boolean known = false;
            // A candidate counts as known when both its experiment id and its name equal those of
            // one of this side's decisions. For example, this [exp 1 "a"] merged with other [exp 1
            // "a", exp 2 "b"] gives [exp 1 "a" from this side, exp 2 "b"]. Only this side's list
            // is searched, so repeats within other are all added.
            for (Decision own : decisions) {
                if (own.experimentId.equals(candidate.experimentId) && own.name.equals(candidate.name)) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                merged.add(candidate);
            }
        }
        return new ReportingDispatcher(merged);
    }

    /**
     * Reports an exposure for every decision that decides key; true when at least one was
     * recorded.
     */
    public boolean report(String key, String from, ExposureCallback onExposure) {
        if (key == null || onExposure == null) {
            return false;
        }
        boolean reported = false;
        for (Decision decision : decisions) {
            // Every matching decision is offered, even after one has been recorded, so a single
            // key can report several exposures.
            if (decision.keys.contains(key)
                    && onExposure.onExposure(decision, decision.product, decision.deciderId, decision.unitId)) {
                reported = true;
            }
        }
        return reported;
    }

    /** Puts the distinct variant ids, comma-joined, under "vids"; nothing when there are none. */
    public void addFields(Map<String, Object> fields) {
        if (fields == null || decisions.isEmpty()) {
            return;
        }
        // A LinkedHashSet keeps first-seen order and drops repeats, so vids "v1", "v2", "v1" give
        // "v1,v2".
        Set<String> vids = new LinkedHashSet<>();
        for (Decision decision : decisions) {
            vids.add(decision.vid);
        }
        StringBuilder joined = new StringBuilder();
        for (String vid : vids) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(vid);
        }
        // Any existing "vids" value in the map is replaced.
        fields.put("vids", joined.toString());
    }
}
