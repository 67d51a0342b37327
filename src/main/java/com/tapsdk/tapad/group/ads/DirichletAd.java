/*
 * Base class for mediated ad objects. It holds one ad attempt's slot, code-bit config, track and
 * request ids, offsets and prices, and turns them into telemetry maps, bid prices and extra-info
 * JSON. A request context is bound once through bindOriginRequest. After that, getRequestId,
 * getSiriusDecisionContext and the consumeSirius*Param methods read from it; before binding they
 * fall back to the requestId field and an empty context. Prices and media extra info are fetched
 * lazily and cached under the object's lock. A static weak registry lets an ad be found by track
 * id between recordId and destroy, and win, loss and destroy events go to the constructor's
 * listener with its exceptions swallowed.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.MessageFormatter;
import com.tapsdk.tapad.group.BiddingType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.AdUIConfig;
import com.tapsdk.tapad.group.config.DirichletSdkImpl;
import com.tapsdk.tapad.group.config.SiriusDecisionContext;
import com.tapsdk.tapad.group.http.infos.DeviceInfo;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.RequestParams;
import com.tapsdk.tapad.PopupTemplate;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public abstract class DirichletAd<T extends DirichletAd<T, B>, B extends ABDirichletAd<T, B>> extends AdBean<T, B> {

    /**
     * Keys looked up in the network-supplied map from getSafeMediaExtraInfo: ADN_EXTRA_INFO feeds
     * the extra-info JSON and ADN_TRACK_ID feeds getAdnTrackId.
     */
    public static String ADN_EXTRA_INFO = "adn_extra_info", ADN_PRICE = "adn_price", ADN_TRACK_ID = "adn_track_id";

    /**
     * Set at most once: bindOriginRequest uses compareAndSet from null, so the first binding wins
     * and later ones leave it unchanged.
     */
    private final AtomicReference<OriginRequest> originRequest = new AtomicReference<>();

    private static final String TAPAD_PACKAGE_PREFIX = "com.tapsdk.tapad";

    /**
     * Walks the current stack from the top, skipping getStackTrace's own Thread frame, frames of
     * this class and frames from platform or language runtime packages, and lets the first other
     * frame decide. A SecurityException is thrown if that frame lies outside com.tapsdk.tapad or
     * if no such frame exists. For example, an app class calling toMap directly is the first frame
     * not skipped, so it is rejected.
     */
    private static void enforceTapadCaller(String methodName) {
        // Skips frames of the runtime and of this class; the first remaining caller must belong to the SDK.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            final String className = element.getClassName();
            if (className.equals(Thread.class.getName()) || className.equals(DirichletAd.class.getName())
                    || className.startsWith("java.") || className.startsWith("android.")
                    || className.startsWith("javax.") || className.startsWith("kotlin.")
                    || className.startsWith("dalvik.") || className.startsWith("sun.")) {
                continue;
            }
            if (!className.startsWith(TAPAD_PACKAGE_PREFIX)) {
                throw new SecurityException(MessageFormatter.concat(methodName, " can only be called from package com.tapsdk.tapad"));
            }
            return;
        }
        throw new SecurityException(MessageFormatter.concat(methodName, " can only be called from package com.tapsdk.tapad"));
    }

    /**
     * Convenience overload that fills in the SDK's media id and the device id from DeviceInfo;
     * like the full overload, it succeeds only for the first binding.
     */
    public boolean bindOriginRequest(String requestId, SiriusDecisionContext context) {
        return bindOriginRequest(
                requestId,
                context,
                String.valueOf(DirichletSdkImpl.getInstance().mMediaId),
                DeviceInfo.newInstance().getAdnDid()
        );
    }

    /**
     * 获取最终生效的广告 UI 配置。
     *
     * base config 来自 AdCodeBitConfig，当前仅支持通过 Sirius 参数 reward_popup_template 覆盖。
     */
    public AdUIConfig getResolvedAdUIConfig() {
        AdUIConfig baseConfig = config == null ? null : config.getAdUIConfig();
        RequestParams params = getSiriusDecisionContext().asRequestContext().params;
        // The template parameter is read only when the request params are present; otherwise the
        // raw value is null.
        String rawTemplate = params.present ? params.values.get("reward_popup_template") : null;
        // parse combines the raw Sirius value with the base reward popup object. A null result
        // means there is nothing to override, so the base config is returned as is (possibly null)
        // and the parameter is not consumed.
        PopupTemplate template = PopupTemplate.parse(
                rawTemplate,
                baseConfig == null ? null : baseConfig.getRewardPopupObject()
        );
        if (template == null) {
            return baseConfig;
        }

        // The parameter is consumed only once an override is actually applied, under the
        // observation key reward_popup_config_apply.
        consumeSiriusParam("reward_popup_template", rawTemplate, "reward_popup_config_apply");
        // Without a base config, an empty one is built from "{}" so the override still has
        // something to attach to.
        AdUIConfig resolvedConfig = baseConfig == null ? AdUIConfig.getADUIConfig("{}") : baseConfig;
        return resolvedConfig.withRewardPopupObject(template);
    }

    public boolean bindOriginRequest(String requestId, SiriusDecisionContext context, String mediaId, String deviceId) {
        // A null context is replaced by the empty one before storing, so readers of the origin
        // request never see a null context.
        OriginRequest originRequest = new OriginRequest(requestId, context == null ? SiriusDecisionContext.empty() : context, mediaId, deviceId);
        boolean success = this.originRequest.compareAndSet(null, originRequest);
        // On success, the requestId field takes the normalised id (null becomes ""), which keeps
        // toMap, which reads that field, in step with the binding.
        if (success) this.requestId = originRequest.requestId;
        return success;
    }

    public DirichletAd(final IDirichletAdListener<T, B> listener) {
        this.listener = listener;
    }

    private final IDirichletAdListener<T, B> listener;
    /**
     * Filled lazily by getSafeMediaExtraInfo; volatile so that the unlocked first check sees a
     * fully published map.
     */
    private volatile Map<String, Object> extraInfo;
    long requestTime, fillTime, startRequestTime;
    /**
     * Read by getRequestId only until an origin request is bound.
     */
    volatile String requestId;
    int requestOffset, winOffset;
    String trackId;
    DirichletAdRequest adSlot;
    AdCodeBitConfig config;
    /**
     * bp uses -1 as a not-yet-computed marker for getBp, while fp and sp are only returned as they
     * are here. attemptId gates the attempt telemetry fields, which are written only when it is
     * positive.
     */
    long bp = -1, fp = -1, sp = -1, attemptId;
    boolean isWin = false;

    /**
     * -1 means the remote price has not been fetched yet; getCachedPrice sets it.
     */
    private volatile long cachedPrice = -1;

    /**
     * Weak link back to the wrapping outer ad; it starts empty, and get() may return null.
     */
    WeakReference<B> outerAd = new WeakReference<>(null);

    /**
     * Double-checked locking: the volatile read skips the lock once a price is cached, and the
     * second check inside the lock keeps two threads from both fetching the remote price.
     */
    private long getCachedPrice() {
        if (cachedPrice == -1) {
            synchronized (this) {
                if (cachedPrice == -1) {
                    cachedPrice = safeGetRemotePrice();
                }
            }
        }
        return cachedPrice;
    }

    private long safeGetRemotePrice() {
        try {
            // Any exception from getAAA becomes a price of 0, which is then cached like a real
            // price.
            return getAAA();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Static registry from track id to ad. recordId adds entries and destroy removes them, and the
     * weak value lets an ad be collected even while it is registered.
     */
    private static final WeakHashMap<String, WeakReference<DirichletAd<?, ?>>> map = new WeakHashMap<>();

    public static DirichletAd<?, ?> searchForTrackId(String trackId) {
        // Returns null when the track id was never recorded or the ad has already been collected.
        if (!map.containsKey(trackId)) return null;
        return map.get(trackId).get();
    }

    public void addAttemptTelemetryFields(final Map<String, Object> fields) {
        if (fields == null) return;
        // Attempt fields are added only for a positive attemptId, and request_offset and offset
        // carry the same value.
        if (attemptId > 0) {
            fields.put("attempt_id", attemptId);
            fields.put("request_offset", requestOffset);
            fields.put("offset", requestOffset);
        }
    }

    public void addSiriusTelemetryFields(final Map<String, Object> fields) {
        final OriginRequest originRequest = this.originRequest.get();
        SiriusDecisionContext context;
        // With a bound origin request, its ids are copied (empty ones skipped) and its context is
        // used; without one, only the empty context contributes. fields must not be null.
        if (originRequest == null) {
            context = getSiriusDecisionContext();
        } else {
            if (!originRequest.requestId.isEmpty()) {
                fields.put("request_id", originRequest.requestId);
                fields.put("ad_request_id", originRequest.requestId);
            }
            if (!originRequest.mediaId.isEmpty()) fields.put("media_id", originRequest.mediaId);
            if (!originRequest.adnDid.isEmpty()) fields.put("adn_did", originRequest.adnDid);
            context = originRequest.context;
        }
        context.addOriginTelemetryFields(fields);
    }

    public boolean consumeSiriusBooleanParam(final String key, final boolean defaultValue, final String observationKey) {
        // Delegates to TrackingManager with the current decision context and request id. The int,
        // long and string variants below follow the same pattern.
        return TrackingManager.getInstance().consumeSiriusBoolean(
                getSiriusDecisionContext(),
                key,
                defaultValue,
                observationKey,
                getRequestId()
        );
    }

    public int consumeSiriusIntParam(final String key, final int defaultValue, final String observationKey) {
        return TrackingManager.getInstance().consumeSiriusInt(
                getSiriusDecisionContext(),
                key,
                defaultValue,
                observationKey,
                getRequestId()
        );
    }

    public long consumeSiriusLongParam(final String key, final long defaultValue, final String observationKey) {
        return TrackingManager.getInstance().consumeSiriusLong(
                getSiriusDecisionContext(),
                key,
                defaultValue,
                observationKey,
                getRequestId()
        );
    }

    public String consumeSiriusParam(final String key, final String defaultValue, final String observationKey) {
        return TrackingManager.getInstance().consumeSiriusString(
                getSiriusDecisionContext(),
                key,
                defaultValue,
                observationKey,
                getRequestId()
        );
    }

    @Override
    public void destroy() {
        // The registry entry is dropped before the listener is told, and an exception from the
        // listener cannot stop destroy.
        map.remove(trackId);
        try {
            getListener().onDestroy(this);
        } catch (Exception ignored) {
        }
    }

    public DirichletAdRequest getAdSlot() {
        return adSlot;
    }

    public String getAdnTrackId() {
        Map<String, Object> map = getSafeMediaExtraInfo();
        // Returns "" when the network supplies no extra info or no track id; otherwise it returns
        // the value's toString().
        if (map == null || !map.containsKey(ADN_TRACK_ID)) return "";
        return map.get(ADN_TRACK_ID).toString();
    }

    public long getAttemptId() {
        return attemptId;
    }

    public long getBBB() {
        // RTB codes use the remote price, fetched once and cached; other bidding types use the
        // fixed price from config, so config must be set first.
        return config.getBiddingType() == BiddingType.RTB ? getCachedPrice() : config.getPrice();
    }

    public long getBp() {
        // Computed once, then cached. The rebate is a percentage taken off the price: price 1000
        // with rebate 15 gives (100 - 15) * 1000 / 100 = 850, and integer division truncates, so
        // price 999 gives 849.
        if (bp == -1) {
            long price = getBBB();
            bp = (100L - config.getRebate()) * price / 100L;
        }
        return bp;
    }

    @Override
    public AdCodeBitConfig getConfig() {
        return config;
    }

    @Override
    public Map<String, Object> getDirichletExtraInfo() {
        // A new map is built on each call. Track and request ids each appear under two key names
        // and are left out when null or empty.
        final HashMap<String, Object> extras = new HashMap<>();
        if (trackId != null && !trackId.isEmpty()) {
            extras.put("track_id", trackId);
            extras.put("ad_track_id", trackId);
        }

        final String requestId = getRequestId();
        if (requestId != null && !requestId.isEmpty()) {
            extras.put("request_id", requestId);
            extras.put("ad_request_id", requestId);
        }
        if (attemptId > 0) {
            extras.put("attempt_id", attemptId);
            extras.put("request_offset", requestOffset);
            extras.put("offset", requestOffset);
        }

        if (config != null) {
            extras.put("ad_codebit_id", config.getNetworkSpaceId());
            if (config.getAdNetworkType() != null)
                extras.put("ad_network_type", config.getAdNetworkType().getValue());
            if (config.getSpaceConfig() != null)
                extras.put("ad_space_id", config.getSpaceConfig().getSpaceId());
        }

        // The rebated bid is exposed only when BiddingUtil enables price output.
        if (BiddingUtil.getPriceEnable()) {
            extras.put("price", getBp());
        }
        return extras;
    }

    public String getExtraInfo() {
        JSONObject extra = new JSONObject();
        // An exception while building keeps whatever was already put, so the result may be partial
        // or just {}.
        try {
            extra.put("media_global_settings", DirichletSdkImpl.getInstance().getMediaGlobalSettingsJson());
            Map<String, Object> localExtra = getSafeMediaExtraInfo();
            if (localExtra != null && localExtra.containsKey(ADN_EXTRA_INFO)) {
                extra.put(ADN_EXTRA_INFO, localExtra.get(ADN_EXTRA_INFO).toString());
            }
        } catch (Exception ignored) {
        }
        return extra.toString();
    }

    /**
     * Same content as getExtraInfo, returned as the JSON object instead of its string form.
     */
    public JSONObject getExtraInfoJSON() {
        JSONObject extra = new JSONObject();
        try {
            extra.put("media_global_settings", DirichletSdkImpl.getInstance().getMediaGlobalSettingsJson());
            Map<String, Object> localExtra = getSafeMediaExtraInfo();
            if (localExtra != null && localExtra.containsKey(ADN_EXTRA_INFO)) {
                extra.put(ADN_EXTRA_INFO, localExtra.get(ADN_EXTRA_INFO).toString());
            }
        } catch (Exception ignored) {
        }
        return extra;
    }

    public long getFp() {
        return fp;
    }

    @Override
    public IDirichletAdListener<T, B> getListener() {
        return listener;
    }

    public String getRequestId() {
        final OriginRequest originRequest = this.originRequest.get();
        // A bound origin request takes precedence over the requestId field.
        return originRequest == null ? requestId : originRequest.requestId;
    }

    public int getRequestOffset() {
        return requestOffset;
    }

    public Map<String, Object> getSafeMediaExtraInfo() {
        // Double-checked lazy load. If getMediaExtraInfo throws, an immutable empty map is cached;
        // a null result is not cached, so the next call asks again.
        if (extraInfo == null) {
            synchronized (this) {
                if (extraInfo == null) {
                    try {
                        extraInfo = getMediaExtraInfo();
                    } catch (Exception e) {
                        extraInfo = Collections.emptyMap();
                    }
                }
            }
        }
        return extraInfo;
    }

    public SiriusDecisionContext getSiriusDecisionContext() {
        OriginRequest originRequest = this.originRequest.get();
        // Never null: without a binding the empty context is returned, and bindOriginRequest never
        // stores a null context.
        return originRequest == null ? SiriusDecisionContext.empty() : originRequest.context;
    }

    public long getSp() {
        return sp;
    }

    public String getTrackId() {
        return trackId;
    }

    public boolean isWin() {
        return isWin;
    }

    @Override
    public void loss(long winPrice, String adnId, String reason) {
        try {
            // Forwards the loss to the listener and swallows anything it throws; win below does
            // the same for wins.
            getListener().mediaLoss(this, winPrice, adnId, reason);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void recordId() {
        // Keyed by the current trackId, so setTrackId must run first; a later ad with the same
        // track id replaces the earlier entry.
        map.put(trackId, new WeakReference<>(this));
    }

    public void setAdSlot(DirichletAdRequest adSlot) {
        this.adSlot = adSlot;
    }

    public void setAttemptId(long attemptId) {
        this.attemptId = attemptId;
    }

    public void setConfig(AdCodeBitConfig config) {
        this.config = config;
    }

    public void setFillTime(long fillTime) {
        this.fillTime = fillTime;
    }

    public void setOuterAd(B outer) {
        // Only a weak reference is kept, so this ad does not keep its outer ad alive.
        outerAd = new WeakReference<>(outer);
    }

    public void setRequestOffset(int requestOffset) {
        this.requestOffset = requestOffset;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setWinOffset(int winOffset) {
        this.winOffset = winOffset;
    }

    public Map<String, Object> toMap() {
        try {
            // Callers outside com.tapsdk.tapad get an empty immutable map instead of the data.
            enforceTapadCaller("DirichletAd.toMap");
        } catch (Exception e) {
            return Collections.emptyMap();
        }
        Map<String, Object> bo = new HashMap<>();
        // Uses the requestId field, which a successful bindOriginRequest sets to the bound id.
        bo.put("request_id", requestId);
        bo.put("media_id", DirichletSdkImpl.getInstance().mMediaId);
        // A missing config or sub-config yields a 0 or "" placeholder instead of failing.
        bo.put("space_id", this.config == null || this.config.getSpaceConfig() == null ? 0L : this.config.getSpaceConfig().getSpaceId());
        bo.put("network_media_id", this.config == null || this.config.getMediaConfig() == null ? "" : this.config.getMediaConfig().getMediaId());
        bo.put("network_space_id", this.config == null ? "" : this.config.getNetworkSpaceId());
        bo.put("offset", requestOffset);
        if (attemptId > 0) {
            bo.put("request_offset", requestOffset);
            bo.put("attempt_id", attemptId);
        }
        bo.put("track_id", trackId);
        bo.put("origin_track_id", getAdnTrackId());
        bo.put("app_info", new HashMap<>());
        // price is the bid before rebate from getBBB, and the rebate percentage is sent alongside
        // it.
        bo.put("price", getBBB());
        bo.put("rebate", this.config == null ? 0L : this.config.getRebate());
        bo.put("material", new HashMap<>());
        return bo;
    }

    @Override
    public void win(long winPrice) {
        try {
            getListener().mediaWin(this, winPrice);
        } catch (Exception ignored) {
        }
    }

    public static final class OriginRequest {
        public final String requestId, mediaId, adnDid;

        public final SiriusDecisionContext context;

        public OriginRequest(String requestId, SiriusDecisionContext context, String mediaId, String adnDid) {
            // Null ids become "" so that the telemetry code can test isEmpty without null checks.
            this.requestId = requestId == null ? "" : requestId;
            this.context = context;
            this.mediaId = mediaId == null ? "" : mediaId;
            this.adnDid = adnDid == null ? "" : adnDid;
        }
    }
}
