/*
 * Output target that takes one already formatted line per call.
 */
package com.tapsdk.tapad.internal.observability;

/** Where SdkDiagnostics writes each formatted line. */
interface DiagnosticsSink {
    void write(String line);
}
