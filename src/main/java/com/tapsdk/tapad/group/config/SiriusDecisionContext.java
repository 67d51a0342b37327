package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.ReportingDispatcher;
import com.tapsdk.tapad.Decision;
import com.tapsdk.tapad.ExperimentContext;
import com.tapsdk.tapad.ParamMerger;
import com.tapsdk.tapad.RequestParams;
import com.tapsdk.tapad.group.entities.SdkCommon;

import java.util.List;
import java.util.Map;

/**
 * Holds Sirius experiment decisions and request parameters behind a delegate
 * {@link ExperimentContext}.
 *
 * <p><b>Decisions</b> are owned by the delegate's {@link ReportingDispatcher}, which
 * reports exposures and adds telemetry fields.
 *
 * <p><b>Request parameters</b> are owned by the delegate's {@link RequestParams}.
 *
 * <p>The delegate is an internal implementation detail; consumers go through this
 * class's own methods.
 */
public final class SiriusDecisionContext {

    public static final String TELEMETRY_VIDS = "vids";

    /**
     * Shared instance returned by empty(): not request-isolated, and protocol-valid by
     * construction.
     */
    private static final SiriusDecisionContext EMPTY =
            new SiriusDecisionContext(ExperimentContext.EMPTY);

    private final ExperimentContext delegate;
    private final boolean requestScopedIsolation;
    private final boolean protocolValid;

    private SiriusDecisionContext(ExperimentContext delegate) {
        this(delegate, false, true);
    }

    private SiriusDecisionContext(ExperimentContext delegate, boolean requestScopedIsolation) {
        this(delegate, requestScopedIsolation, true);
    }

    private SiriusDecisionContext(ExperimentContext delegate, boolean requestScopedIsolation, boolean protocolValid) {
        // A null delegate becomes ExperimentContext.empty(), so the methods below can dereference
        // delegate without null checks.
        this.delegate = delegate != null ? delegate : ExperimentContext.empty();
        this.requestScopedIsolation = requestScopedIsolation;
        this.protocolValid = protocolValid;
    }

    public static SiriusDecisionContext empty() {
        return EMPTY;
    }

    /** Removes the origin-context marker from the map and tells whether it was set. */
    public static boolean consumeOriginContextMarker(Map<String, Object> fields) {
        // The marker is removed whether or not it was TRUE, so a second call on the same map
        // returns false. A null map returns false.
        return fields != null && Boolean.TRUE.equals(fields.remove("__sirius_origin_context_bound"));
    }

    /** Wraps an existing request context. */
    public static SiriusDecisionContext fromRequestContext(ExperimentContext requestContext) {
        return new SiriusDecisionContext(requestContext);
    }

    /**
     * Parse decisions from JSON; the resulting context carries no request parameters.
     */
    public static SiriusDecisionContext fromJson(String siriusJson) {
        ReportingDispatcher dispatcher = ReportingDispatcher.parse(siriusJson);
        return new SiriusDecisionContext(ExperimentContext.of(dispatcher, RequestParams.EMPTY));
    }

    /**
     * Build from the {@code mediation} scene of the given params. The context is
     * invalid when extraction reports the params as invalid.
     */
    public static SiriusDecisionContext fromParams(Map<String, String> params) {
        ParamMerger.MergeResult merged = ParamMerger.extract(params, "mediation", null);
        // Validity comes from extraction, so a context built from unusable params reports
        // isValid() false.
        return new SiriusDecisionContext(merged.context, false, merged.valid);
    }

    /**
     * Build from the {@code mediation} scene of the SDK param's params map.
     */
    public static SiriusDecisionContext fromSdkParam(SdkCommon.SdkParam param) {
        // A null param is handled the same as fromParams(null).
        Map<String, String> params = param == null ? null : param.getParamsMap();
        ParamMerger.MergeResult merged = ParamMerger.extract(params, "mediation", null);
        return new SiriusDecisionContext(merged.context, false, merged.valid);
    }

    /** True when isolated to the request or when any decision is tagged {@code request_id}. */
    public boolean isRequestScoped() {
        // The isolation flag short-circuits the scan. Every decision is expected to carry a
        // non-null tag, since the tag is the receiver of equals.
        if (requestScopedIsolation) {
            return true;
        }
        return delegate.reporter.decisions.stream()
                .anyMatch(decision -> decision.name.equals("request_id"));
    }

    public boolean isValid() {
        // Both flags must hold: the protocol flag set by extraction or merge, and the delegate's
        // own validity.
        return protocolValid && delegate.valid;
    }

    /**
     * Merge a fallback decision context onto this one. Decisions of both are merged and
     * request parameters come from the fallback; if either side is invalid, the result is
     * an invalid empty context.
     */
    public SiriusDecisionContext merge(SiriusDecisionContext fallback) {
        if (fallback == null) {
            return this;
        }
        // If either side is protocol-invalid, all decisions and params are dropped. Isolation is
        // still OR'd, so a request-scoped side keeps the result request-scoped.
        if (!protocolValid || !fallback.protocolValid) {
            return new SiriusDecisionContext(ExperimentContext.EMPTY, requestScopedIsolation || fallback.requestScopedIsolation, false);
        }
        // This side's reporter is the merge receiver and the fallback is its argument. Params come
        // only from the fallback, and this side's params are discarded.
        ExperimentContext merged = ExperimentContext.of(
                this.delegate.reporter.merge(fallback.delegate.reporter),
                fallback.delegate.params);
        return new SiriusDecisionContext(merged, requestScopedIsolation || fallback.requestScopedIsolation);
    }

    public SiriusDecisionContext withRequestScopedIsolation() {
        // Returns this when already isolated, so callers may get the same instance back.
        return requestScopedIsolation
                ? this
                : new SiriusDecisionContext(delegate, true, protocolValid);
    }

    /** New context with active request params removed but decisions retained. */
    public SiriusDecisionContext withoutRequestParameters() {
        // Decisions, isolation and validity carry over; only params are replaced by
        // RequestParams.EMPTY.
        return new SiriusDecisionContext(ExperimentContext.of(delegate.reporter, RequestParams.EMPTY), requestScopedIsolation, protocolValid);
    }

    /**
     * Manually acknowledge consumption of a Sirius-managed parameter.
     *
     * <p>Returns the request-scoped value when present; otherwise returns the
     * caller-provided {@code defaultValue}. Call this only after the caller has
     * consumed the parameter. When the value exists, this also reports the exposure.
     */
    public String consumeString(String key, String defaultValue, String from, ReportingDispatcher.ExposureCallback onExposure) {
        // An invalid delegate or a null key yields the default and reports no exposure.
        if (!delegate.valid || key == null) {
            return defaultValue;
        }
        // When params are not present, every key counts as missing.
        String value = delegate.params.present ? delegate.params.values.get(key) : null;
        if (value != null) {
            // Exposure is reported only when a value exists. An empty string still counts as a
            // value.
            delegate.reporter.report(key, from, onExposure);
            return value;
        }
        return defaultValue;
    }

    /**
     * Manually acknowledge consumption of a boolean Sirius request parameter.
     */
    public boolean consumeBoolean(String key, boolean defaultValue, String from, ReportingDispatcher.ExposureCallback onExposure) {
        return delegate.consumeBoolean(key, defaultValue, from, onExposure);
    }

    /**
     * Manually acknowledge consumption of an integer Sirius request parameter.
     *
     * <p>Missing values and values that do not parse after trimming return
     * {@code defaultValue}; exposure is reported only for a parsed value.
     */
    public int consumeInt(String key, int defaultValue, String from, ReportingDispatcher.ExposureCallback onExposure) {
        if (!delegate.valid || key == null) {
            return defaultValue;
        }
        String value = delegate.params.present ? delegate.params.values.get(key) : null;
        if (value == null) {
            return defaultValue;
        }
        try {
            // " 42 " parses to 42. "4.2", "abc" or anything outside int range returns the default.
            // Reporting happens after the parse, so a failed parse reports nothing.
            int parsed = Integer.parseInt(value.trim());
            delegate.reporter.report(key, from, onExposure);
            return parsed;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Manually acknowledge consumption of a long Sirius request parameter.
     *
     * <p>Uses the same parse fallback and exposure rules as {@link #consumeInt},
     * including whitespace trimming.
     */
    public long consumeLong(String key, long defaultValue, String from, ReportingDispatcher.ExposureCallback onExposure) {
        if (!delegate.valid || key == null) {
            return defaultValue;
        }
        String value = delegate.params.present ? delegate.params.values.get(key) : null;
        if (value == null) {
            return defaultValue;
        }
        try {
            // Same as consumeInt, but wider: "3000000000" parses here and would fall back to the
            // default in consumeInt.
            long parsed = Long.parseLong(value.trim());
            delegate.reporter.report(key, from, onExposure);
            return parsed;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Report exposure for a parameter whose value was consumed by the caller.
     */
    public boolean reportExposure(String key, String from, ReportingDispatcher.ExposureCallback onExposure) {
        // Unlike the consume methods, this checks neither delegate validity nor whether the param
        // is present.
        return delegate.reporter.report(key, from, onExposure);
    }

    public List<Decision> getDecisions() {
        // Returns the reporter's own list, not a copy made here.
        return delegate.reporter.decisions;
    }

    public boolean isEmpty() {
        return delegate.reporter.decisions.isEmpty();
    }

    /** Add decision telemetry fields to the given map. */
    public void addTelemetryFields(Map<String, Object> fields) {
        delegate.reporter.addFields(fields);
    }

    /** Mark the map as bound to an origin context and add decision telemetry fields. */
    public void addOriginTelemetryFields(Map<String, Object> fields) {
        ReportingDispatcher reporter = delegate.reporter;
        // A null map is ignored, and no marker is added.
        if (fields == null) {
            return;
        }
        // The marker goes in before the telemetry fields; consumeOriginContextMarker takes it back
        // out.
        fields.put("__sirius_origin_context_bound", Boolean.TRUE);
        reporter.addFields(fields);
    }

    /** The delegate's decision dispatcher. */
    public ReportingDispatcher asSharedContext() {
        return delegate.reporter;
    }

    public ExperimentContext asRequestContext() {
        return delegate;
    }

}
