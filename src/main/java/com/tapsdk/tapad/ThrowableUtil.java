/*
 * Renders a throwable's stack trace, with any causes that printStackTrace prints, as a String, and
 * gives an empty string for null. The four short methods all delegate to getStackTraceString, so
 * every name returns exactly the same text.
 */
package com.tapsdk.tapad;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stack traces as text, for the error reports that go with "error_stack_trace".
 */
public final class ThrowableUtil {

    private ThrowableUtil() {
    }

    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        t.printStackTrace(printer);
        // Flushed before reading so that no text is left in the PrintWriter's buffer.
        printer.flush();
        return writer.toString();
    }

    // The callers name the same conversion in several ways.
    public static String getStackTrace(Throwable t) { return getStackTraceString(t); }

    public static String toStackTrace(Throwable t) { return getStackTraceString(t); }

    public static String toStackTraceString(Throwable t) { return getStackTraceString(t); }

    public static String stackTraceOf(Throwable t) { return getStackTraceString(t); }
}
