/*
 * Static bridge between the scheduler and telemetry. Three volatile hooks are filled in from
 * outside. report parses a UTF-8 JSON ledger and passes each new event to the envelope validator,
 * counting only the events it accepts.
 */
package com.tapsdk.tapad.internal.runtime;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * Forwards the core's assignment events to telemetry. The hooks are set by the telemetry side
 * (FactReporter) when it loads; until then events are dropped.
 */
public final class AssignmentEventReporter {

    public interface EventSink {
        void report(String eventName, Map params);
    }

    public interface FactHook {
        void report(int factCode, Map fields);
    }

    public interface EnvelopeValidator {
        boolean handle(JSONObject event);
    }

    public static volatile EventSink eventSink;
    public static volatile FactHook reportHook;
    public static volatile EnvelopeValidator envelopeValidator;

    private AssignmentEventReporter() {
    }

    /**
     * Returns false when no validator is set, for a null event, or when the validator rejects it.
     */
    public static boolean reportAssignmentEvent(JSONObject event) {
        // The volatile field is read once, so the null check and the call use the same validator
        // even if it is replaced meanwhile.
        EnvelopeValidator validator = envelopeValidator;
        return validator != null && event != null && validator.handle(event);
    }

    /**
     * Reads a scheduler output as an assignment ledger (UTF-8 JSON) and reports the events it
     * marks as new, in ledger order. Empty output reports nothing; a malformed ledger throws.
     */
    public static int report(byte[] output) throws Exception {
        if (output == null || output.length == 0) {
            return 0;
        }
        // The ledger is parsed even when no validator is set, so a malformed ledger still throws.
        AssignmentLedger ledger = new AssignmentLedger(new String(output, StandardCharsets.UTF_8));
        int reported = 0;
        for (String eventId : ledger.newEventIds) {
            // Example: three new ids with two accepted returns 2; with no validator every event is
            // dropped and 0 is returned.
            if (reportAssignmentEvent(ledger.entriesById.get(eventId).event)) {
                reported++;
            }
        }
        return reported;
    }
}
