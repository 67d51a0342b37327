/*
 * Strict field readers and checks for the assignment ledger's JSON. requireString and requireLong
 * turn a missing or mistyped field into an IOException, and validateAssignmentEvent builds on them
 * to match an event against its delivery's id and time. isAssignmentToken limits token characters,
 * and jsonEquals compares two JSON trees by content rather than by identity. Every method is
 * static and keeps no state.
 */
package com.tapsdk.tapad.internal.runtime;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Strict readers for the assignment ledger's JSON: a wrong or missing field is an IOException.
 */
public final class AssignmentJson {

    private AssignmentJson() {
    }

    public static String requireString(JSONObject object, String key) throws IOException {
        // opt returns null for an absent key, so the instanceof test rejects absent keys, JSON
        // null and non-string values alike.
        Object value = object.opt(key);
        if (!(value instanceof String)) {
            throw new IOException("missing assignment field " + key);
        }
        return (String) value;
    }

    /**
     * Accepts integral numbers only, so 1.5 or "1" is rejected.
     */
    public static long requireLong(JSONObject object, String key) throws IOException {
        Object value = object.opt(key);
        // Integer and Long values are exact and pass through unchanged.
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        // Other numbers, such as doubles, pass only when they hold a whole value below the bound.
        // For example, 3.0 returns 3, while 1.5 fails because rint(1.5) is 2.0.
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (number == Math.rint(number) && Math.abs(number) < 9.007199254740992E15) {
                return (long) number;
            }
        }
        throw new IOException("invalid assignment field " + key);
    }

    /**
     * A token is 1 to 128 characters of letters, digits, '-', '_', '.' or ':'.
     */
    public static boolean isAssignmentToken(String value) {
        // A null, empty or over-long string fails before any character is scanned.
        if (value == null || value.isEmpty() || value.length() > 128) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == ':';
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /**
     * An event that names its own id or time must name the delivery's.
     */
    public static void validateAssignmentEvent(JSONObject event, String eventId, long eventTimeMs) throws IOException {
        // The id is compared only when the event carries one. A present but non-string id throws
        // from requireString, not as a mismatch.
        if (event.has("event_id") && !eventId.equals(requireString(event, "event_id"))) {
            throw new IOException("assignment event id mismatch");
        }
        // The time follows the same rule, and a fractional time such as 12.5 throws from
        // requireLong.
        if (event.has("event_time_ms") && requireLong(event, "event_time_ms") != eventTimeMs) {
            throw new IOException("assignment event time mismatch");
        }
    }

    /**
     * Deep equality of JSON values; numbers compare by value, so 1 equals 1.0.
     */
    public static boolean jsonEquals(Object left, Object right) {
        if (left instanceof JSONObject && right instanceof JSONObject) {
            JSONObject a = (JSONObject) left;
            JSONObject b = (JSONObject) right;
            // Equal sizes, plus every key of a being found in b with an equal value, mean b has no
            // extra keys.
            if (a.length() != b.length()) {
                return false;
            }
            Iterator<String> keys = a.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!b.has(key) || !jsonEquals(a.opt(key), b.opt(key))) {
                    return false;
                }
            }
            return true;
        }
        if (left instanceof JSONArray && right instanceof JSONArray) {
            JSONArray a = (JSONArray) left;
            JSONArray b = (JSONArray) right;
            if (a.length() != b.length()) {
                return false;
            }
            for (int i = 0; i < a.length(); i++) {
                if (!jsonEquals(a.opt(i), b.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        // Numbers are compared as doubles, so Integer 1 and Double 1.0 count as equal.
        if (left instanceof Number && right instanceof Number) {
            return ((Number) left).doubleValue() == ((Number) right).doubleValue();
        }
        // Strings and booleans compare with equals. Mixed kinds, such as a number against a string
        // or an object against an array, are unequal.
        return left == null ? right == null : left.equals(right);
    }
}
