/*
 * Sends the SDK's configuration requests and delivers event and fill reports over OkHttp, each as
 * a POST whose body is a serialized DirichletSdk protobuf message. The constructor builds four
 * clients: media config, space config, events and fill. They share one dispatcher and a static
 * connection pool, and each adds its own request interceptor plus a DecryptionInterceptor, keyed
 * from the two halves of the configured media key. Every request method builds the proto from the
 * cached AppInfo/DeviceInfo and freshly detected ad-network capabilities, then adds common headers
 * and enqueues asynchronously. Event and fill reports retry through a caller-supplied
 * AtomicInteger and send a tracking status event once it runs out; the class also builds
 * underscore-joined, CustomBase64-encoded track and request IDs.
 */
package com.tapsdk.tapad.group.http.infos;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.tapsdk.tapad.ContextHolder;
import com.tapsdk.tapad.ThrowableUtil;
import com.tapsdk.tapad.AdConstants;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.AdNetworkCapabilityDetector;
import com.tapsdk.tapad.group.config.DirichletSdkImpl;
import com.tapsdk.tapad.group.config.MediationDynamicParamManager;
import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.http.DirichletEventEncryptionInterceptor;
import com.tapsdk.tapad.group.http.DirichletFillEncryptionInterceptor;
import com.tapsdk.tapad.group.http.MediaConfigEncryptionInterceptor;
import com.tapsdk.tapad.group.http.MediaConfigRequestCallback;
import com.tapsdk.tapad.group.http.SpaceConfigEncryptionInterceptor;
import com.tapsdk.tapad.group.http.SpaceConfigRequestCallback;
import com.tapsdk.tapad.group.model.OaidModel;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.group.utils.CryptoStrategy;
import com.tapsdk.tapad.group.utils.CustomBase64;
import com.tapsdk.tapad.group.utils.DecryptionInterceptor;
import com.tapsdk.tapad.group.utils.HttpUtil;
import com.tapsdk.tapad.group.utils.UserAgentStrategy;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class DirichletRequest {

    //static shared ConnectionPool
    private static final ConnectionPool sharedPool = new ConnectionPool(5, 5L, java.util.concurrent.TimeUnit.MINUTES);

    /**
     * One dispatcher per instance, passed to all four clients, so the concurrency limits set in
     * the constructor apply to their combined traffic rather than to each client separately.
     */
    private final Dispatcher dispatcher = new Dispatcher();
    /**
     * Used for both the Lua script request and the media config request; the space, event and fill
     * endpoints each get their own client so they can use a different request interceptor.
     */
    private OkHttpClient mediaClient;
    private OkHttpClient spaceClient;
    private OkHttpClient eventClient;
    /**
     * Stays "" until setDeviceId receives a non-empty value; empty or null arguments never
     * overwrite it.
     */
    public String deviceId = "";
    private final AppInfo appInfo = AppInfo.newInstance();
    private final DeviceInfo deviceInfo = DeviceInfo.newInstance();

    /**
     * With these limits at most 10 calls run at once across all clients of this instance, and at
     * most 5 against any one host; further enqueued calls wait in the dispatcher's queue.
     */
    public DirichletRequest() {
        // 设置分发器的最大并发数和每主机最大并发数
        dispatcher.setMaxRequests(10);
        dispatcher.setMaxRequestsPerHost(5);
        initClient();
    }

    //该客户端专门用于fill业务的上报
    private OkHttpClient fillClient;
    /**
     * Must run before any request method, because every request method dereferences one of these
     * clients. It requires DirichletSdkImpl to already hold a non-null DirichletAdConfig whose
     * mMediaKey has at least 32 characters; otherwise substring throws and the constructor fails.
     */
    private void initClient() {
        DirichletAdConfig dirichletAdConfig = DirichletSdkImpl.getInstance().getDirichletAdConfig();
        CryptoStrategy cryptoStrategy = new CryptoStrategy(dirichletAdConfig.mMediaId, dirichletAdConfig.mMediaKey.substring(0, 32), "1", "1");
        CryptoStrategy decryptStrategy = new CryptoStrategy(dirichletAdConfig.mMediaId, dirichletAdConfig.mMediaKey.substring(32), "1", "1");
        // Interceptors run in the order added: the endpoint-specific one sees the outgoing request
        // first, and DecryptionInterceptor sits inside it, closer to the network.
        mediaClient = getBaseClientBuilder()
                .addInterceptor(new MediaConfigEncryptionInterceptor(cryptoStrategy))
                .addInterceptor(new DecryptionInterceptor(decryptStrategy))
                .build();
        spaceClient = getBaseClientBuilder()
                .addInterceptor(new SpaceConfigEncryptionInterceptor(cryptoStrategy))
                .addInterceptor(new DecryptionInterceptor(decryptStrategy))
                .build();
        eventClient = getBaseClientBuilder()
                .addInterceptor(new DirichletEventEncryptionInterceptor(cryptoStrategy))
                .addInterceptor(new DecryptionInterceptor(decryptStrategy))
                .build();
        fillClient = getBaseClientBuilder()
                .addInterceptor(new DirichletFillEncryptionInterceptor(cryptoStrategy))
                .addInterceptor(new DecryptionInterceptor(decryptStrategy))
                .build();
    }

    /**
     * Each call returns a new builder, so interceptors added for one client never leak into
     * another. The dispatcher, the pool and the 15 s connect / 30 s read / 30 s write timeouts are
     * the same for all four.
     */
    private OkHttpClient.Builder getBaseClientBuilder() {
        return new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectionPool(sharedPool)
                .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
                .readTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
                .writeTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }

    /**
     * @param mediaId
     * 请求Lua脚本配置
     */
    public void makeLuaConfigRequest(long mediaId, MediaConfigRequestCallback.LuaConfigListener luaConfigListener) {
        // The Lua request carries only SdkInfo, with no capability proto, extra info or adn
        // device; getSdkInfo() runs its own capability detection here.
        DirichletSdk.MediaConfigRequest request = DirichletSdk.MediaConfigRequest.newBuilder()
                .setMediaId(mediaId)
                .setDeviceInfo(deviceInfo.toProto())
                .setAppInfo(appInfo.toProto())
                .setSdkInfo(getSdkInfo())
                .build();

        String baseUrl = AdConstants.resolveUrl(AdConstants.configBaseUrl, "/sdk-config/get_lua_script");
        String url = HttpUtil.buildUrl(baseUrl, new HashMap<>());

        Request.Builder builder = new Request.Builder().url(url);
        requestCommonHeader(url, builder);
        // Objects.requireNonNull fails fast if the media type string ever stops parsing, instead
        // of letting a body with a null content type be sent.
        builder.method("POST", RequestBody.create(Objects.requireNonNull(MediaType.parse("application/x-protobuf")), request.toByteArray()));
        Call call = mediaClient.newCall(builder.build());
        // enqueue returns immediately; the listener is invoked later on an OkHttp dispatcher
        // thread through MediaConfigRequestCallback, not on the caller's thread.
        call.enqueue(new MediaConfigRequestCallback(luaConfigListener));
    }

    /**
     * 请求接口拉取当前开启的sdk列表
     */
    public void makeMediaConfigRequest(long mediaId, MediaConfigRequestCallback.MediaConfigListener mediaConfigListener) {
        // 检测广告平台能力
        Map<AdNetworkType, AdNetworkCapabilityDetector.Capability> capabilities
                = AdNetworkCapabilityDetector.detectAll();

        // Capabilities are detected once above and fed to both getSdkInfo and
        // getAdNetworkCapabilities, so the SdkInfo adapter versions and the capability list
        // describe the same snapshot. The adn device comes from a new DeviceInfo instance, not the
        // cached field.
        DirichletSdk.MediaConfigRequest request = DirichletSdk.MediaConfigRequest.newBuilder()
                .setMediaId(mediaId)
                .setDeviceInfo(deviceInfo.toProto())
                .setAppInfo(appInfo.toProto())
                .setSdkInfo(getSdkInfo(capabilities))
                .setAdNetworkCapabilities(getAdNetworkCapabilities(capabilities))
                .setExtraInfo(ExtraInfo.newInstance().toJsonString())
                .setAdnDevice(DeviceInfo.newInstance().toAdnDeviceProto())
                .build();

        String baseUrl = AdConstants.resolveUrl(AdConstants.configBaseUrl, "/sdk-config/sdk_media_config");
        String url = HttpUtil.buildUrl(baseUrl, new HashMap<>());

        Request.Builder builder = new Request.Builder().url(url);
        requestCommonHeader(url, builder);
        builder.method("POST", RequestBody.create(Objects.requireNonNull(MediaType.parse("application/x-protobuf")), request.toByteArray()));
        Call call = mediaClient.newCall(builder.build());
        call.enqueue(new MediaConfigRequestCallback(mediaConfigListener));
    }

    /**
     * 请求某个媒体下的所有adspace配置
     */

    public void makeSpaceConfigRequest(long mediaId,
                                       Map<Long, Long> spaceVersionMap,
                                       long minaId,
                                       SpaceConfigRequestCallback.SpaceConfigListener spaceConfigListener) {
        // This overload passes an empty request ID, so no request-ID header is added.
        makeSpaceConfigRequest(mediaId, spaceVersionMap, minaId, "", spaceConfigListener);
    }

    public void makeSpaceConfigRequest(long mediaId,
                                       Map<Long, Long> spaceVersionMap,
                                       long minaId,
                                       String requestId,
                                       SpaceConfigRequestCallback.SpaceConfigListener spaceConfigListener) {

        JSONObject jsonObject = new JSONObject();
        String jsonString = null;
        try {
            jsonObject.put("media_global_settings", DirichletSdkImpl.getInstance().getMediaGlobalSettingsJson());

            jsonString = jsonObject.toString();
        } catch (Exception e) {
        }

        // putAllSpaceVersionMap copies every entry of the map into the proto, and a null map would
        // fail here before any network work starts. Unlike the media request, the adn device comes
        // from the cached deviceInfo field.
        DirichletSdk.SpaceConfigRequest request = DirichletSdk.SpaceConfigRequest.newBuilder()
                .setMediaId(mediaId)
                .putAllSpaceVersionMap(spaceVersionMap)
                .setDeviceInfo(deviceInfo.toProto())
                .setAppInfo(appInfo.toProto())
                .setSdkInfo(getSdkInfo())
                .setMinaId(minaId)
                .setAdnDevice(deviceInfo.toAdnDeviceProto())
                .setExtraInfo(jsonString == null ? "" : jsonString)
                .build();

        String baseUrl = AdConstants.resolveUrl(AdConstants.configBaseUrl, "/sdk-config/sdk_space_config");
        String url = HttpUtil.buildUrl(baseUrl, new HashMap<>());

        Request.Builder builder = new Request.Builder().url(url);
        requestCommonHeader(url, builder);

        // The header is set only for a non-null, non-empty ID; header() replaces any earlier value
        // of the same name rather than adding a second one.
        if (requestId != null && !requestId.isEmpty()) {
            builder.header(REQUEST_ID_HEADER, requestId);
        }

        builder.method("POST", RequestBody.create(Objects.requireNonNull(MediaType.parse("application/x-protobuf")), request.toByteArray()));
        Call call = spaceClient.newCall(builder.build());
        call.enqueue(new SpaceConfigRequestCallback(spaceConfigListener));
    }

    /**
     * Retries share the passed AtomicInteger, so its starting value is the total number of
     * attempts. For example, 3 gives the first try plus two retries before the failure is
     * reported.
     */
    public void makeReportEventRequest(DirichletSdk.SdkEventsRequest.Builder request, AtomicInteger retryNum) {
        makeReportEventRequest(request, retryNum, new HashMap<>());
    }

    public void makeReportEventRequest(DirichletSdk.SdkEventsRequest.Builder request, AtomicInteger retryNum, Map<String, Object> extra) {
        if (extra == null) {
            extra = new HashMap<>();
        } else {
            // The caller's map is copied so later changes made by the caller cannot alter what a
            // delayed retry or failure report sends; a null map becomes an empty one.
            extra = new HashMap<>(extra);
        }
        makeReportEventRequestInternal(request, retryNum, extra);
    }

    private void makeReportEventRequestInternal(DirichletSdk.SdkEventsRequest.Builder request, AtomicInteger retryNum, Map<String, Object> extra) {

        // Setters are reapplied to the same builder on every retry, so each attempt rebuilds the
        // message with current app and SDK info. It uses the IMEI-free device proto, unlike the
        // other requests.
        DirichletSdk.SdkEventsRequest sdkEventsRequest = request
                .setDeviceInfo(deviceInfo.toProtoWithoutImei())
                .setAppInfo(appInfo.toProto())
                .setSdkInfo(getSdkInfo())
                .build();

        String baseUrl = AdConstants.resolveUrl(AdConstants.eventBaseUrl, "/dirichlet-event/tapad/dirichlet_sdk_events");
        String url = HttpUtil.buildUrl(baseUrl, new HashMap<>());

        Request.Builder builder = new Request.Builder().url(url);
        requestCommonHeader(url, builder);
        builder.method("POST", RequestBody.create(Objects.requireNonNull(MediaType.parse("application/x-protobuf")), sdkEventsRequest.toByteArray()));
        Call call = eventClient.newCall(builder.build());

        call.enqueue(new Callback() {
            // Captured when the callback object is created, i.e. when this attempt is enqueued, so
            // "delay" measures only the final attempt, not the whole retry chain.
            private final long startTime = System.currentTimeMillis();

            @Override
            public void onFailure(Call call, IOException e) {
                // Trace with retryNum=2: the first failure decrements it to 1, which is greater
                // than 0, so the call retries; the second failure reaches 0 and reports. A
                // starting value of 0 or 1 never retries.
                int currentRetryNum = retryNum.decrementAndGet();
                if (currentRetryNum > 0) {
                    // The retry is enqueued from the OkHttp callback thread and is a fresh
                    // asynchronous call, so the stack does not grow between attempts.
                    makeReportEventRequestInternal(request, retryNum, extra);
                } else {
                    Map<String, Object> map = new HashMap<>(extra);
                    // The track ID is added only when present; isEmpty covers both null and "".
                    if (!TextUtils.isEmpty(sdkEventsRequest.getTrackId())) {
                        map.put("ad_track_id", sdkEventsRequest.getTrackId());
                    }
                    map.put("error_code", -1);
                    map.put("error_msg", e.getMessage());
                    // 打印当前异常的堆栈信息
                    map.put("error_stack_trace", ThrowableUtil.getStackTrace(e));
                    // The failure report goes through TrackingManager rather than being thrown, so
                    // callers of makeReportEventRequest never learn the outcome directly.
                    map.put("delay", System.currentTimeMillis() - startTime);
                    TrackingManager.getInstance()
                            .reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_EVENT_REPORT_FAIL, map);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only non-2xx responses count as failures; a successful response is not read, and
                // its body is simply closed in finally.
                try {
                    if (!response.isSuccessful()) {
                        int currentRetryNum = retryNum.decrementAndGet();
                        if (currentRetryNum > 0) {
                            makeReportEventRequestInternal(request, retryNum, extra);
                        } else {
                            Map<String, Object> map = new HashMap<>(extra);
                            if (!TextUtils.isEmpty(sdkEventsRequest.getTrackId())) {
                                map.put("ad_track_id", sdkEventsRequest.getTrackId());
                            }
                            map.put("error_code", response.code());
                            map.put("error_msg", response.message());
                            // string() reads the whole body into memory before the finally block
                            // closes it; a missing body is recorded as "".
                            map.put("error_request_body", response.body() != null ? response.body().string() : "");
                            map.put("delay", System.currentTimeMillis() - startTime);
                            TrackingManager.getInstance()
                                    .reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_EVENT_REPORT_FAIL, map);
                        }
                    }
                } finally {
                    // The body is closed on every path, including after a retry is enqueued or a
                    // report is sent, so this response's connection can return to the shared pool.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * 上报广告填充结果
     * @param request 填充请求
     */
    public void makeReportFillRequest(DirichletSdk.SdkFillRequest.Builder request, AtomicInteger retryNum) {
        // Each attempt builds the proto from a new DeviceInfo instance rather than the cached
        // deviceInfo field.
        DirichletSdk.SdkFillRequest sdkFillRequest = request
                .setDeviceInfo(DeviceInfo.newInstance().toProto())
                .setAppInfo(appInfo.toProto())
                .setSdkInfo(getSdkInfo())
                .build();

        String baseUrl = AdConstants.resolveUrl(AdConstants.eventBaseUrl, "/dirichlet-event/tapad/dirichlet_sdk_fill_info");
        String url = HttpUtil.buildUrl(baseUrl, new HashMap<>());

        Request.Builder builder = new Request.Builder().url(url);
        requestCommonHeader(url, builder);
        builder.method("POST", RequestBody.create(Objects.requireNonNull(MediaType.parse("application/x-protobuf")), sdkFillRequest.toByteArray()));
        Call call = fillClient.newCall(builder.build());

        call.enqueue(new Callback() {
            private final long startTime = System.currentTimeMillis();

            @Override
            public void onFailure(Call call, IOException e) {
                // Same countdown as the event path: the shared counter's starting value is the
                // total number of attempts, and a retry re-enters the public method with the same
                // builder and counter.
                int currentRetryNum = retryNum.decrementAndGet();
                if (currentRetryNum > 0) {
                    makeReportFillRequest(request, retryNum);
                } else {
                    // Fill failure reports start from an empty map and always include the space
                    // ID; the request ID is added only when it is non-empty.
                    Map<String, Object> map = new HashMap<>();
                    map.put("ad_space_id", sdkFillRequest.getSpaceId());
                    if (!TextUtils.isEmpty(sdkFillRequest.getRequestId())) {
                        map.put("ad_request_id", sdkFillRequest.getRequestId());
                    }
                    map.put("error_code", -1);
                    map.put("error_msg", e.getMessage());
                    // 打印当前异常的堆栈信息
                    map.put("error_stack_trace", ThrowableUtil.getStackTrace(e));
                    map.put("delay", System.currentTimeMillis() - startTime);
                    TrackingManager.getInstance()
                            .reportStatusEvent(SdkStatusEvent.DIRICHLET_FILL_EVENT_REPORT_FAIL, map);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any non-2xx status follows the same retry-or-report rule as a transport
                    // failure, but records the HTTP code and message instead of -1 and the
                    // exception.
                    if (!response.isSuccessful()) {
                        int currentRetryNum = retryNum.decrementAndGet();
                        if (currentRetryNum > 0) {
                            makeReportFillRequest(request, retryNum);
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("ad_space_id", sdkFillRequest.getSpaceId());
                            if (!TextUtils.isEmpty(sdkFillRequest.getRequestId())) {
                                map.put("ad_request_id", sdkFillRequest.getRequestId());
                            }
                            map.put("error_code", response.code());
                            map.put("error_msg", response.message());
                            map.put("error_request_body", response.body() != null ? response.body().string() : "");
                            map.put("delay", System.currentTimeMillis() - startTime);
                            TrackingManager.getInstance()
                                    .reportStatusEvent(SdkStatusEvent.DIRICHLET_FILL_EVENT_REPORT_FAIL, map);
                        }
                    }
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Runs a fresh capability detection on each call, so every event, fill or space request
     * reflects the current capability snapshot.
     */
    private DirichletSdk.SdkObject getSdkInfo() {
        Map<AdNetworkType, AdNetworkCapabilityDetector.Capability> capabilities
                = AdNetworkCapabilityDetector.detectAll();
        return getSdkInfo(capabilities);
    }

    /**
     * Fixed version fields are sent with each network's SDK version from DirichletSdkImpl and its
     * adapter version resolved through getAdapterVersion, so a registered version wins over a
     * detected one.
     */
    private DirichletSdk.SdkObject getSdkInfo(Map<AdNetworkType, AdNetworkCapabilityDetector.Capability> capabilities) {
        return DirichletSdk.SdkObject.newBuilder()
                .setSdkVersionCode(50102003L)
                .setSdkVersionName("5.1.2.3")

                .setCsjSdkVersion(DirichletSdkImpl.getInstance().getSdkVersion(AdNetworkType.AD_TT))
                .setCsjSdkAdapterVersion(getAdapterVersion(AdNetworkType.AD_TT, capabilities))

                .setGdtSdkVersion(DirichletSdkImpl.getInstance().getSdkVersion(AdNetworkType.AD_GDT))
                .setGdtSdkAdapterVersion(getAdapterVersion(AdNetworkType.AD_GDT, capabilities))

                .setIqySdkVersion(DirichletSdkImpl.getInstance().getSdkVersion(AdNetworkType.AD_IQY))
                .setIqySdkAdapterVersion(getAdapterVersion(AdNetworkType.AD_IQY, capabilities))
                .setBdSdkVersion(DirichletSdkImpl.getInstance().getSdkVersion(AdNetworkType.AD_BD))
                .setBdSdkAdapterVersion(getAdapterVersion(AdNetworkType.AD_BD, capabilities))

                .setSdkParamVersion(MediationDynamicParamManager.getInstance().getVersion())
                .build();
    }

    /**
     * 构建广告平台能力集合 Proto 对象。
     */
    private DirichletSdk.ClientAdNetworkCapabilities getAdNetworkCapabilities(
            Map<AdNetworkType, AdNetworkCapabilityDetector.Capability> capabilities) {

        // Schema version 1 is set first so the server can interpret the network list that follows.
        DirichletSdk.ClientAdNetworkCapabilities.Builder builder =
                DirichletSdk.ClientAdNetworkCapabilities.newBuilder()
                        .setSchemaVersion(1);

        // Entries come from the map's values in map iteration order; each capability's own network
        // type, not its map key, decides the proto network type.
        for (AdNetworkCapabilityDetector.Capability capability : capabilities.values()) {
            AdNetworkType adNetworkType = capability.getNetworkType();
            // Types with no proto mapping return null and are skipped, so the network list may
            // have fewer entries than the capability map.
            DirichletSdk.AdNetworkType adNetworkTypeProto = adNetworkType.transferToPb();
            if (adNetworkTypeProto == null) {
                continue;
            }

            DirichletSdk.AdNetworkCapability.Builder itemBuilder =
                    DirichletSdk.AdNetworkCapability.newBuilder()
                            .setNetworkType(adNetworkTypeProto)
                            .setAdapterPresent(capability.isAdapterPresent())
                            .setSdkPresent(capability.isSdkPresent())
                            .setAdapterVersion(getAdapterVersion(adNetworkType, capabilities))
                            .setSdkVersion(DirichletSdkImpl.getInstance().getSdkVersion(adNetworkType))
                            .setAvailable(capability.isAvailable());

            // The unavailable reason is written only for unavailable networks, so available
            // entries leave that proto field at its default.
            if (!capability.isAvailable()) {
                itemBuilder.setUnavailableReason(capability.getUnavailableReason());
            }

            builder.addNetworks(itemBuilder);
        }

        return builder.build();
    }

    /**
     * Resolution order: the version registered in DirichletSdkImpl if non-empty, otherwise the
     * detected capability's adapter version, otherwise "" when the type is absent from the map.
     */
    private String getAdapterVersion(AdNetworkType adNetworkType,
                                     Map<AdNetworkType, AdNetworkCapabilityDetector.Capability> capabilities) {
        String adapterVersion = DirichletSdkImpl.getInstance().getSdkAdapterVersion(adNetworkType);
        if (!TextUtils.isEmpty(adapterVersion)) {
            return adapterVersion;
        }

        AdNetworkCapabilityDetector.Capability capability = capabilities.get(adNetworkType);
        if (capability == null) {
            return "";
        }

        return capability.getAdapterVersion();
    }

    /**
     * The User-Agent is chosen by UserAgentStrategy for the specific URL, so different endpoints
     * may send different agents.
     */
    private void requestCommonHeader(String url, Request.Builder builder) {
        String userAgent = UserAgentStrategy.get().getStrategyUA(url);
        // addHeader appends rather than replaces, so calling this twice on one builder would send
        // duplicate headers.
        builder.addHeader("Content-Encoding", "tap_cryptor");
        builder.addHeader("Content-Type", "application/x-protobuf");
        builder.addHeader("User-Agent", userAgent);
    }

    /**
     * The ID is fields joined by "_" with a trailing "_": time in ms, media ID, space ID, network
     * value, random UUID, OAID, Wi-Fi IP, Android ID and tryCount. The result is
     * CustomBase64-encoded UTF-8.
     */
    public String makeTrackId(AdCodeBitConfig adCodeBitConfig, int tryCount) {
        try {
            StringBuilder tidBuilder = new StringBuilder();

            tidBuilder.append(System.currentTimeMillis());
            tidBuilder.append("_");
            tidBuilder.append(adCodeBitConfig.getMediaConfig().getMediaId());
            tidBuilder.append("_");
            tidBuilder.append(adCodeBitConfig.getSpaceConfig().getSpaceId());
            tidBuilder.append("_");
            // tryCount is the last field before the trailing separator, so retries of one ad load
            // get distinct IDs even in the same millisecond.
            tidBuilder.append(adCodeBitConfig.getAdNetworkType().getValue());
            tidBuilder.append("_");

            tidBuilder.append(UUID.randomUUID().toString());
            tidBuilder.append("_");

            tidBuilder.append(OaidModel.getOaid());
            tidBuilder.append("_");

            tidBuilder.append(getWifiIpAddress(ContextHolder.appContext));
            tidBuilder.append("_");

            tidBuilder.append(deviceInfo.getAndroidId());
            tidBuilder.append("_");

            tidBuilder.append(tryCount);
            tidBuilder.append("_");

            // Any exception, such as a null media or space config, is swallowed and "" is
            // returned, so callers must tolerate an empty track ID.
            return CustomBase64.getInstance().encode(tidBuilder.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Header name used by makeSpaceConfigRequest to forward IDs produced by createRequestId.
     */
    private static final String REQUEST_ID_HEADER = "X-Sirius-Request-Id";

    /**
     * Static, so it can be called without an instance; it uses a fresh DeviceInfo for the Android
     * ID. The format matches makeTrackId without the network value and try count.
     */
    public static String createRequestId(long mediaId, String spaceId) {
        String oaid = "";
        // OAID and Android ID lookups are each guarded separately, so a failing lookup leaves that
        // field "" instead of aborting ID creation.
        try {
            oaid = OaidModel.getOaid();
        } catch (Throwable ignored) {
        }

        String androidId = "";
        try {
            androidId = DeviceInfo.newInstance().getAndroidId();
        } catch (Throwable ignored) {
        }

        StringBuilder tidBuilder = new StringBuilder();

        tidBuilder.append(System.currentTimeMillis());
        tidBuilder.append("_");
        tidBuilder.append(mediaId);
        tidBuilder.append("_");
        tidBuilder.append(spaceId);
        tidBuilder.append("_");
        tidBuilder.append(UUID.randomUUID().toString());
        tidBuilder.append("_");
        tidBuilder.append(oaid);
        tidBuilder.append("_");
        tidBuilder.append(getWifiIpAddress(ContextHolder.appContext));
        tidBuilder.append("_");
        tidBuilder.append(androidId);
        tidBuilder.append("_");

        try {
            return CustomBase64.getInstance().encode(tidBuilder.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }

        // If encoding fails, a plain random UUID is returned instead, so the result is never
        // empty, though in that case it carries none of the media, space or device fields.
        return UUID.randomUUID().toString();
    }

    /**
     * Instance wrapper around the static builder, for callers that hold a DirichletRequest.
     */
    public String makeRequestId(long mediaId, String spaceId) {
        return createRequestId(mediaId, spaceId);
    }

    /**
     * Empty or null IDs are ignored, so a failed lookup cannot erase a device ID that was already
     * set.
     */
    public void setDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            this.deviceId = deviceId;
        }
    }


    /**
     * 获取wifi的ip地址
     *
     * @param context 上下文
     */
    private static String getWifiIpAddress(Context context) {
        // A null context yields "" rather than an exception; any failure from the Wi-Fi service or
        // its connection info is likewise turned into "".
        if (context == null) return "";
        try {
            WifiManager wifiManager =
                    (WifiManager) context.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
            // The address int holds the first octet in its lowest byte, which is why the format
            // below reads the bytes from low to high.
            int i = wifiManager.getConnectionInfo().getIpAddress();
            if (i == 0) return "";
            return String.format(
                    java.util.Locale.getDefault(),
                    "%d.%d.%d.%d",
                    i & 0xFF,
                    i >> 8 & 0xFF,
                    i >> 16 & 0xFF,
                    i >> 24 & 0xFF);
        } catch (Exception ignored) {
        }
        return "";
    }
}
