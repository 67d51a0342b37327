/*
 * Connects script-side requests for TapTap Dirichlet rewarded video ads to the SDK and reports
 * every outcome back through JsbBridge as a named event with a JSON string payload. All state is
 * static. handleInit stores the activity and device identifiers, starts the SDK and, on success,
 * creates the shared ad loader. handleLoadRewarded uses that loader and caches the loaded ad.
 * handleShowRewarded attaches listeners to the cached ad and displays it on the UI thread. Calls
 * must follow the order init, then load, then show; out of order, a call sends a failure event.
 * onActivityDestroy releases the ad and resets the init state.
 */
package com.cocos.game;

import android.app.Activity;
import android.util.Log;

import com.cocos.lib.JsbBridge;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.DirichletAdManager;
import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TapTap Dirichlet 激励广告桥接类
 *
 * SDK 初始化走 {@code DirichletSdk.init}，广告加载走
 * {@code DirichletAdNative.loadRewardVideoAd}，展示走 {@code DirichletRewardVideoAd}。
 *
 * 入口：
 *   - handleInit          : 初始化 SDK（可在参数中带 oaid / enableOaid / testImei）
 *   - handleSetOaid       : 设置 OAID（{@code { "oaid": "..." }}）
 *   - handleLoadRewarded  : 加载激励视频广告
 *   - handleShowRewarded  : 展示激励视频广告
 *
 * JS 回调（通过 JsbBridge.sendToScript 发送；data 为 JSON 字符串）：
 *   - taptap_ad_on_init_ok          : SDK 初始化成功 data={success,msg}
 *   - taptap_ad_on_init_failed      : SDK 初始化失败 data={code,msg}
 *   - taptap_ad_on_loaded           : 激励视频广告加载成功 data={adUnitId}
 *   - taptap_ad_on_load_failed      : 加载失败 data={adUnitId,code,msg}
 *   - taptap_ad_on_show             : 广告曝光 data={adUnitId}
 *   - taptap_ad_on_show_failed      : 展示失败 data={adUnitId,code,msg}
 *   - taptap_ad_on_reward           : 奖励发放 data={adUnitId,amount}
 *   - taptap_ad_on_close            : 广告关闭 data={adUnitId, isEnded, reward}
 */
public class TapTapBridge {

    // Dirichlet 接入参数
    private static final String MEDIA_ID = System.getProperty("tapad.mediaId", "YOUR_MEDIA_ID");
    /**
     * MEDIA_ID and MEDIA_KEY are read once, when the class loads, from system properties. MEDIA_ID
     * later goes through toLong, so an unset or non-numeric tapad.mediaId reaches the SDK config
     * as 0.
     */
    private static final String MEDIA_NAME = "弹珠机模拟器";
    private static final String MEDIA_KEY = System.getProperty("tapad.mediaKey", "YOUR_MEDIA_KEY");

    private static final String TAG = "TapTapBridge";
    /**
     * Set by handleInit, read when the loader is created and when an ad is shown, and cleared by
     * onActivityDestroy.
     */
    private static Activity sActivity;
    // sSdkInited: SDK 已成功初始化为 true
    private static boolean sSdkInited = false;
    // sCurrentAdUnitId: 最近一次 load/show 的广告位 ID
    private static String sCurrentAdUnitId = "";
    // sOaid: OAID 设备匿名标识，由 setOaid、init 参数或 MdidHelper 回调设置
    private static volatile String sOaid = "";
    // sTestImei: 测试 IMEI，由 init 参数 testImei 设置
    private static volatile String sTestImei = "";
    // sEnableOaid: 是否调用 MdidHelper 自动获取 OAID
    private static volatile boolean sEnableOaid = false;
    // sRewardVerified: 奖励验证结果，在 onRewardVerify 中更新，onAdClose 中读取
    private static boolean sRewardVerified = false;

    // sAdNative: Dirichlet 广告加载入口，由 DirichletAdManager.createAdNative() 创建
    private static DirichletAdNative sAdNative;
    // sRewardVideoAd: 当前已加载的激励视频广告实例，关闭后置 null
    private static DirichletRewardVideoAd sRewardVideoAd;

    /**
     * Parses the options, records the OAID and test IMEI state, then starts the SDK
     * asynchronously. The result arrives only as taptap_ad_on_init_ok or taptap_ad_on_init_failed,
     * never as a return value.
     */
    public static void handleInit(Activity activity, String paramsJson) {
        sActivity = activity;

        try {
            JSONObject params = parseJson(paramsJson);
            String adUnitId = params.optString("adUnitId", "");
            boolean debugMode = params.optBoolean("debugMode", false);
            // 可选参数：oaid、enableOaid（默认 false）、testImei
            String oaid = params.optString("oaid", "");
            boolean enableOaid = params.optBoolean("enableOaid", false);
            String testImei = params.optString("testImei", "");
            // A missing or empty oaid keeps whatever sOaid already holds. enableOaid and testImei
            // are overwritten on every call, so omitting testImei clears one set earlier.
            if (!oaid.isEmpty()) {
                sOaid = oaid;
            }
            sEnableOaid = enableOaid;
            sTestImei = testImei;

            // The option fields above are refreshed even when this returns early, so a repeat call
            // after success still changes the identifiers the controller reports.
            if (sSdkInited) {
                // 幂等：重复 init 直接回调成功，不会重新 init SDK
                Log.i(TAG, "SDK already initialized, skip");
                sendToScript("taptap_ad_on_init_ok", jsonOk("already initialized"));
                return;
            }

            Log.i(TAG, "Initializing Dirichlet mediation SDK, debugMode=" + debugMode
                    + " adUnitId=" + adUnitId
                    + " oaid=" + (sOaid.isEmpty() ? "<none>" : "<provided>")
                    + " enableOaid=" + sEnableOaid
                    + " testImei=" + (sTestImei.isEmpty() ? "<none>" : "<provided>"));

            // MdidHelper 仅在显式开启 enableOaid 时运行
            if (sEnableOaid) {
                // Throwable rather than Exception is caught, so a class-loading error from the
                // OAID helper is only logged and SDK initialization continues.
                try {
                    MdidHelper.init(activity.getApplicationContext(), newOaid -> applyOaid(newOaid));
                } catch (Throwable mdidErr) {
                    Log.e(TAG, "MdidHelper.init failed (MSA SDK 未集成？)", mdidErr);
                }
            } else {
                Log.i(TAG, "MSA OAID auto-fetch disabled (enableOaid=false)");
            }

            // toLong turns the media ID text into a number: "123" gives 123, while text that does
            // not parse gives 0.
            DirichletAdConfig config = new DirichletAdConfig.Builder()
                    .withMediaId(toLong(MEDIA_ID))
                    .withMediaName(MEDIA_NAME)
                    .withMediaKey(MEDIA_KEY)
                    .enableDebug(debugMode)
                    .withCustomController(new DirichletAdCustomController() {
                        @Override
                        public String getDevImei() {
                            // The controller reads the volatile fields each time it is called. It
                            // therefore reports the latest values set by handleInit, handleSetOaid
                            // or applyOaid, not the values present when the config was built.
                            return sTestImei;
                        }

                        @Override
                        public String getDevOaid() {
                            return sOaid;
                        }
                    })
                    .build();

            DirichletSdk.init(activity.getApplicationContext(), config, new DirichletSdk.InitListener() {
                @Override
                public void onInitSuccess() {
                    Log.i(TAG, "DirichletSdk init success");
                    // The flag is set before the loader is created, and handleLoadRewarded
                    // requires both the flag and a non-null sAdNative. createAdNative receives the
                    // current sActivity field, not the activity argument.
                    sSdkInited = true;
                    // init 成功后立即创建 AdNative
                    sAdNative = DirichletAdManager.get().createAdNative(sActivity);
                    sendToScript("taptap_ad_on_init_ok", jsonOk("init success"));
                }

                @Override
                public void onInitFail(int code, String message) {
                    Log.e(TAG, "DirichletSdk init failed: code=" + code + " msg=" + message);
                    // 初始化失败保持未初始化状态；后续 load 会检测此标志并立即回调失败
                    sSdkInited = false;
                    sendToScript("taptap_ad_on_init_failed", jsonError(code, message));
                }
            });

        } catch (Exception e) {
            // Only exceptions thrown synchronously while reading options, building the config or
            // calling DirichletSdk.init reach here, and they are reported with code -1. SDK-side
            // failures arrive through onInitFail instead.
            Log.e(TAG, "init failed", e);
            sendToScript("taptap_ad_on_init_failed", jsonError(-1, "init exception: " + e.getMessage()));
        }
    }

    /**
     * Requires a successful handleInit. The outcome is reported only as taptap_ad_on_loaded or
     * taptap_ad_on_load_failed.
     */
    public static void handleLoadRewarded(String paramsJson) {
        try {
            JSONObject params = parseJson(paramsJson);
            String adUnitId = params.optString("adUnitId", "");
            // Stored so the outer catch can name the unit. The callbacks below use the local
            // adUnitId, so two overlapping loads each report their own ID.
            sCurrentAdUnitId = adUnitId;

            if (!sSdkInited || sAdNative == null) {
                Log.w(TAG, "loadRewarded: SDK not initialized");
                sendToScript("taptap_ad_on_load_failed",
                        jsonLoadFailed(adUnitId, -1, "sdk not initialized"));
                return;
            }

            Log.i(TAG, "loadRewarded: adUnitId=" + adUnitId);

            // A non-numeric adUnitId becomes space ID 0 through toLong; for example, "abc"
            // requests space 0 after a warning.
            DirichletAdRequest request = new DirichletAdRequest.Builder()
                    .withSpaceId(toLong(adUnitId))
                    .build();

            sAdNative.loadRewardVideoAd(request, new DirichletAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "load onError: code=" + code + " msg=" + message);
                    sendToScript("taptap_ad_on_load_failed",
                            jsonLoadFailed(adUnitId, code, message));
                }

                @Override
                public void onRewardVideoAdLoad(DirichletRewardVideoAd ad) {
                    Log.i(TAG, "onRewardVideoAdLoad: 广告加载成功");
                    // Replaces any previously cached ad. handleShowRewarded shows whatever this
                    // field holds without comparing ad unit IDs.
                    sRewardVideoAd = ad;
                    sendToScript("taptap_ad_on_loaded", jsonAdUnit(adUnitId));
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "loadRewarded exception", e);
            sendToScript("taptap_ad_on_load_failed",
                    jsonLoadFailed(sCurrentAdUnitId, -1, "load exception"));
        }
    }

    /**
     * 写入 OAID。
     */
    public static void handleSetOaid(String paramsJson) {
        // Unlike handleInit, a missing or empty oaid is written through and clears the stored
        // value. Malformed JSON parses to an empty object, so it also clears the value.
        try {
            JSONObject params = parseJson(paramsJson);
            String oaid = params.optString("oaid", "");
            sOaid = oaid;
            Log.i(TAG, "setOaid: " + (oaid.isEmpty() ? "<cleared>" : "<updated>"));
        } catch (Exception e) {
            Log.e(TAG, "setOaid exception", e);
        }
    }

    /**
     * Must follow a taptap_ad_on_loaded event. The method returns once the display is scheduled,
     * and results arrive later as show, reward, close or show_failed events.
     */
    public static void handleShowRewarded(String paramsJson) {
        try {
            JSONObject params = parseJson(paramsJson);
            String adUnitId = params.optString("adUnitId", "");
            sCurrentAdUnitId = adUnitId;
            // Reset on every show, so a close that comes without an onRewardVerify reports isEnded
            // and reward as false instead of the previous ad's result.
            sRewardVerified = false;

            // isValid is checked as well as null, so a cached ad that the SDK reports as unusable
            // fails here without being shown.
            if (sRewardVideoAd == null || !sRewardVideoAd.isValid()) {
                Log.w(TAG, "showRewarded: ad not loaded or invalid");
                sendToScript("taptap_ad_on_show_failed",
                        jsonShowFailed(adUnitId, -1, "ad not loaded or invalid"));
                return;
            }

            if (sActivity == null) {
                Log.w(TAG, "showRewarded: activity is null");
                sendToScript("taptap_ad_on_show_failed",
                        jsonShowFailed(adUnitId, -1, "activity is null"));
                return;
            }

            // 捕获 show 当刻的广告引用，所有后续回调闭包都用它，
            // 避免 onAdClose 清掉之后新加载的广告
            final DirichletRewardVideoAd rewardAd = sRewardVideoAd;
            Log.i(TAG, "showRewarded: adUnitId=" + adUnitId);

            // The listener is attached before the UI-thread display is scheduled, so it is already
            // in place when showRewardVideoAd runs.
            rewardAd.setRewardAdInteractionListener(new DirichletRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "onAdShow: 广告曝光展示");
                    sendToScript("taptap_ad_on_show", jsonAdUnit(adUnitId));
                }

                @Override
                public void onAdClose() {
                    // The close payload reads the shared sRewardVerified. After an onRewardVerify
                    // with verify true, it is adUnitId with isEnded true and reward true.
                    Log.i(TAG, "onAdClose: 广告关闭, rewardVerified=" + sRewardVerified);
                    // isEnded 与 reward 均取奖励验证结果
                    sendToScript("taptap_ad_on_close",
                            jsonClose(adUnitId, sRewardVerified, sRewardVerified));

                    // 关闭即 destroy；仅当与 rewardAd 引用一致时清空缓存
                    rewardAd.destroy();
                    // If a load finished while this ad was on screen, sRewardVideoAd already holds
                    // the new ad and is left as it is.
                    if (sRewardVideoAd == rewardAd) {
                        sRewardVideoAd = null;
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "onAdClick: 广告被点击");
                }

                @Override
                public void onRewardVerify(boolean verify, int rewardAmount, String rewardName,
                                           int code, String msg) {
                    Log.i(TAG, "onRewardVerify: verify=" + verify +
                            " amount=" + rewardAmount + " name=" + rewardName +
                            " code=" + code + " msg=" + msg);
                    // 记录验证结果供 onAdClose 使用；验证成功立刻通知奖励
                    sRewardVerified = verify;
                    // A failed verification sends no reward event; the false result appears only
                    // in the close payload.
                    if (verify) {
                        sendToScript("taptap_ad_on_reward", jsonReward(adUnitId, rewardAmount));
                    }
                }
            });

            // The display runs on the UI thread, and the runnable reads sActivity when it runs. An
            // exception there is reported here, because the outer catch has already returned by
            // then.
            sActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        rewardAd.showRewardVideoAd(sActivity);
                    } catch (Exception e) {
                        Log.e(TAG, "showRewardVideoAd exception", e);
                        sendToScript("taptap_ad_on_show_failed",
                                jsonShowFailed(adUnitId, -1, "show exception: " + e.getMessage()));
                    }
                }
            });

        } catch (Exception e) {
            // This catch covers parsing and listener setup on the calling thread. It reports
            // sCurrentAdUnitId, which was set at the top of the method.
            Log.e(TAG, "showRewarded exception", e);
            sendToScript("taptap_ad_on_show_failed",
                    jsonShowFailed(sCurrentAdUnitId, -1, "show exception"));
        }
    }

    /**
     * Each json helper builds a fresh object and swallows JSONException. A put that fails
     * therefore leaves the keys added before it, and the helper still returns a JSON object
     * string.
     */
    private static String jsonAdUnit(String adUnitId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("adUnitId", adUnitId);
        } catch (JSONException ignored) {
        }
        return obj.toString();
    }

    /**
     * isEnded and reward are separate parameters, but onAdClose passes the same verification
     * result for both. For example, jsonClose("1001", false, false) gives adUnitId "1001" with
     * both flags false.
     */
    private static String jsonClose(String adUnitId, boolean isEnded, boolean reward) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("adUnitId", adUnitId);
            obj.put("isEnded", isEnded);
            obj.put("reward", reward);
        } catch (JSONException ignored) {
        }
        return obj.toString();
    }

    private static String jsonError(int code, String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", code);
            obj.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return obj.toString();
    }

    private static String jsonLoadFailed(String adUnitId, int code, String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("adUnitId", adUnitId);
            obj.put("code", code);
            obj.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return obj.toString();
    }

    /**
     * success is always true. msg tells a fresh init apart from an already-initialized one.
     */
    private static String jsonOk(String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("success", true);
            obj.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return obj.toString();
    }

    private static String jsonReward(String adUnitId, int amount) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("adUnitId", adUnitId);
            obj.put("amount", amount);
        } catch (JSONException ignored) {
        }
        return obj.toString();
    }

    private static String jsonShowFailed(String adUnitId, int code, String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("adUnitId", adUnitId);
            obj.put("code", code);
            obj.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return obj.toString();
    }

    /**
     * Activity 销毁时释放广告资源
     */
    public static void onActivityDestroy() {
        // Destroys the cached ad, then clears the loader, activity and flags, so a later
        // handleInit runs DirichletSdk.init again. sOaid, sTestImei, sEnableOaid and
        // sCurrentAdUnitId keep their values.
        Log.i(TAG, "onActivityDestroy: cleaning up");
        try {
            if (sRewardVideoAd != null) {
                sRewardVideoAd.destroy();
                sRewardVideoAd = null;
            }
        } catch (Exception e) {
            Log.w(TAG, "destroy rewardVideoAd failed", e);
        }

        // 重置状态，防止 destroy 后继续调用 sAdNative
        sAdNative = null;
        sActivity = null;
        // While this flag is false, every load fails at once with "sdk not initialized" until init
        // succeeds again.
        sSdkInited = false;
        sRewardVerified = false;
    }

    /**
     * Null, empty and malformed input all yield an empty object, so the handlers fall back to
     * their optX defaults. For example, parseJson("{bad") leads to adUnitId "".
     */
    private static JSONObject parseJson(String json) {
        if (json == null || json.isEmpty()) return new JSONObject();
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.w(TAG, "parseJson failed: " + json, e);
            return new JSONObject();
        }
    }

    private static void sendToScript(String eventName, String jsonData) {
        Log.d(TAG, "sendToScript: " + eventName + " arg=" + jsonData);
        // Every event passes through here, so each is logged at debug level with its payload
        // before going to the script side.
        JsbBridge.sendToScript(eventName, jsonData);
    }

    /**
     * Returns 0 for null, empty or unparsable text. For example, "42" gives 42, "" gives 0 without
     * a warning, and "12a" gives 0 with a warning. Digits beyond the long range also fail to parse
     * and give 0.
     */
    private static long toLong(String s) {
        if (s == null || s.isEmpty()) return 0;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            Log.w(TAG, "toLong: cannot parse '" + s + "' as long, returning 0");
            return 0;
        }
    }

    /**
     * 把外部提供的 OAID 写入 sOaid 字段。
     * handleInit 中由 MdidHelper 回调调用。
     */
    static void applyOaid(String oaid) {
        // Null becomes an empty string, so getDevOaid never returns null from this path; an empty
        // value clears the stored OAID.
        sOaid = (oaid == null) ? "" : oaid;
        Log.i(TAG, "applyOaid: " + (sOaid.isEmpty() ? "<empty>" : "<updated>"));
    }
}
