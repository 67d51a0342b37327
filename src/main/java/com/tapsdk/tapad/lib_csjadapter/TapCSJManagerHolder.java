/*
 * Initializes TTAdSdk for the adapter layer and provides static dirichlet methods that report
 * versions, rules, capabilities and platform support. initialize refuses to run when
 * Utils.getAppId() returns a non-empty id that differs from the configured media id. Otherwise it
 * converts the AdapterInitConfig into a TTAdConfig, including a controller that answers the SDK's
 * privacy and device-data queries from that config. After TTAdSdk.init, the start callback sets
 * initSuccess, which the interstitial loader checks before loading. updateGlobalSettings later
 * pushes only the config's data string to the SDK.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitializer;
import com.tapsdk.tapad.group.adapter.AdapterLocation;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapCSJManagerHolder implements AdapterInitializer {

  /**
   * Returned by dirichletPinnedPartnerVersion. dirichletActualPartnerVersion instead asks the
   * linked SDK at run time.
   */
  private static final String SUPPORTED_CSJ_VERSION = "7.8.1.5";

  private static final int MIN_SUPPORTED_SDK_INT = 24;

  /**
   * Written only by the start callback below, true on success and false on failure, and read by
   * TapCSJInterstitialAdLoader before each load.
   */
  static AtomicBoolean initSuccess = new AtomicBoolean(false);

  public static String dirichletActualPartnerVersion() {
    // Asks the SDK's ad manager at run time rather than returning the pinned constant.
    return TTAdSdk.getAdManager().getSDKVersion();
  }

  public static String dirichletPinnedPartnerVersion() {
    return SUPPORTED_CSJ_VERSION;
  }

  public static int dirichletPartnerVersionRule() {
    return 1;
  }

  public static int dirichletAdapterVersionRule() {
    return 1;
  }

  public static int dirichletCapabilityMask() {
    return 63;
  }

  /**
   * Os.sysconf reads the page size on the running device, so the answer depends on the device and
   * not on the build.
   */
  public static boolean dirichletPlatformSupported() {
    // Unsupported on devices with 16 KB memory pages.
    return Os.sysconf(OsConstants._SC_PAGE_SIZE) != 16384L;
  }

  @Override
  public void initialize(
      Context context,
      AdapterInitConfig config,
      AdapterInitCallback callback
  ) {
    // On a mismatch, initialization fails with -1 and the old id in the message, and the SDK is
    // never initialized. An empty recorded id skips the check.
    String cmmApp = Utils.getAppId();
    if (!TextUtils.isEmpty(cmmApp)
        && !config.getMediaId().equals(cmmApp)) {
      Log.e("DirichletAD", "有历史非Dirichlet聚合穿山甲appId，请迁移");
      callback.onFailure(-1,
          "有历史非Dirichlet聚合穿山甲appId，请迁移, 历史old app_id:" + cmmApp);
      return;
    }

    // Map the adapter's network bit flags to CSJ network type codes.
    List<Integer> directDownloadNetworkTypes = new ArrayList<>();
    int supportedNetwork = config.getDirectDownloadNetworkType();
    // Each bit is tested on its own and the results follow bit order. For example, flags 6 set
    // bits 2 and 4, which give the list [4, 2].
    if ((supportedNetwork & 1) != 0) {
      directDownloadNetworkTypes.add(1);
    }
    if ((supportedNetwork & 2) != 0) {
      directDownloadNetworkTypes.add(4);
    }
    if ((supportedNetwork & 4) != 0) {
      directDownloadNetworkTypes.add(2);
    }
    if ((supportedNetwork & 8) != 0) {
      directDownloadNetworkTypes.add(3);
    }
    if ((supportedNetwork & 0x10) != 0) {
      directDownloadNetworkTypes.add(5);
    }
    if ((supportedNetwork & 0x20) != 0) {
      directDownloadNetworkTypes.add(6);
    }

    // When no bits are set, the array still gets one slot, and that slot is then filled with 4.
    // For example, supportedNetwork 0 yields [4], so the SDK never receives an empty array.
    int[] networkTypes = new int[directDownloadNetworkTypes.isEmpty() ? 1 : directDownloadNetworkTypes.size()];
    for (int i = 0; i < directDownloadNetworkTypes.size(); i++) {
      networkTypes[i] = directDownloadNetworkTypes.get(i);
    }
    if (directDownloadNetworkTypes.isEmpty()) {
      networkTypes[0] = 4;
    }

    TTAdConfig ttAdConfig = new TTAdConfig.Builder()
        .appId(config.getMediaId())
        .appName(config.getMediaName())
        .titleBarTheme(config.getTheme())
        .allowShowNotify(config.isAllowShowNotify())
        .debug(config.isDebug())
        .data(config.getData())
        .directDownloadNetworkType(networkTypes)
        .supportMultiProcess(config.isSupportMultiProcess())
        .customController(new TTCustomController() {

          @Override
          public boolean isCanUsePhoneState() {
            // Each controller method reads config when the SDK calls it, not when the builder
            // runs.
            return config.isCanUsePhoneState();
          }

          @Override
          public String getDevImei() {
            return config.getImei();
          }

          @Override
          public boolean isCanUseLocation() {
            // The coarse WiFi location flag gates location, WiFi state and the MAC address alike.
            return config.isCanUseCoarseWifiLocation();
          }

          @Override
          public LocationProvider getTTLocation() {
            // Returns null when location use is off or the config has no location, leaving the SDK
            // with no position.
            if (!config.isCanUseCoarseWifiLocation()) {
              return null;
            }
            AdapterLocation location = config.getLocation();
            if (location == null) {
              return null;
            }

            return new LocationProvider() {
              @Override
              public double getLatitude() {
                return location.getLatitude();
              }

              @Override
              public double getLongitude() {
                return location.getLongitude();
              }
            };
          }

          @Override
          public boolean alist() {
            return config.isCanGetInstallList();
          }

          @Override
          public boolean isCanUseWriteExternal() {
            return config.isCanUseWriteExternal();
          }

          @Override
          public Map<String, Object> userPrivacyConfig() {
            Map<String, Object> map = new HashMap<>();
            map.put("mcod", "0");
            // motion_info is "1" only when sensor use is allowed, while the other key is always
            // "0".
            map.put("motion_info", config.isCanUseSensor() ? "1" : "0");
            return map;
          }

          @Override
          public String getDevOaid() {
            return config.getOaid();
          }

          @Override
          public IMediationPrivacyConfig getMediationPrivacyConfig() {
            return new MediationPrivacyConfig() {
              @Override
              public boolean isProgrammaticRecommend() {
                // The two flags always stay opposite: enabling personalized ads turns programmatic
                // recommendation on and the limit off.
                return config.isPersonalizedAdEnabled();
              }

              @Override
              public boolean isLimitPersonalAds() {
                return !config.isPersonalizedAdEnabled();
              }

              @Override
              public List<String> getCustomAppList() {
                return Collections.emptyList();
              }

              @Override
              public List<String> getCustomDevImeis() {
                String imei = config.getImei();
                // A null or empty IMEI yields an empty list rather than a list holding an empty
                // value.
                if (TextUtils.isEmpty(imei)) {
                  return Collections.emptyList();
                } else {
                  return Collections.singletonList(imei);
                }
              }
            };
          }

          @Override
          public String getAndroidId() {
            return "";
          }

          @Override
          public boolean isCanUseAndroidId() {
            return config.isCanUseAndroidId();
          }

          @Override
          public boolean isCanUsePermissionRecordAudio() {
            return config.isCanUseRecordAudio();
          }

          @Override
          public boolean isCanUseWifiState() {
            return config.isCanUseCoarseWifiLocation();
          }

          @Override
          public String getMacAddress() {
            // Uses the base class value when coarse WiFi location is allowed, and an empty string
            // otherwise.
            return config.isCanUseCoarseWifiLocation() ? super.getMacAddress() : "";
          }

        })
        .build();

    // init must come before start, and start's callback is the only place where initSuccess
    // changes.
    TTAdSdk.init(context, ttAdConfig);
    TTAdSdk.start(new TTAdSdk.Callback() {
      @Override
      public void success() {
        // The flag is set before the callback is notified, so a load started from onSuccess
        // already sees initialization as done.
        initSuccess.set(true);
        callback.onSuccess();
      }

      @Override
      public void fail(int code, String message) {
        initSuccess.set(false);
        callback.onFailure(code, message);
      }
    });
  }

  @Override
  public void updateGlobalSettings(
      AdapterInitConfig config,
      String downloadExtraInfo,
      String downloadExtraInfoJoined
  ) {
    // The config built here holds only the data string, and the two download-info arguments are
    // not used.
    TTAdSdk.updateAdConfig(
        new TTAdConfig.Builder()
            .data(config.getData())
            .build());
  }
}
