/*
 * All five methods end in the same append of two strings. The forms without a builder start from a
 * fresh one.
 */
package com.tapsdk.tapad.constants;

/**
 * Joins message and key parts. The StringBuilder forms append both parts to the builder (which may
 * already hold a prefix) and return the whole text.
 */
public class MessageFormatter {

    public static String concat(StringBuilder builder, String first, String second) {
        // A null part is appended as "null", so concat("a", null) gives "anull". The builder
        // passed in keeps the appended text after the call.
        return builder.append(first).append(second).toString();
    }

    public static String append(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String format(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String concat(String first, String second) {
        return concat(new StringBuilder(), first, second);
    }

    public static String format(String first, String second) {
        return concat(new StringBuilder(), first, second);
    }
}
