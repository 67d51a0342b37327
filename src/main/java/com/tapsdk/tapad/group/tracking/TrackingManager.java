/*
 * Collects SDK telemetry and hands it to a native-backed telemetry core. Status events pass
 * through a hashed whitelist and an open switch. Experiment events (assignments, exposures,
 * outcomes) are validated and recorded, or held in a bounded queue while the core is not ready or
 * refuses them. init reads cached settings from the server URL manager, configures the core and
 * drains that queue; the update methods later change the count, URL, whitelist and switch and push
 * them on. Request-scoped and device-wide decision contexts are kept so events can carry their
 * decision fields, and assignment reports are de-duplicated by key in a bounded set, all in one
 * shared instance.
 */
package com.tapsdk.tapad.group.tracking;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tapsdk.tapad.ParamMerger2;
import com.tapsdk.tapad.DynamicParamKeys;
import com.tapsdk.tapad.ReportingDispatcher;
import com.tapsdk.tapad.Decision;
import com.tapsdk.tapad.SwitchParam;
import com.tapsdk.tapad.internal.observability.FactReporter;
import com.tapsdk.tapad.internal.runtime.PublisherSettings;
import com.tapsdk.tapad.internal.telemetry.TelemetryDispatcher;
import com.tapsdk.tapad.group.config.MediationDynamicParamManager;
import com.tapsdk.tapad.group.config.SiriusDecisionContext;
import com.tapsdk.tapad.group.config.SiriusDecisionRegistry;
import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.http.RequestInfo;
import com.tapsdk.tapad.group.http.infos.AppInfo;
import com.tapsdk.tapad.group.http.infos.DeviceInfo;
import com.tapsdk.tapad.group.http.infos.ExtraInfo;
import com.tapsdk.tapad.group.http.infos.GeoInfo;
import com.tapsdk.tapad.group.http.infos.SettingsInfo;
import com.tapsdk.tapad.group.model.OaidModel;
import com.tapsdk.tapad.TelemetryEventFactory;
import com.tapsdk.tapad.TelemetryDefaults;
import com.tapsdk.tapad.RustTelemetryCore;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class TrackingManager {
    private static final String TELEMETRY_INSTANCE_ID = "dirichlet_adn";
    /**
     * Cap on experiment events held while the core is missing or refuses them; once 1024 are
     * queued, the next one is rejected and the caller gets false.
     */
    private static final int MAX_PENDING_EXPERIMENT_EVENTS = 1024;
    /**
     * Cap on assignment keys remembered for de-duplication; past it the oldest keys are evicted,
     * after which the same key can be reported again.
     */
    private static final int MAX_REPORTED_ASSIGNMENTS = 8192;

    private static volatile TrackingManager instance;
    /**
     * Session id cached by the previous run; init reads it before the current id overwrites the
     * cache, and it is sent as previous_session_id.
     */
    private static String cachedSessionId = "";

    private RustTelemetryCore rustTelemetry = null;
    /**
     * Set only after the core is built, configured and wired; while false, status and fill events
     * are dropped and experiment events are queued.
     */
    private boolean initialized = false;

    /**
     * Initializes the Rust telemetry core once.
     */
    public void init(final Context context, String appKey, String newUptServerUrl) {
        // Once setup has finished, a second call does nothing; if the core came up unconfigured
        // the flag stays false, so a later call retries the whole setup.
        if (initialized) {
            return;
        }

        long s = System.currentTimeMillis();
        try {
            urlManager = TelemetryServerUrlManager.getInstance(context);

            final String serverUrl;
            // An empty app key falls back to a fixed key; an empty URL argument falls back to the
            // URL manager's available server URL.
            final String resolvedAppKey = TextUtils.isEmpty(appKey) ? "YOUR_COUNTLY_APP_KEY" : appKey;
            if (TextUtils.isEmpty(newUptServerUrl)) {
                serverUrl = urlManager.getAvailableServerUrl();
            } else {
                serverUrl = newUptServerUrl;
            }
            telemetryServerUrl = serverUrl;

            // Cached whitelist, open switch and count are loaded before the core is built, so the
            // first events already use the values from the last run.
            statusKeysWhite = hashCountlyEventNames(urlManager.getCachedCountlyEvents());
            sdkStatusOpen = urlManager.getCachedSdkStatusOpen();
            countlyCount = urlManager.getCachedCountlyCount();
            // The previous session id is read first and this instance's new id stored after, so
            // the next launch sees this session as its previous one.
            cachedSessionId = urlManager.getCachedSessionId();
            urlManager.cacheSessionId(sessionId);

            // A cached count below 1 (e.g. 0) is raised to 1, the same floor updateCountlyCount
            // keeps.
            if (countlyCount < 1) {
                countlyCount = 1;
            }

            rustTelemetry = new RustTelemetryCore(
                    context,
                    TELEMETRY_INSTANCE_ID,
                    serverUrl,
                    resolvedAppKey,
                    ExtraInfo.newInstance().getTapadnInstallId(),
                    "dirichlet_adn",
                    countlyCount,
                    Collections.<String>emptyList(),
                    false);
            // If the native core is not configured, setup stops here with initialized still false;
            // experiment events keep queueing up to the cap.
            if (!rustTelemetry.configured) {
                IllegalStateException cause =
                        new IllegalStateException("Rust telemetry native core is not configured");
                cause.getMessage();
                return;
            }
            // Drains queued experiment events when the native core asks for it.
            rustTelemetry.flushCallback = new Runnable() {
                @Override
                public void run() {
                    flushPendingExperimentEvents();
                }
            };
            // Configuration is pushed and initialized set before the drain, so events queued
            // before init go through the ready core instead of being queued again.
            applyRustTelemetryConfiguration();
            initialized = true;
            flushPendingExperimentEvents();

            // report app info and status info on startup
            Map<String, Object> segments = createCommonSegmentation();
            // The startup event carries the previous run's session id next to the current one from
            // the common segments.
            segments.put("previous_session_id", cachedSessionId);

            // Full device parameters are added only when the dynamic switch parses as enabled.
            if (isFullDeviceParamsTrackingEnabled()) {
                addFullDeviceParams(segments);
            }

            // Sent through reportStatusEvent, so the whitelist and open switch also apply to the
            // init event.
            reportStatusEvent(SdkStatusEvent.DIRICHLET_SDK_INIT, segments);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("cost time: " + (System.currentTimeMillis() - s));
    }

    /**
     * 应用启动上报灰度开关取值。
     */
    private boolean isFullDeviceParamsTrackingEnabled() {
        // Any failure reading or parsing the dynamic parameter counts as disabled, so startup
        // reporting does not fail on it.
        try {
            String raw = MediationDynamicParamManager.getInstance()
                    .getParam(DynamicParamKeys.DynamicParamKey.FULL_DEVICE_PARAMS_TRACKING, null);
            return SwitchParam.parse(raw).enabled;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * 全量端侧参数。
     */
    private void addFullDeviceParams(Map<String, Object> segments) {
        if (segments == null) {
            return;
        }
        // The info sources write straight into the given map; fingerprint, OAID and DRM id are put
        // after app and device info, so they replace any same-named keys those wrote.
        AppInfo.newInstance().recordTrackingInitMap(segments);
        DeviceInfo.newInstance().recordTrackingInitMap(segments);
        segments.put("build_fingerprint", Build.FINGERPRINT);
        segments.put("oaid", OaidModel.getOaid());
        segments.put("drm_id", DeviceInfo.newInstance().getDrmId());
        ExtraInfo.newInstance().recordTrackingInitMap(segments);
        GeoInfo.newInstance().recordTrackingInitMap(segments);
        SettingsInfo.newInstance().recordTrackingInitMap(segments);
    }

    /**
     * Shortcut that also mirrors request_offset and offset.
     */
    public static void normalizeTraceAliases(Map<String, Object> segments) {
        normalizeTraceAliases(segments, true);
    }

    /**
     * Pushes the current count and server URL to the Rust core.
     */
    private void applyRustTelemetryConfiguration() {
        // Does nothing until init has set both the core and the URL manager; init then calls it
        // itself.
        if (rustTelemetry == null || urlManager == null) {
            return;
        }
        // The volatile URL is read once, so the core gets a single consistent value.
        final String currentTelemetryUrl = telemetryServerUrl;
        rustTelemetry.configure(
                countlyCount,
                currentTelemetryUrl,
                Collections.<String>emptyList());
    }

    /**
     * Only valid, non-empty contexts produce assignment events.
     */
    private void reportAssignments(SiriusDecisionContext context, String requestId) {
        if (context == null || !context.isValid() || context.isEmpty()) {
            return;
        }
        final String adnDid = DeviceInfo.newInstance().getAdnDid();
        final String mediaId = String.valueOf(FactReporter.defaultMediaId);
        LinkedHashMap<String, List<Decision>> assignmentGroups =
                new LinkedHashMap<String, List<Decision>>();
        // Decisions are grouped by assignment key. A decision named request_id uses the request id
        // as its unit and every other decision uses the device id. A decision with a blank unit is
        // skipped, so device-level calls with an empty request id skip request-unit decisions.
        for (Decision decision : context.getDecisions()) {
            String unitId = "request_id".equals(decision.name) ? requestId : adnDid;
            if (unitId == null || unitId.trim().isEmpty()) {
                continue;
            }
            final String assignmentKey =
                    TelemetryEventFactory.assignmentKey(decision, mediaId, unitId);
            List<Decision> group = assignmentGroups.get(assignmentKey);
            if (group == null) {
                group = new ArrayList<Decision>();
                assignmentGroups.put(assignmentKey, group);
            }
            group.add(decision);
        }
        // Each group becomes one event. A key already scheduled yields null and is skipped. A key
        // whose event could not be recorded or queued is unmarked, so a later call can try again.
        for (Map.Entry<String, List<Decision>> entry : assignmentGroups.entrySet()) {
            ReportedAssignment assignment = markAssignmentScheduled(entry.getKey());
            if (assignment == null) {
                continue;
            }
            HashMap<String, Object> fields = TelemetryEventFactory.buildAssignmentFields(
                    entry.getValue(), mediaId, adnDid, requestId, "mediation", System.currentTimeMillis());
            if (!recordExperimentEvent("306d9f00", fields)) {
                unmarkAssignmentScheduled(assignment);
            }
        }
    }

    public void addSiriusContextForStatusEvent(Map<String, Object> segments) {
        if (segments == null) {
            return;
        }
        // A context marker on the map means decision fields are set elsewhere; the marker is
        // consumed and nothing more is added.
        if (SiriusDecisionContext.consumeOriginContextMarker(segments)) {
            return;
        }
        // Ids are looked up across their alias keys and trimmed; e.g. a map holding only
        // track_id=" t1 " gives trackId "t1" and an empty requestId.
        final String requestId = firstNonBlank(segments, "ad_request_id", "request_id");
        final String trackId = firstNonBlank(
                segments,
                "ad_track_id",
                "track_id",
                "ad_origin_track_id",
                "adn_track_id");
        // A request id with a registered context gets that context's fields. Device decisions are
        // added only when there is neither a request id nor a track id, so a track id without a
        // known request gets no decision fields.
        SiriusDecisionContext requestContext = requestId.isEmpty()
                ? null
                : siriusDecisionRegistry.find(requestId);
        if (requestContext != null) {
            requestContext.addTelemetryFields(segments);
            return;
        }
        if (requestId.isEmpty() && trackId.isEmpty()) {
            siriusDeviceDecisions.addTelemetryFields(segments);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Each consume helper treats a null context as empty, so the default comes back; exposures go
     * through a callback bound to the given request id.
     */
    public boolean consumeSiriusBoolean(
            SiriusDecisionContext context,
            String parameterKey,
            boolean defaultValue,
            String exposureScope,
            String requestId) {
        return (context == null ? SiriusDecisionContext.empty() : context).consumeBoolean(
                parameterKey,
                defaultValue,
                exposureScope,
                requestExposureReporter(requestId));
    }

    public int consumeSiriusInt(
            SiriusDecisionContext context,
            String parameterKey,
            int defaultValue,
            String exposureScope,
            String requestId) {
        return (context == null ? SiriusDecisionContext.empty() : context).consumeInt(
                parameterKey,
                defaultValue,
                exposureScope,
                requestExposureReporter(requestId));
    }

    public long consumeSiriusLong(
            SiriusDecisionContext context,
            String parameterKey,
            long defaultValue,
            String exposureScope,
            String requestId) {
        return (context == null ? SiriusDecisionContext.empty() : context).consumeLong(
                parameterKey,
                defaultValue,
                exposureScope,
                requestExposureReporter(requestId));
    }

    public String consumeSiriusString(
            SiriusDecisionContext context,
            String parameterKey,
            String defaultValue,
            String exposureScope,
            String requestId) {
        return (context == null ? SiriusDecisionContext.empty() : context).consumeString(
                parameterKey,
                defaultValue,
                exposureScope,
                requestExposureReporter(requestId));
    }

    /**
     * A null or invalid context is registered as empty under the request id, so a lookup finds an
     * empty context rather than none; assignments are then reported for what was registered.
     */
    public void registerSiriusDecisions(String requestId, SiriusDecisionContext context) {
        SiriusDecisionContext registered = context == null || !context.isValid()
                ? SiriusDecisionContext.empty()
                : context;
        siriusDecisionRegistry.register(requestId, registered);
        reportAssignments(registered, requestId);
    }

    /**
     * Request parameters are stripped before the device-wide context is stored; its assignments
     * are then reported with an empty request id.
     */
    public void registerSiriusDeviceDecisions(SiriusDecisionContext context) {
        siriusDeviceDecisions = context == null || !context.isValid()
                ? SiriusDecisionContext.empty()
                : context.withoutRequestParameters();
        reportAssignments(siriusDeviceDecisions, "");
    }

    /** The device decisions registered now (an immutable context). */
    public SiriusDecisionContext snapshotSiriusDeviceDecisions() {
        return siriusDeviceDecisions;
    }

    /**
     * The switch changes in memory at once; persisting it is best-effort and a failure is only
     * printed.
     */
    public void updateSdkStatusOpen(boolean newOpen) {
        sdkStatusOpen = newOpen;
        try {
            if (urlManager != null) {
                urlManager.cacheSdkStatusOpen(newOpen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clamps to at least 1, e.g. 0 or -5 becomes 1. The core is reconfigured only once init has
     * set the URL manager.
     */
    public void updateCountlyCount(int newCount) {
        countlyCount = Math.max(newCount, 1);
        try {
            if (urlManager != null) {
                urlManager.cacheCountlyCount(countlyCount);
                applyRustTelemetryConfiguration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before init nothing is cached or applied. After it, the first non-empty URL, trimmed,
     * becomes current, or the default URL when none is given; e.g. [null, "", "u1 "] gives "u1".
     */
    public void updateTelemetryServerUrls(List<String> urls) {
        try {
            if (urlManager != null) {
                urlManager.cacheServerUrls(urls);
                telemetryServerUrl = firstNonEmpty(urls, TelemetryDefaults.DEFAULT_SERVER_URL);
                applyRustTelemetryConfiguration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The in-memory whitelist changes even before init; a null or empty list clears it, which lets
     * every status event through.
     */
    public void updateTelemetryCountlyEvents(List<String> events) {
        statusKeysWhite = hashCountlyEventNames(events);
        try {
            if (urlManager != null) {
                urlManager.cacheCountlyEvents(events);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or invalid context reports nothing and returns false.
     */
    public boolean reportSiriusExposure(
            SiriusDecisionContext context,
            String parameterKey,
            String exposureScope,
            String requestId) {
        if (context == null || !context.isValid()) {
            return false;
        }
        return context.reportExposure(parameterKey, exposureScope, requestExposureReporter(requestId));
    }

    /**
     * Only decisions named adn_did are sent; for any other the callback returns false, so it
     * counts as not reported.
     */
    public boolean reportSiriusDeviceExposure(String parameterKey, String exposureScope) {
        return siriusDeviceDecisions.reportExposure(
                parameterKey,
                exposureScope,
                new ReportingDispatcher.ExposureCallback() {
                    @Override public boolean onExposure(
                            Decision decision, String product, long deciderId, String unitId) {
                        if (!"adn_did".equals(decision.name)) {
                            return false;
                        }
                        HashMap<String, Object> fields = TelemetryEventFactory.exposureFields(
                                decision, product, deciderId, unitId);
                        fields.put("product", "mediation");
                        return recordExperimentEvent("fff00690", fields);
                    }
                });
    }

    /**
     * Working on a copy leaves the caller's map unchanged. Offset aliases are not mirrored for
     * load-reject events.
     */
    public void reportStatusEvent(SdkStatusEvent sdkEvent, Map<String, Object> eventParams) {
        Map<String, Object> fields = eventParams == null ? null : new HashMap<String, Object>(eventParams);
        normalizeTraceAliases(
                fields,
                sdkEvent != SdkStatusEvent.DIRICHLET_ADS_LOAD_REJECT);
        // Outcomes are sent before the initialized and whitelist checks, so loads, shows and
        // clicks still produce outcome events (queued before init) even when the status event
        // itself is filtered out.
        reportCanonicalOutcomeForStatusEvent(sdkEvent, fields);
        // An empty whitelist allows every event; otherwise the event's value must equal one of the
        // hashed names.
        if (!initialized || !(statusKeysWhite.isEmpty() ||
                statusKeysWhite.contains(sdkEvent.getValue()))) {
            return;
        }
        try {
            // Event params are merged over the common segments. Aliases are normalized again on
            // the merged map before decision fields are added.
            Map<String, Object> segments = mergeStatusEventFields(createCommonSegmentation(), fields);
            normalizeTraceAliases(
                    segments,
                    sdkEvent != SdkStatusEvent.DIRICHLET_ADS_LOAD_REJECT);
            addSiriusContextForStatusEvent(segments);
            recordEvent(
                    mapStatusEventToCountly(sdkEvent),
                    segments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load maps to request, both show events to shown and both click events to click; every other
     * event, and null, has no outcome.
     */
    public static String canonicalOutcomeTypeForStatusEvent(SdkStatusEvent sdkEvent) {
        if (sdkEvent == null) {
            return null;
        }
        if (sdkEvent == SdkStatusEvent.DIRICHLET_AD_LOAD) {
            return "request";
        }
        if (sdkEvent == SdkStatusEvent.DIRICHLET_ON_SHOW ||
                sdkEvent == SdkStatusEvent.DIRICHLET_ON_ITEM_SHOW) {
            return "shown";
        }
        if (sdkEvent == SdkStatusEvent.DIRICHLET_ON_CLICK ||
                sdkEvent == SdkStatusEvent.DIRICHLET_ON_ITEM_CLICK) {
            return "click";
        }
        return null;
    }

    public static Map<String, Object> mergeStatusEventFields(
            Map<String, Object> commonSegments, Map<String, Object> eventParams) {
        // Returns a new map every time; a null common map starts empty.
        Map<String, Object> merged = commonSegments == null
                ? new HashMap<String, Object>()
                : new HashMap<String, Object>(commonSegments);
        ParamMerger2.merge(merged, eventParams);
        return merged;
    }

    /** Copies each trace id to its alias key so both names carry the same value. */
    public static void normalizeTraceAliases(
            Map<String, Object> fields, boolean synchronizeRequestOffset) {
        // String ids take the first non-blank of primary then alias, trimmed, so the primary wins
        // when both are set; e.g. {request_id=" r1 "} ends with ad_request_id and request_id both
        // "r1". Offsets are copied as values without trimming.
        if (fields == null) {
            return;
        }
        mirrorStringAlias(fields, "ad_request_id", "request_id");
        mirrorStringAlias(fields, "ad_track_id", "track_id");
        if (synchronizeRequestOffset) {
            mirrorValueAlias(fields, "request_offset", "offset");
        }
    }

    /**
     * Overwrites any version fields already in the map.
     */
    public static void putSdkVersionFields(Map<String, Object> fields) {
        if (fields == null) {
            return;
        }
        fields.put("sdk_version", "5.1.2.3");
        fields.put("sdk_version_code", 50102003);
    }

    /**
     * Converts non-strings with String.valueOf and returns the first non-blank text, trimmed; when
     * none qualifies it returns an empty string, never null.
     */
    private static String firstNonBlank(Map<String, Object> fields, String... keys) {
        for (String key : keys) {
            Object value = fields.get(key);
            if (value == null) {
                continue;
            }
            String text = String.valueOf(value).trim();
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    private static void mirrorStringAlias(Map<String, Object> fields, String primary, String alias) {
        final String existing = firstNonBlank(fields, primary, alias);
        if (existing.isEmpty()) {
            return;
        }
        fields.put(primary, existing);
        fields.put(alias, existing);
    }

    /**
     * Non-text values such as the number 0 count as meaningful; text counts only when it has a
     * non-space character.
     */
    private static boolean meaningfulTraceValue(Object value) {
        return value != null &&
                (!(value instanceof CharSequence) || value.toString().trim().length() > 0);
    }

    private static void mirrorValueAlias(
            Map<String, Object> fields, String primary, String alias) {
        // The primary wins when meaningful; e.g. request_offset="" and offset=3 set both keys to
        // 3.
        final Object existing = meaningfulTraceValue(fields.get(primary))
                ? fields.get(primary)
                : fields.get(alias);
        if (!meaningfulTraceValue(existing)) {
            return;
        }
        fields.put(primary, existing);
        fields.put(alias, existing);
    }

    private Map<String, Object> createCommonSegmentation() {
        // Any failure is printed and the map built so far is returned, so callers always get a
        // map.
        Map<String, Object> segments = new HashMap<String, Object>();
        try {
            putSdkVersionFields(segments);
            segments.put("os_type", 1);
            segments.put("media_id", FactReporter.defaultMediaId);
            segments.put("timestamp", System.currentTimeMillis());
            segments.put("session_id", sessionId);
            segments.put("app_package", AppInfo.newInstance().getPackageName());
            // Only the older load path (AdsLoadRunnable, out of the build) set a process-wide mina
            // id; the current path sends it per request, so here it stays 0 as it did there.
            segments.put("mina_id", 0L);
            segments.put("app_version", AppInfo.newInstance().getAppVersion());
            segments.put("adn_did", DeviceInfo.newInstance().getAdnDid());
            segments.put("sdk_first_install_time", ExtraInfo.newInstance().getTapadnInstallTime());

            segments.put("device_brand", Build.BRAND);
            segments.put("device_model", Build.MODEL);
            segments.put("android_api_version", Build.VERSION.SDK_INT);
            segments.put("screen_width", DeviceInfo.newInstance().getScreenWidth());
            segments.put("screen_height", DeviceInfo.newInstance().getScreenHeight());
            segments.put("process_name", AppInfo.newInstance().getProcessName());
            segments.put("thread_name", Thread.currentThread().getName());

            // Publisher settings are merged last, on top of the fields above.
            ParamMerger2.merge(segments, TelemetryDispatcher.jsonToMap(PublisherSettings.readSettingsJson()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return segments;
    }

    public void sendRequestFillEvent(RequestInfo info, int fillNum) {
        // Dropped before init; a null info throws inside the try and the exception is only
        // printed.
        if (!initialized) {
            return;
        }
        try {
            Map<String, Object> segments = createCommonSegmentation();
            // Both request id keys are set before the decision fields are added. The event then
            // goes through reportStatusEvent, which builds the common segments again and merges
            // these over them.
            putRequestIdAliases(segments, info.getRequestId());
            segments.put("ad_group_id", info.getGroupId());
            segments.put("ad_space_id", info.getSpaceId());
            segments.put("count", fillNum);
            segments.put("ad_request_time", info.getRequestTime());
            segments.put("event_type", DirichletSdk.EventType.EventType_fill.name());
            info.addSiriusTelemetryFields(segments);
            reportStatusEvent(SdkStatusEvent.DIRICHLET_EVENT_REPORT, segments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both keys are overwritten with the given id, even null; with null, the normalize step finds
     * nothing to copy and both stay null.
     */
    public static void putRequestIdAliases(Map<String, Object> fields, String requestId) {
        if (fields == null) {
            return;
        }
        fields.put("request_id", requestId);
        fields.put("ad_request_id", requestId);
        normalizeTraceAliases(fields);
    }

    /**
     * 映射 Java 枚举 → Countly key
     */
    private String mapStatusEventToCountly(SdkStatusEvent sdkEvent) {
        // A null event maps to a fixed unknown name; otherwise the event's own value is the
        // recorded name.
        if (sdkEvent == null) {
            return "sdk_unknown_event";
        }
        return sdkEvent.getValue();
    }

    private String currentAdnDid() {
        try {
            // Never returns null: a missing or failing device id becomes an empty string.
            String adnDid = DeviceInfo.newInstance().getAdnDid();
            return adnDid == null ? "" : adnDid;
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Each exposure gets product set to mediation. A request_id-unit decision returns false when
     * the request id is blank; otherwise the request id is added to its fields.
     */
    private ReportingDispatcher.ExposureCallback requestExposureReporter(final String requestId) {
        return new ReportingDispatcher.ExposureCallback() {
            @Override public boolean onExposure(
                    Decision decision, String product, long deciderId, String unitId) {
                HashMap<String, Object> fields = TelemetryEventFactory.exposureFields(
                        decision, product, deciderId, unitId);
                fields.put("product", "mediation");
                if ("request_id".equals(decision.name)) {
                    if (requestId == null || requestId.trim().isEmpty()) {
                        return false;
                    }
                    fields.put("request_id", requestId);
                }
                return recordExperimentEvent("fff00690", fields);
            }
        };
    }

    /**
     * Returns true only when the event was recorded or queued. Fields start from the common
     * segments, the raw fields are merged over them, and segmentation is filled before validation.
     */
    private boolean recordExperimentEvent(String eventName, Map<String, Object> rawFields) {
        if (eventName == null || eventName.isEmpty() || rawFields == null || rawFields.isEmpty()) {
            return false;
        }
        Map<String, Object> fields = createCommonSegmentation();
        ParamMerger2.merge(fields, rawFields);
        TelemetryEventFactory.fillSegmentation(
                "mediation", String.valueOf(FactReporter.defaultMediaId),
                currentAdnDid(), fields);
        // The outcome event name is validated as an outcome and any other name as an exposure;
        // fields that fail validation are dropped with false.
        boolean formatReady = "bb84eac2".equals(eventName) ?
                TelemetryEventFactory.isValidOutcome(fields) :
                TelemetryEventFactory.isValidExposure(fields);
        if (!formatReady) {
            Objects.toString(fields.get("event_id"));
            return false;
        }
        // The core is read into a local, so the checks and the record call all use the same
        // object.
        final RustTelemetryCore core = rustTelemetry;
        if (initialized && core != null && core.configured) {
            // Drain events queued earlier before recording this one.
            if (pendingExperimentEventCount.get() > 0) {
                flushPendingExperimentEvents();
            }
            // A refused record is queued, and if the core reports pending data a flush is
            // requested.
            if (core.record(eventName, fields, true)) {
                return true;
            }
            boolean queued = enqueuePendingExperimentEvent(eventName, fields);
            if (queued && core.flushPending) {
                core.requestFlush(true, false);
            }
            return queued;
        }
        // Not initialized yet: keep a bounded copy until the core is ready.
        return enqueuePendingExperimentEvent(eventName, fields);
    }

    /**
     * The compare-and-set guard lets only one drain run at a time; a concurrent or nested call
     * returns at once.
     */
    private void flushPendingExperimentEvents() {
        if (!flushingExperimentEvents.compareAndSet(false, true)) {
            return;
        }
        try {
            RustTelemetryCore core = rustTelemetry;
            if (core == null || !core.configured) {
                return;
            }
            PendingExperimentEvent event;
            // Peeking before polling keeps order: a refused event stays at the head and the drain
            // stops, so it is tried first next time. The count drops only when an element was
            // actually removed.
            while ((event = pendingExperimentEvents.peek()) != null) {
                if (!core.record(event.eventName, event.eventParams, true)) {
                    return;
                }
                if (pendingExperimentEvents.poll() != null) {
                    pendingExperimentEventCount.decrementAndGet();
                }
            }
        } finally {
            flushingExperimentEvents.set(false);
        }
    }

    private boolean enqueuePendingExperimentEvent(
            String eventName, Map<String, Object> fields) {
        int current;
        // A slot is reserved with compare-and-set, so concurrent callers cannot push the count
        // past the cap; e.g. with 1024 already counted the event is rejected.
        do {
            current = pendingExperimentEventCount.get();
            if (current >= MAX_PENDING_EXPERIMENT_EVENTS) {
                Objects.toString(fields.get("event_id"));
                return false;
            }
        } while (!pendingExperimentEventCount.compareAndSet(current, current + 1));
        // An unmodifiable copy is stored, so later changes to the caller's map do not alter the
        // queued event; if the offer fails, the reserved slot is released.
        boolean accepted = pendingExperimentEvents.offer(new PendingExperimentEvent(
                eventName, Collections.unmodifiableMap(new HashMap<String, Object>(fields))));
        if (!accepted) {
            pendingExperimentEventCount.decrementAndGet();
        }
        return accepted;
    }

    /**
     * putIfAbsent lets exactly one caller schedule a key; a duplicate key returns null.
     */
    private ReportedAssignment markAssignmentScheduled(String key) {
        ReportedAssignment assignment = new ReportedAssignment(key);
        if (reportedAssignmentEventIds.putIfAbsent(key, assignment) != null) {
            return null;
        }
        reportedAssignmentOrder.offer(assignment);
        // Evict the oldest entries once the limit is exceeded.
        while (reportedAssignmentEventIds.size() > MAX_REPORTED_ASSIGNMENTS) {
            // E.g. the 8193rd new key evicts the first one offered. remove(key, value) deletes the
            // entry only if it still maps to that same object.
            ReportedAssignment oldest = reportedAssignmentOrder.poll();
            if (oldest == null) {
                break;
            }
            reportedAssignmentEventIds.remove(oldest.eventId, oldest);
        }
        return assignment;
    }

    private void unmarkAssignmentScheduled(ReportedAssignment assignment) {
        if (assignment == null) {
            return;
        }
        // The map entry is removed only if it still maps to this object; the object is also
        // dropped from the order queue so eviction no longer sees it.
        reportedAssignmentEventIds.remove(assignment.eventId, assignment);
        reportedAssignmentOrder.remove(assignment);
    }

    private void reportCanonicalOutcomeForStatusEvent(
            SdkStatusEvent sdkEvent, Map<String, Object> fields) {
        String outcomeType = canonicalOutcomeTypeForStatusEvent(sdkEvent);
        if (outcomeType == null) return;
        reportExperimentOutcome(outcomeType, fields);
    }

    /**
     * Works on a copy: aliases are normalized and decision fields added before the outcome fields
     * are built. An empty result is not recorded and returns false.
     */
    public boolean reportExperimentOutcome(String outcomeType, Map<String, Object> rawFields) {
        if (rawFields == null) {
            return false;
        }
        Map<String, Object> copy = new HashMap<String, Object>(rawFields);
        normalizeTraceAliases(copy);
        addSiriusContextForStatusEvent(copy);
        HashMap<String, Object> fields = TelemetryEventFactory.buildOutcomeFields(
                copy, "mediation", outcomeType, System.currentTimeMillis());
        return !fields.isEmpty() && recordExperimentEvent("bb84eac2", fields);
    }

    private void recordEvent(String name, Map<String, Object> eventParams) {
        // While the open switch is off, status events are dropped entirely; experiment events do
        // not check it.
        if (!sdkStatusOpen) {
            return;
        }
        try {
            if (initialized && !TextUtils.isEmpty(name) && rustTelemetry != null) {
                rustTelemetry.record(name, eventParams, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each name is trimmed and hashed with MD5 over its UTF-8 bytes. The 32 hex digits (each byte
     * padded to two, e.g. 0x0A gives 0a) are cut to digits 12 to 19, giving 8 characters. Blank
     * names are skipped and duplicates kept once; if hashing throws, the trimmed name is kept
     * unhashed.
     */
    public static List<String> hashCountlyEventNames(List<String> rawNames) {
        if (rawNames == null || rawNames.isEmpty()) {
            return Collections.emptyList();
        }
        final ArrayList<String> hashed = new ArrayList<String>(rawNames.size());
        for (String raw : rawNames) {
            if (raw == null) {
                continue;
            }
            String name = raw.trim();
            if (name.isEmpty()) {
                continue;
            }
            if (!name.isEmpty()) {
                try {
                    final MessageDigest digest = MessageDigest.getInstance("MD5");
                    final byte[] md5 = digest.digest(name.getBytes("UTF-8"));
                    final StringBuilder hex = new StringBuilder();
                    for (byte b : md5) {
                        final String part = Integer.toHexString(b & 0xFF);
                        if (part.length() == 1) {
                            hex.append('0');
                        }
                        hex.append(part);
                    }
                    name = hex.substring(12, 20);
                } catch (Exception ignored) {
                }
            }
            if (name != null && !name.isEmpty() && !hashed.contains(name)) {
                hashed.add(name);
            }
        }
        // Returns an unmodifiable list, or the shared empty list when no name remains.
        if (hashed.isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(hashed);
    }

    /**
     * Returns the first non-empty entry, trimmed, or the fallback when the list is null or has
     * none.
     */
    private static String firstNonEmpty(List<String> values, String fallback) {
        if (values != null) {
            for (String value : values) {
                if (!TextUtils.isEmpty(value)) {
                    return value.trim();
                }
            }
        }
        return fallback;
    }

    private TrackingManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the built instance visible to other
     * threads.
     */
    public static TrackingManager getInstance() {
        if (instance == null) {
            synchronized (TrackingManager.class) {
                if (instance == null) {
                    instance = new TrackingManager();
                }
            }
        }
        return instance;
    }

    /**
     * A queued experiment event; its params are the unmodifiable copy made when it was queued.
     */
    public static final class PendingExperimentEvent {
        public final String eventName;
        public final Map<String, Object> eventParams;

        public PendingExperimentEvent(String eventName, Map<String, Object> eventParams) {
            this.eventName = eventName;
            this.eventParams = eventParams;
        }
    }

    /**
     * Used by identity: the dedupe map and the order queue hold the same object, so a conditional
     * remove deletes only this exact entry.
     */
    public static final class ReportedAssignment {
        public final String eventId;

        public ReportedAssignment(String eventId) {
            this.eventId = eventId;
        }
    }

    /**
     * Applies to status events only; open by default until a cached or updated value changes it.
     */
    private boolean sdkStatusOpen = true;
    /**
     * Hashed status event names; an empty list means no filtering.
     */
    private volatile List<String> statusKeysWhite = new ArrayList<String>();
    /**
     * New random id for each instance, sent as session_id in every common segment.
     */
    private final String sessionId = UUID.randomUUID().toString();
    private volatile int countlyCount = 1;
    private volatile String telemetryServerUrl = TelemetryDefaults.DEFAULT_SERVER_URL;
    private TelemetryServerUrlManager urlManager = null;
    private final SiriusDecisionRegistry siriusDecisionRegistry = new SiriusDecisionRegistry();
    /**
     * Device-wide decisions start from the context built from a null parameter and are replaced as
     * a whole on each registration.
     */
    private volatile SiriusDecisionContext siriusDeviceDecisions =
            SiriusDecisionContext.fromSdkParam(null);
    private final ConcurrentLinkedQueue<PendingExperimentEvent> pendingExperimentEvents =
            new ConcurrentLinkedQueue<PendingExperimentEvent>();
    /**
     * Tracks the queue size and reserves slots up to the cap before an event is offered.
     */
    private final AtomicInteger pendingExperimentEventCount = new AtomicInteger();
    private final AtomicBoolean flushingExperimentEvents = new AtomicBoolean();
    /**
     * Keys for de-duplicating assignment reports; the queue below keeps their insertion order for
     * eviction.
     */
    private final ConcurrentHashMap<String, ReportedAssignment> reportedAssignmentEventIds =
            new ConcurrentHashMap<String, ReportedAssignment>();
    private final ConcurrentLinkedQueue<ReportedAssignment> reportedAssignmentOrder =
            new ConcurrentLinkedQueue<ReportedAssignment>();
}
