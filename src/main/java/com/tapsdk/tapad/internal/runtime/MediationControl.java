/*
 * Drives the mediation control plane between the host app and a core runtime module. startRuntime
 * validates input, installs the privacy controller, gathers device, privacy and ad-network facts
 * into JSON, activates the runtime bundle and asks for the core module to load. Each outstanding
 * control request is keyed by a positive token in pendingRequests and guarded by a watchdog task
 * on one daemon thread. Replies arrive as named events through onRuntimeMessage, which removes the
 * session, applies returned effects and tells the stored callback. Whichever path removes a
 * session first, whether the reply, the watchdog or failRequest, is the one that notifies its
 * callback.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;
import android.util.DisplayMetrics;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.adapter.CustomControllerAdapter;
import com.tapsdk.tapad.group.config.AdNetworkClassLoader;
import com.tapsdk.tapad.group.config.AdNetworkConfigs;
import com.tapsdk.tapad.group.config.AdNetworkInfo;
import com.tapsdk.tapad.group.config.InitErrorReporter;
import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.internal.ModuleCallbackAdapter;
import com.tapsdk.tapad.internal.oaid.OaidManager;
import com.tapsdk.tapad.internal.observability.SdkDiagnostics;
import com.tapsdk.tapad.internal.platform.RequestFactsCollector;
import com.tapsdk.tapad.internal.utils.AdnDeviceIdProvider;
import com.tapsdk.tapad.internal.utils.InstallIdProvider;
import com.tapsdk.tapad.internal.utils.NetworkUtils;
import com.tapsdk.tapad.internal.utils.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediationControl {
  // 看门狗预算：配置超时加 10 秒。
  public static volatile long watchdogTimeoutMs = 45000L;
  /**
   * Starts at 1 so no issued token is 0; onRuntimeMessage treats 0 as meaning no token could be
   * read.
   */
  public static final AtomicInteger requestTokens = new AtomicInteger(1);
  /**
   * Concurrent because the watchdog thread, runtime callbacks and callers all add and remove
   * sessions; the remove that returns a session decides who answers it.
   */
  public static final ConcurrentHashMap<Integer, ModuleSession> pendingRequests = new ConcurrentHashMap<>();
  /**
   * A single daemon thread runs every watchdog timeout, so pending timers never keep the process
   * alive.
   */
  public static final ScheduledThreadPoolExecutor watchdogExecutor = new ScheduledThreadPoolExecutor(
      1,
      runnable -> {
        Thread thread = new Thread(runnable, "AdSdk-MediationControlWatchdog");
        thread.setDaemon(true);
        return thread;
      });
  /**
   * One shared handler instance, so repeated putEventListener calls under the same names register
   * the same object.
   */
  public static final EventCallback resultHandler = MediationControl::onRuntimeMessage;

  static {
    // Cancelled watchdog tasks leave the queue at once instead of staying until their delay
    // expires.
    watchdogExecutor.setRemoveOnCancelPolicy(true);
  }

  /**
   * Tells the core module a request has ended and frees its native request, inline when already on
   * the worker thread, otherwise posted there. An empty id is ignored. If posting fails, the
   * request is still released, but no report is sent.
   */
  public static void reportRequestEnd(String requestId) {
    if (requestId.isEmpty()) return;
    DirichletRuntime runtime = DirichletRuntime.getInstance();
    Runnable submit = () -> {
      try {
        sendReport(5, new JSONObject().put("request_id", requestId));
      } catch (Throwable ignored) {
      }
      // Released after the report attempt whether or not the report succeeded.
      NativeRequestBridge.releaseRequest(requestId);
    };
    if (runtime.isOnWorkerThread()) {
      submit.run();
      return;
    }
    if (!runtime.postToWorker(submit)) {
      NativeRequestBridge.releaseRequest(requestId);
    }
  }

  /**
   * Initialises the runtime in a fixed order: validate, install the privacy controller and notify
   * listeners, collect facts, activate the bundle, register a watchdogged request of kind 1,
   * register result listeners, then load the core module. Failures before registration go to
   * initErrorReporter's errorListener with a code and reason, and nothing after them runs.
   */
  public static void startRuntime(Context context,
                           long mediaId,
                           DirichletAdConfig config,
                           InitErrorReporter initErrorReporter) {
    // initErrorReporter is dereferenced without a check, so it must be non-null even when the
    // other inputs are invalid.
    if (context == null || mediaId <= 0 || config == null) {
      initErrorReporter.errorListener.onInitFailed(
          initErrorReporter.owner, initErrorReporter.listener, -9661, "invalid_input");
      return;
    }
    watchdogTimeoutMs = config.configTimeoutMs + 10_000L;
    Context appContext = context.getApplicationContext();
    JSONObject sdkInfo;
    String protocolContext;
    try {
      if (appContext == null) appContext = context;
      PrivacyState.update(null, true);
      DirichletAdCustomController customController = config.mCustomController;
      if (customController == null) throw new IllegalArgumentException("missing privacy controller");
      CustomControllerAdapter adapter = new CustomControllerAdapter(customController);
      RequestFactsCollector.customController = adapter;
      // A new adapter is built on every call, so it always differs from the stored one and the
      // version is bumped each time.
      if (PrivacyState.customController != adapter) {
        PrivacyState.version.incrementAndGet();
      }
      PrivacyState.customController = adapter;
      // Listener exceptions are swallowed so one listener cannot stop the others or abort startup.
      for (Runnable listener : PrivacyState.listeners) {
        try {
          listener.run();
        } catch (Throwable ignored) {
        }
      }
      sdkInfo = buildSdkInfo(appContext, config.mMediaId);
      protocolContext = buildProtocolContext(appContext, config);
      // An empty context would leave the core with no facts, so it is reported as a platform_facts
      // failure.
      if (protocolContext.isEmpty()) throw new IllegalStateException("missing protocol context");
    } catch (Throwable error) {
      initErrorReporter.errorListener.onInitFailed(
          initErrorReporter.owner, initErrorReporter.listener, -9661, "platform_facts");
      return;
    }
    // Monotonic start time used for the activation duration in both the failure and the ready
    // diagnostics.
    long activationStartedAt = System.nanoTime();
    SdkDiagnostics.emit(SdkDiagnostics.Event.RUNTIME_START, mediaId, 0, 0, 0, 0);
    if (!BundleManager.getInstance().activate(appContext)) {
      SdkDiagnostics.emit(
          SdkDiagnostics.Event.RUNTIME_FAILURE,
          mediaId,
          0,
          elapsedMsSince(activationStartedAt),
          0,
          -9662);
      initErrorReporter.errorListener.onInitFailed(
          initErrorReporter.owner, initErrorReporter.listener, -9662, "runtime_unavailable");
      return;
    }
    SdkDiagnostics.emit(
        SdkDiagnostics.Event.RUNTIME_READY,
        mediaId,
        0,
        elapsedMsSince(activationStartedAt),
        0,
        0);
    DirichletRuntime runtime = DirichletRuntime.getInstance();
    int requestToken;
    // 令牌自增溢出为非正数时重置为 1。
    do {
      requestToken = requestTokens.getAndIncrement();
      if (requestToken <= 0) {
        // Example: after Integer.MAX_VALUE is issued, the counter wraps to MIN_VALUE. The next
        // call returns MIN_VALUE and sees MIN_VALUE+1 stored, swaps that to 1, and the loop then
        // issues 1. The swap fails without harm if another thread already moved the counter.
        requestTokens.compareAndSet(requestToken + 1, 1);
        requestToken = 0;
      }
    } while (requestToken <= 0);
    // Registered before the core loads so the watchdog covers the whole load and an early reply
    // finds its session. On false, the reporter has already been told through onError.
    if (!registerRequest(requestToken, 1, initErrorReporter)) return;
    // Listeners are set before loading so the first result event reaches onRuntimeMessage.
    runtime.putEventListener("onMediationRuntimeResult", resultHandler);
    runtime.putEventListener("onMediationReport", resultHandler);
    RuntimeInitCallback initCallback =
        new RuntimeInitCallback(requestToken, runtime, mediaId, config, protocolContext, sdkInfo);
    runtime.loadCoreModuleAsync(new ModuleCallbackAdapter(initCallback));
  }

  /**
   * Copies control through its string form so later changes by the caller cannot alter what is
   * sent, then sends it as frameType on the worker thread. A null control, or one that cannot be
   * copied, is ignored.
   */
  public static void dispatchCommand(int frameType, JSONObject control) {
    if (control == null) return;
    JSONObject stable;
    try {
      stable = new JSONObject(control.toString());
    } catch (Throwable error) {
      return;
    }
    DirichletRuntime runtime = DirichletRuntime.getInstance();
    Runnable submit = () -> sendReport(frameType, stable);
    if (runtime.isOnWorkerThread()) submit.run();
    else runtime.postToWorker(submit);
  }

  /**
   * Wraps a positive fact code, the current wall-clock time and the fields map as frame 6. Codes
   * of 0 or below, and any error while building, are ignored.
   */
  public static void reportFacts(int factCode, HashMap<String, Object> fields) {
    if (factCode <= 0) return;
    try {
      dispatchCommand(6, new JSONObject()
          .put("fact_code", factCode)
          .put("event_time_ms", System.currentTimeMillis())
          .put("fields", new JSONObject(fields)));
    } catch (Throwable ignored) {
    }
  }

  /**
   * Invokes the core module's report export only for contracts 5, 6, 9 and 10, only when the app
   * context is set and a cached core module has that export. Otherwise, and on any exception, it
   * does nothing. The report listener is registered again first so onMediationReport events reach
   * onRuntimeMessage.
   */
  public static void sendReport(int contract, JSONObject bundle) {
    if (bundle == null || !(contract == 5 || contract == 6 || contract == 9 || contract == 10)
        || AppContextHolder.appContext == null) return;
    try {
      DirichletRuntime runtime = DirichletRuntime.getInstance();
      WasmModule core = runtime.getCachedModule("core");
      if (core == null || !core.hasExport("mediation_control_report_v1")) return;
      runtime.putEventListener("onMediationReport", resultHandler);
      core.invoke("mediation_control_report_v1", Integer.valueOf(contract), bundle.toString());
    } catch (Throwable ignored) {
    }
  }

  /**
   * Builds flat version keys for the four network types that have a prefix and skips all others.
   * Example: an AD_GDT entry gives gdt_sdk_version and gdt_sdk_adapter_version, each empty when
   * the entry is null.
   */
  public static JSONObject buildSdkVersionFacts(Map<AdNetworkType, AdNetworkInfo> detailsByType) throws JSONException {
    JSONObject versions = new JSONObject();
    for (AdNetworkType type : detailsByType.keySet()) {
      String prefix;
      switch (type) {
        case AD_TT:
          prefix = "csj";
          break;
        case AD_GDT:
          prefix = "gdt";
          break;
        case AD_IQY:
          prefix = "iqy";
          break;
        case AD_BD:
          prefix = "bd";
          break;
        default:
          continue;
      }
      AdNetworkInfo info = detailsByType.get(type);
      versions.put(prefix.concat("_sdk_version"), info == null ? "" : info.sdkVersion);
      AdNetworkInfo adapterInfo = detailsByType.get(type);
      versions.put(prefix.concat("_sdk_adapter_version"), adapterInfo == null ? "" : adapterInfo.adapterVersion);
    }
    return versions;
  }

  /**
   * Serialises the facts the core needs, namely privacy flags, timeouts, settings and device
   * facts, into one JSON string. Every permission flag is false when the config has no custom
   * controller.
   */
  public static String buildProtocolContext(Context context, DirichletAdConfig config) throws JSONException {
    DirichletAdCustomController ctrl = config.mCustomController;
    boolean phoneStateAllowed = ctrl != null && ctrl.isCanUsePhoneState();
    boolean androidIdAllowed = ctrl != null && ctrl.isCanUseAndroidId();
    Context appContext = context.getApplicationContext();
    JSONObject android;
    // With no application context the android facts stay empty and no identifiers are collected.
    if (appContext == null) {
      android = new JSONObject();
    } else {
      Context deviceContext = appContext.getApplicationContext();
      if (deviceContext == null) {
        android = new JSONObject();
      } else {
        android = DeviceInfoCollector.getBuildInfo(deviceContext);
        DisplayMetrics metrics = deviceContext.getResources().getDisplayMetrics();
        // Negative metrics clamp to 0. A portrait 1080 by 2340 screen is reported as width 2340
        // and height 1080.
        int width = Math.max(0, metrics.widthPixels);
        int height = Math.max(0, metrics.heightPixels);
        // 屏幕尺寸按长边在前上报。
        int[] screen = width >= height ? new int[] {width, height} : new int[] {height, width};
        long[] storage = DeviceInfoCollector.getStorageSizes();
        long[] memory = DeviceInfoCollector.getMemoryInfo(deviceContext);
        Locale locale = Locale.getDefault();
        // An exception in this block keeps the keys already put and skips the rest, so the android
        // facts can be partial.
        try {
          android.put("screen_width", screen[0])
              .put("screen_height", screen[1])
              .put("device_type", DeviceInfoCollector.isTablet(deviceContext) ? 2 : 1)
              .put("boot_time", android.optString("boot_mark", ""))
              .put("system_available_size", storage[0])
              .put("system_memory_available_size", memory[1]);
          // Connect type stays 0 if the lookup throws.
          int connectType = 0;
          try {
            connectType = NetworkUtils.getConnectType(deviceContext, true);
          } catch (Throwable ignored) {
          }
          android.put("connect_type", connectType)
              .put("country", DeviceInfoCollector.nonEmptyOr(locale.getCountry(), ""))
              .put("language", DeviceInfoCollector.nonEmptyOr(locale.getLanguage(), ""))
              .put("time_zone", DeviceInfoCollector.nonEmptyOr(TimeZone.getDefault().getID(), ""))
              .put("user_agent", DeviceInfoCollector.nonEmptyOr(AppInfo.userAgent, ""));
          // Each identifier falls back to an empty string when its provider throws, so the key is
          // still written.
          String adnDid = "";
          try {
            adnDid = DeviceInfoCollector.nonEmptyOr(AdnDeviceIdProvider.getInstance(deviceContext).getDeviceId(), "");
          } catch (Throwable ignored) {
          }
          android.put("adn_did", adnDid);
          String installId = "";
          try {
            installId = DeviceInfoCollector.nonEmptyOr(InstallIdProvider.getInstance(deviceContext).getInstallId(), "");
          } catch (Throwable ignored) {
          }
          android.put("app_install_id", installId);
        } catch (Throwable ignored) {
        }
      }
      // Limit tracking follows the phone-state permission flag and is set before the OAID is read
      // below.
      OaidManager.instance.setLimitTracking(phoneStateAllowed);
      try {
        // Android ID and serial are passed their permission flags.
        android.put("android_id", DeviceInfoCollector.getAndroidId(appContext, androidIdAllowed))
            .put("serial", DeviceInfoCollector.getSerial(appContext, phoneStateAllowed))
            .put("oaid", DeviceInfoCollector.getOaid())
            .put("oaid_manufacturer", DeviceInfoCollector.getOaidManufacturer());
      } catch (Throwable ignored) {
      }
    }
    // defer_third_party_initialization is always true, while the forced-eager flag comes from
    // config.
    JSONObject platform = new JSONObject()
        .put("is_can_use_phone_state", phoneStateAllowed)
        .put("is_can_use_wifi_state", ctrl != null && ctrl.isCanUseWifiState())
        .put("is_can_use_write_external", ctrl != null && ctrl.isCanUseWriteExternal())
        .put("is_can_get_install_list", ctrl != null && ctrl.alist())
        .put("is_debug", config.mIsDebug)
        .put("defer_third_party_initialization", true)
        .put("force_eager_third_party_initialization", config.forceEagerThirdPartyInitialization)
        .put("is_can_use_android_id", androidIdAllowed)
        .put("is_can_use_location", ctrl != null && ctrl.isCanUseLocation())
        .put("enable_shake", config.shakeEnabled)
        .put("timeouts", new JSONObject()
            .put("config_ms", config.configTimeoutMs)
            .put("bidding_ms", config.biddingTimeoutMs)
            .put("waterfall_ms", config.waterfallTimeoutMs)
            .put("ad_network_ms", config.adNetworkTimeoutMs));
    String baseData = config.data;
    platform.put("base_data", baseData == null ? "" : baseData);
    // response_facts repeats the adn_did gathered above, or an empty string when none was
    // collected.
    return new JSONObject()
        .put("game_channel", config.gameChannel == null ? "" : config.gameChannel)
        .put("media_global_settings", PublisherSettings.readSettingsJson())
        .put("sdk_platform_facts", platform)
        .put("android_facts", android)
        .put("response_facts", new JSONObject()
            .put("adn_did", android.optString("adn_did", ""))
            .put("event_time_ms", System.currentTimeMillis()))
        .toString();
  }

  /**
   * Detects every configured ad network through one class loader, with false as the third
   * detection argument only for AD_TAP. The results go into an unmodifiable map. Returns sdk_info,
   * ad_network_capabilities and preload_space_ids.
   */
  public static JSONObject buildSdkInfo(Context context, long mediaId) throws JSONException {
    AdNetworkClassLoader loader = new AdNetworkClassLoader(AdNetworkConfigs.class.getClassLoader());
    EnumMap<AdNetworkType, AdNetworkInfo> networkInfo = new EnumMap<>(AdNetworkType.class);
    for (AdNetworkType type : AdNetworkConfigs.networkTypes) {
      networkInfo.put(type, AdNetworkConfigs.detect(type, loader,
          type != AdNetworkType.AD_TAP));
    }
    Map<AdNetworkType, AdNetworkInfo> details = Collections.unmodifiableMap(networkInfo);
    // Version code and name are fixed here. Per-network keys are empty when a type has no detected
    // entry.
    JSONObject sdkInfo = new JSONObject()
        .put("sdk_version_code", 50301006)
        .put("sdk_version_name", "5.3.1.6")
        .put("csj_sdk_version", details.get(AdNetworkType.AD_TT) == null
            ? "" : details.get(AdNetworkType.AD_TT).sdkVersion)
        .put("csj_sdk_adapter_version", details.get(AdNetworkType.AD_TT) == null
            ? "" : details.get(AdNetworkType.AD_TT).adapterVersion)
        .put("gdt_sdk_version", details.get(AdNetworkType.AD_GDT) == null
            ? "" : details.get(AdNetworkType.AD_GDT).sdkVersion)
        .put("gdt_sdk_adapter_version", details.get(AdNetworkType.AD_GDT) == null
            ? "" : details.get(AdNetworkType.AD_GDT).adapterVersion)
        .put("iqy_sdk_version", details.get(AdNetworkType.AD_IQY) == null
            ? "" : details.get(AdNetworkType.AD_IQY).sdkVersion)
        .put("iqy_sdk_adapter_version", details.get(AdNetworkType.AD_IQY) == null
            ? "" : details.get(AdNetworkType.AD_IQY).adapterVersion)
        .put("bd_sdk_version", details.get(AdNetworkType.AD_BD) == null
            ? "" : details.get(AdNetworkType.AD_BD).sdkVersion)
        .put("bd_sdk_adapter_version", details.get(AdNetworkType.AD_BD) == null
            ? "" : details.get(AdNetworkType.AD_BD).adapterVersion);
    return new JSONObject()
        .put("sdk_info", sdkInfo)
        .put("ad_network_capabilities", buildNetworkCapabilities(details))
        .put("preload_space_ids", readSpaceIds(context, mediaId));
  }

  /**
   * Lists networks in NetworkComparator order and skips null and AD_UNKOWN types. A network is
   * available only when adapter and SDK are both present and compatible, and its
   * unavailable_reason is then empty. Example: adapter present but SDK missing gives available
   * false with the network's own reason.
   */
  public static JSONObject buildNetworkCapabilities(Map<AdNetworkType, AdNetworkInfo> detailsByType) throws JSONException {
    ArrayList<AdNetworkInfo> networks = new ArrayList<>(detailsByType.values());
    Collections.sort(networks, new NetworkComparator());
    JSONArray result = new JSONArray();
    for (AdNetworkInfo network : networks) {
      if (network.type == null || network.type == AdNetworkType.AD_UNKOWN) continue;
      result.put(new JSONObject()
          .put("network_type", network.type.getValue())
          .put("adapter_present", network.adapterPresent)
          .put("sdk_present", network.sdkPresent)
          .put("adapter_version", network.adapterVersion)
          .put("sdk_version", network.sdkVersion)
          .put("available", network.adapterPresent && network.sdkPresent && network.compatible)
          .put("unavailable_reason", network.adapterPresent && network.sdkPresent && network.compatible
              ? "" : network.unavailableReason));
    }
    return new JSONObject().put("schema_version", 1).put("networks", result);
  }

  /**
   * Uses nanoTime so wall-clock changes do not skew the duration.
   */
  private static long elapsedMsSince(long startedAtNs) {
    return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startedAtNs);
  }

  /**
   * Reads the bundled config asset for preload space ids. Any failure, including a missing asset
   * or invalid JSON, returns an empty array.
   */
  private static JSONArray readSpaceIds(Context context, long mediaId) {
    if (mediaId <= 0) return new JSONArray();
    try (InputStream stream = context.getAssets().open("dirichlet_ad_sdk_config.json");
         ByteArrayOutputStream bytes = new ByteArrayOutputStream()) {
      byte[] buffer = new byte[4096];
      int total = 0;
      for (int count = stream.read(buffer); count != -1; count = stream.read(buffer)) {
        total += count;
        // Cap of 256 KiB: 64 full 4096-byte reads reach exactly 262144 and pass, while a 65th read
        // exceeds it and yields an empty result.
        if (total > 256 * 1024) return new JSONArray();
        bytes.write(buffer, 0, count);
      }
      return parseSpaceIds(mediaId, new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    } catch (Throwable error) {
      return new JSONArray();
    }
  }

  // 仅解析当前 media 的 space_id_list，去重后最多保留 1024 个正数 ID。
  public static JSONArray parseSpaceIds(long mediaId, String config) throws JSONException {
    JSONArray result = new JSONArray();
    if (config.isEmpty() || mediaId <= 0) return result;
    JSONArray media = new JSONObject(config).optJSONArray("media_config");
    if (media == null) return result;
    // media_id is compared by its string form, so 42 and "42" both match media 42. Only the first
    // matching entry is used, and a match without space_id_list returns empty.
    String expected = String.valueOf(mediaId);
    for (int i = 0; i < media.length(); i++) {
      JSONObject item = media.optJSONObject(i);
      if (item == null || !expected.equals(String.valueOf(item.opt("media_id")))) continue;
      JSONArray spaces = item.optJSONArray("space_id_list");
      if (spaces == null) return result;
      LinkedHashSet<Long> uniqueSpaceIds = new LinkedHashSet<>();
      for (int j = 0; j < spaces.length() && uniqueSpaceIds.size() < 1024; j++) {
        Object raw = spaces.opt(j);
        if (raw == null || raw == JSONObject.NULL) continue;
        try {
          // Values are parsed from their string form, so "7" and 7 both give 7, while 7.5 or "x"
          // are skipped. Example: [3, "3", -1, null, "x", 5] yields [3, 5].
          long id = Long.parseLong(String.valueOf(raw));
          if (id > 0 && uniqueSpaceIds.add(id)) result.put(id);
        } catch (NumberFormatException ignored) {
        }
      }
      return result;
    }
    return result;
  }

  /**
   * Handles the two event names registered with the runtime and ignores any other. Report events
   * apply effects only when schema 1, owner shared_rust and kind report_effects all match, and
   * their parse errors are swallowed.
   */
  public static void onRuntimeMessage(String name, String message) {
    if ("onMediationReport".equals(name)) {
      try {
        JSONObject bundle = new JSONObject(message == null ? "" : message);
        if (bundle.optInt("schema_version", 0) == 1
            && "shared_rust".equals(bundle.optString("owner", ""))
            && "report_effects".equals(bundle.optString("kind", ""))) {
          RuntimeConfigApplier.applyRuntimeConfig(AppContextHolder.appContext,
              bundle.optJSONObject("effects"));
        }
      } catch (Throwable ignored) {
      }
      return;
    }
    if (!"onMediationRuntimeResult".equals(name)) return;
    JSONObject result = null;
    int requestToken = 0;
    try {
      // A null message is parsed as empty text, which throws and falls to the catch.
      result = new JSONObject(message == null ? "" : message);
      requestToken = result.getInt("request_token");
      if (requestToken <= 0
          || result.getInt("schema_version") != 1
          || !"shared_rust".equals(result.getString("owner"))) {
        throw new IllegalArgumentException("unsupported control command");
      }
    } catch (Throwable error) {
      // Prefers the token already read, else tries the parsed object. Example: schema_version 2
      // with request_token 7 fails only request 7.
      int invalidToken = requestToken > 0 ? requestToken
          : result != null ? result.optInt("request_token", 0) : 0;
      if (invalidToken > 0) {
        failRequest(invalidToken, -9665, "invalid_control_command", error);
        return;
      }
      // When no token can be identified, every pending request is failed, since the reply cannot
      // be tied to one of them.
      ArrayList<Integer> tokens = new ArrayList<>(pendingRequests.keySet());
      for (Integer token : tokens) {
        ModuleSession session = pendingRequests.remove(token);
        if (session != null && session.timeoutFuture != null) session.timeoutFuture.cancel(false);
        try {
          ControlCallback callback = session == null ? null : session.callback;
          if (callback != null) callback.onError(-9665, "invalid_control_command");
        } catch (Throwable reportError) {
          // 单个初始化结果不得影响同一控制面中的其它挂起请求。
        }
      }
      return;
    }
    // Removing first claims the session, so a watchdog that fires later finds nothing; its timer
    // is cancelled as well.
    ModuleSession pending = pendingRequests.remove(requestToken);
    if (pending != null && pending.timeoutFuture != null) {
      pending.timeoutFuture.cancel(false);
    }
    // No session means the request already timed out, failed or was answered, so the reply is only
    // logged as late.
    if (pending == null) {
      SdkDiagnostics.emit(SdkDiagnostics.Event.CONFIG_LATE_RESULT, requestToken, 0, 0, 0, 0);
      return;
    }
    ControlCallback callback = pending.callback;
    try {
      // Effects are applied before the outcome is read, so they take effect for failure outcomes
      // too.
      RuntimeConfigApplier.applyRuntimeConfig(AppContextHolder.appContext,
          result.optJSONObject("effects"));
      String status = result.optString("outcome", "");
      if ("ready".equals(status)) {
        // Kind 1, the request made by startRuntime, needs adapter_commands, while other kinds need
        // request_id, load and routes. A missing field turns a ready outcome into an error.
        if (pending.kind == 1) {
          if (result.optJSONArray("adapter_commands") == null) {
            throw new IllegalArgumentException("missing adapter commands");
          }
        } else if (result.optString("request_id", "").isEmpty()
            || result.optJSONObject("load") == null
            || result.optJSONArray("routes") == null) {
          throw new IllegalArgumentException("missing load commands");
        }
        emitDiagnostics(SdkDiagnostics.Event.CONFIG_SUCCESS, requestToken, pending, 0);
        callback.onResult(result);
      }
      else {
        emitDiagnostics(
            SdkDiagnostics.Event.CONFIG_FAILURE,
            requestToken,
            pending,
            result.optInt("code", -9665));
        // Any outcome other than ready reports the code and reason from the reply, defaulting to
        // -9665 and core_failure, along with the full reply.
        callback.onFailure(result.optInt("code", -9665),
            result.optString("reason", "core_failure"),
            result);
      }
    } catch (Throwable error) {
      // Reached on missing fields, or when applying effects or the callback itself throws.
      callback.onError(-9665, "invalid_control_command");
    }
  }

  /**
   * Stores the session before scheduling its timeout so a reply arriving meanwhile finds it.
   * Returns false only if the watchdog cannot be scheduled, after failRequest has already told the
   * callback.
   */
  public static boolean registerRequest(int requestToken, int kind, ControlCallback callback) {
    ModuleSession pending = new ModuleSession(kind, callback);
    pendingRequests.put(requestToken, pending);
    emitDiagnostics(SdkDiagnostics.Event.CONFIG_START, requestToken, pending, 0);
    try {
      pending.timeoutFuture = watchdogExecutor.schedule(
          () -> failRequest(requestToken, -9662, "core_callback_timeout", null),
          pending.timeoutMs, TimeUnit.MILLISECONDS);
      // If the session was removed while scheduling, the new timer is cancelled so it cannot fire
      // for a finished request.
      if (pendingRequests.get(requestToken) != pending) {
        pending.timeoutFuture.cancel(false);
      }
      return true;
    } catch (Throwable error) {
      failRequest(requestToken, -9664, "control_watchdog_unavailable", error);
      return false;
    }
  }

  /**
   * Only the caller whose remove returns the session emits diagnostics and calls onError; later
   * calls for the same token do nothing. The core_callback_timeout reason is logged as a timeout
   * and every other reason as a failure.
   */
  public static void failRequest(int requestToken, int code, String reason, Throwable cause) {
    ModuleSession pending = pendingRequests.remove(requestToken);
    if (pending != null && pending.timeoutFuture != null) {
      pending.timeoutFuture.cancel(false);
    }
    if (pending != null) {
      emitDiagnostics(
          "core_callback_timeout".equals(reason)
              ? SdkDiagnostics.Event.CONFIG_TIMEOUT
              : SdkDiagnostics.Event.CONFIG_FAILURE,
          requestToken,
          pending,
          code);
    }
    ControlCallback callback = pending == null ? null : pending.callback;
    if (callback != null) callback.onError(code, reason);
  }

  /**
   * pending must be non-null. Elapsed time is the current nanoTime in milliseconds minus the
   * session's startedAtMs, and it is sent with the session's timeout and the code.
   */
  public static void emitDiagnostics(SdkDiagnostics.Event event,
                                      int requestToken,
                                      ModuleSession pending,
                                      int code) {
    SdkDiagnostics.emit(
        event,
        requestToken,
        0,
        TimeUnit.NANOSECONDS.toMillis(System.nanoTime()) - pending.startedAtMs,
        pending.timeoutMs,
        code);
  }
}
