/*
 * Pairs experiment-set request parameter values with the dispatcher that reports their exposure.
 * Reading a value through consumeBoolean also reports the decisions behind it. An invalid context,
 * such as the one ParamMerger returns for a malformed payload, always yields the caller's
 * defaults.
 */
package com.tapsdk.tapad;

/**
 * Experiment decisions (reporter) together with the request parameters they decide (params).
 */
public final class ExperimentContext {
    /**
     * EMPTY is valid but holds no params, so every lookup falls through to its default without
     * reporting.
     */
    public static final ExperimentContext EMPTY =
            new ExperimentContext(ReportingDispatcher.EMPTY, RequestParams.EMPTY, true);

    public final ReportingDispatcher reporter;
    public final RequestParams params;
    public final boolean valid;

    public ExperimentContext(ReportingDispatcher reporter, RequestParams params, boolean valid) {
        // Null parts become the EMPTY ones, so reporter and params are never null.
        this.reporter = reporter != null ? reporter : ReportingDispatcher.EMPTY;
        this.params = params != null ? params : RequestParams.EMPTY;
        this.valid = valid;
    }

    public static ExperimentContext empty() {
        return EMPTY;
    }

    public static ExperimentContext of(ReportingDispatcher reporter, RequestParams params) {
        return new ExperimentContext(reporter, params, true);
    }

    /**
     * "true"/"false" or "1"/"0", trimmed and in any case; anything else gives defaultValue.
     * Exposure is reported only for a parsed value.
     */
    public boolean consumeBoolean(String key, boolean defaultValue, String from,
                                  ReportingDispatcher.ExposureCallback onExposure) {
        // An invalid context never reports exposure and always returns the default.
        if (!valid || key == null) {
            return defaultValue;
        }
        // When params are not present, values is not consulted at all.
        String value = params.present ? params.values.get(key) : null;
        if (value == null) {
            return defaultValue;
        }
        String text = value.trim();
        boolean parsed;
        // For example, " TRUE " and "1" give true, and "False" gives false. "yes" or "2" return
        // the default without reporting exposure.
        if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
            parsed = true;
        } else if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
            parsed = false;
        } else {
            return defaultValue;
        }
        // Exposure is reported only after a value has parsed, so a bad value never counts as an
        // exposure.
        reporter.report(key, from, onExposure);
        return parsed;
    }
}
