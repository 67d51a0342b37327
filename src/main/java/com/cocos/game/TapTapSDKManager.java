/*
 * Bridges a Cocos JS layer to the TapTap Android SDK. JS calls handleEvent with a taptap_sdk_*
 * event name and a flat JSON argument string, a switch passes it to one handler, and each handler
 * calls the SDK and sends its result back through JsbBridge.sendToScript as a hand-built JSON
 * string under a taptap_sdk_on_* event. All state is static and shared: the current Activity, the
 * initialized flag, a bounded queue of tracking events, and a flag for the achievement callback.
 * Init must come first: until its success callback sets initialized, every event except init and
 * track_event is answered with taptap_sdk_on_error, and queued track events are replayed once init
 * succeeds. Arguments are read by a small flat-object parser, while track events are parsed with
 * org.json.
 */
package com.cocos.game;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.cocos.lib.JsbBridge;
import com.taptap.sdk.achievement.TapAchievementCallback;
import com.taptap.sdk.achievement.TapTapAchievement;
import com.taptap.sdk.achievement.TapTapAchievementResult;
import com.taptap.sdk.cloudsave.ArchiveData;
import com.taptap.sdk.cloudsave.ArchiveMetadata;
import com.taptap.sdk.cloudsave.TapTapCloudSave;
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapLanguage;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.initializer.api.TapInitCallback;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard;
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.rep.TapTapRep;
import com.taptap.sdk.rep.internal.TapRepResultCallback;
import com.taptap.sdk.review.TapTapReview;
import com.taptap.sdk.share.TapTapShareBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TapTap SDK 插件桥接层（Java 侧）。
 *
 * 所有接入点统一走 {@link #handleEvent}，用 switch 分发各 action。
 *
 * 响应消息统一通过 {@link JsbBridge#sendToScript} 发回到 JS 侧，消息体为 JSON 字符串。
 */
public class TapTapSDKManager {

    private static final String TAG = "TapTapSDKManager";

    /** 当前 activity，由 {@link #setActivity} 或 {@link #handleEvent} 注入 */
    private static Activity activity;

    /** SDK 是否已经完成 TapTapSdk.init 初始化 */
    private static volatile boolean initialized = false;

    /** 未初始化前暂存的 TapDB 事件；onInitSuccess 后自动补投。 */
    private static final int MAX_PENDING_TRACK_EVENTS = 200;
    /**
     * A synchronized list because handleEvent adds to it and the init success callback drains it;
     * flushPendingTrackEvents copies and clears it under the same lock, so an event added between
     * the copy and the clear is not lost.
     */
    private static final List<String> pendingTrackEvents =
            Collections.synchronizedList(new ArrayList<String>());

    /** 默认 ClientId / ClientToken（用户未传 clientId / clientToken 时使用） */
    private static final String DEFAULT_CLIENT_ID = "YOUR_TAPTAP_CLIENT_ID";
    /**
     * handleInit uses these when the arguments omit clientId or clientToken or give them as empty
     * strings; each field falls back on its own.
     */
    private static final String DEFAULT_CLIENT_TOKEN = "YOUR_TAPTAP_CLIENT_TOKEN";

    /** 标记成就通知回调是否已向 SDK 注册（只注册一次） */
    private static boolean achievementCallbackRegistered = false;

    /**
     * 入口：JS 发送事件后调用进来。
     *
     * @return 当事件名匹配 taptap_sdk_* 前缀时为 true，用于表示消费完毕
     */
    public static boolean handleEvent(Activity activity, String eventName, String jsonArgs) {
        // A null activity keeps the previously stored one instead of clearing it.
        if (activity != null) {
            // 同步更新一次，确保拿到最新 activity
            TapTapSDKManager.activity = activity;
        }

        // Events outside the taptap_sdk_ namespace return false so the caller can route them
        // elsewhere; every name inside it returns true, including unknown names and handlers that
        // fail.
        if (eventName == null || !eventName.startsWith("taptap_sdk_")) {
            return false;
        }

        // 未初始化时只允许 init 与 trackEvent 通过；其余事件返回错误
        if (!initialized && !"taptap_sdk_init".equals(eventName)
                && !"taptap_sdk_track_event".equals(eventName)) {
            Log.w(TAG, eventName + " ignored: SDK not initialized");
            sendScriptEvent("taptap_sdk_on_error",
                    "{\"action\":\"" + eventName + "\",\"msg\":\"SDK 未初始化\"}");
            // Returns true because the event was consumed, even though no handler ran.
            return true;
        }

        // Any Throwable from a handler, including the JSONException declared by handleLogin or
        // runtime errors from the SDK, becomes taptap_sdk_on_error with the message escaped; a
        // null message is sent as the text null through String.valueOf.
        try {
            switch (eventName) {
                // ----- 基础 -----
                case "taptap_sdk_init":                     handleInit(jsonArgs); break;
                case "taptap_sdk_track_event":              handleTrackEvent(jsonArgs); break;

                // ----- 登录 -----
                case "taptap_sdk_login":                    handleLogin(jsonArgs); break;
                case "taptap_sdk_logout":                   handleLogout(); break;
                case "taptap_sdk_get_account":              handleGetAccount(); break;

                // ----- 合规 -----
                case "taptap_sdk_compliance":               handleCompliance(); break;

                // ----- 云存档 -----
                case "taptap_sdk_cloudsave_list":           handleCloudSaveList(); break;
                case "taptap_sdk_cloudsave_create":         handleCloudSaveCreate(jsonArgs); break;
                case "taptap_sdk_cloudsave_update":         handleCloudSaveUpdate(jsonArgs); break;
                case "taptap_sdk_cloudsave_delete":         handleCloudSaveDelete(jsonArgs); break;
                case "taptap_sdk_cloudsave_get":            handleCloudSaveGetData(jsonArgs); break;

                // ----- 成就 -----
                case "taptap_sdk_achievement_unlock":       handleAchievementUnlock(jsonArgs); break;
                case "taptap_sdk_achievement_increment":    handleAchievementIncrement(jsonArgs); break;
                case "taptap_sdk_achievement_show":         handleAchievementShow(); break;

                // ----- 排行榜 -----
                case "taptap_sdk_leaderboard_show":         handleLeaderboardShow(jsonArgs); break;
                case "taptap_sdk_leaderboard_submit":       handleLeaderboardSubmit(jsonArgs); break;

                // ----- UI -----
                case "taptap_sdk_share":                    handleShare(jsonArgs); break;
                case "taptap_sdk_review":                   handleReview(); break;
                case "taptap_sdk_rep":                      handleRep(jsonArgs); break;

                // Unknown taptap_sdk_ names are only logged, and JS gets no reply.
                default:
                    Log.w(TAG, "Unknown action: " + eventName);
                    break;
            }
        } catch (Throwable e) {
            Log.e(TAG, "handleEvent " + eventName + " failed", e);
            sendScriptEvent("taptap_sdk_on_error",
                    "{\"action\":\"" + eventName + "\",\"msg\":\""
                            + escape(String.valueOf(e.getMessage())) + "\"}");
        }
        return true;
    }

    // =====================================================================
    // handler 实现
    // =====================================================================

    /**
     * 初始化 TapTap SDK（调用 {@code TapTapSdk.init(Context, TapTapSdkOptions)}）。
     *
     * 入参 JSON（来自 JS 侧）:
     * { clientId, clientToken, region ("CN"/"GLOBAL"), gameVersion, enableLog ("true"/"false"), portrait ("true"/"false") }
     */
    private static void handleInit(String jsonArgs) {
        // Reports through the same taptap_sdk_on_init_failed event that the SDK failure callback
        // uses, not through on_error.
        if (activity == null) {
            Log.e(TAG, "handleInit: activity is null");
            sendScriptEvent("taptap_sdk_on_init_failed", "{\"msg\":\"activity is null\"}");
            return;
        }

        // Starts from defaults, and parsing overwrites each field on its own, so an empty clientId
        // keeps the default while region and gameVersion are still read.
        String clientId = DEFAULT_CLIENT_ID;
        String clientToken = DEFAULT_CLIENT_TOKEN;
        // 0 = CN, 1 = GLOBAL
        int region = 0;
        String gameVersion = null;

        if (jsonArgs != null && !jsonArgs.isEmpty()) {
            try {
                String cid = getString(jsonArgs, "clientId");
                String ctoken = getString(jsonArgs, "clientToken");
                if (cid != null && !cid.isEmpty()) {
                    clientId = cid;
                }
                if (ctoken != null && !ctoken.isEmpty()) {
                    clientToken = ctoken;
                }
                String r = getString(jsonArgs, "region");
                // Any region other than GLOBAL (case-insensitive), including a missing one, maps
                // to 0 (CN); for example "global" gives 1 and "US" gives 0.
                region = "GLOBAL".equalsIgnoreCase(r) ? 1 : 0;
                String version = getString(jsonArgs, "gameVersion");
                if (version != null && !version.isEmpty()) {
                    gameVersion = version;
                }
                // 这两个字段目前读取后未使用
                String enableLog = getString(jsonArgs, "enableLog");
                String portrait = getString(jsonArgs, "portrait");
                "false".equalsIgnoreCase(enableLog);
                "false".equalsIgnoreCase(portrait);
            } catch (Throwable e) {
                // A failure keeps any values assigned before it, so the result can mix parsed
                // fields and defaults.
                Log.w(TAG, "parse init args failed, use defaults", e);
            }
        }

        // Logs the client id and region code but not the token.
        Log.i(TAG, "TapTapSdk.init clientId=" + clientId + " region=" + region);
        // Positional arguments: client id, token, region code, game version, then false, automatic
        // language and 0, whose meaning TapTapSdkOptions defines.
        TapTapSdkOptions options = new TapTapSdkOptions(
                clientId,
                clientToken,
                region,
                gameVersion,
                false,
                TapTapLanguage.AUTO,
                0
        );

        // Registered before init is called so a result cannot arrive before a listener exists;
        // each call to handleInit adds one more callback.
        TapTapSdk.addInitCallback(new TapInitCallback() {
            @Override
            public void onInitSuccess() {
                Log.i(TAG, "TapTap SDK init success");
                // Set before the flush so that track events arriving from now on go straight to
                // submitTrackEvent instead of the queue.
                initialized = true;
                flushPendingTrackEvents();
                // Achievement notifications are hooked only after a successful init, and at most
                // once, guarded by achievementCallbackRegistered.
                registerAchievementCallbackIfNeeded();
                sendScriptEvent("taptap_sdk_on_init_ok", "{}");
            }

            @Override
            public void onInitFail(int code, String msg) {
                Log.e(TAG, "TapTap SDK init fail code=" + code + " msg=" + msg);
                sendScriptEvent("taptap_sdk_on_init_failed",
                        "{\"code\":" + code + ",\"msg\":\"" + escape(msg) + "\"}");
            }
        });

        // Passes the application context rather than the Activity itself.
        TapTapSdk.init(activity.getApplicationContext(), options);
    }

    /** 上报 TapDB 事件；未初始化时先入队。 */
    private static void handleTrackEvent(String jsonArgs) {
        // Empty arguments are dropped even before init, so they never take a queue slot.
        if (jsonArgs == null || jsonArgs.isEmpty()) {
            Log.w(TAG, "trackEvent skipped: empty arg");
            return;
        }
        if (!initialized) {
            // The queue holds at most 200 raw strings, so the 201st event before init is only
            // logged and discarded; events are stored unparsed, so malformed JSON is detected only
            // when it is submitted.
            if (pendingTrackEvents.size() < MAX_PENDING_TRACK_EVENTS) {
                pendingTrackEvents.add(jsonArgs);
                Log.i(TAG, "trackEvent queued until init: " + jsonArgs);
            } else {
                Log.w(TAG, "trackEvent dropped: pending queue full");
            }
            return;
        }

        submitTrackEvent(jsonArgs);
    }

    /**
     * 调用 {@code TapTapLogin.loginWithScopes(activity, scopes, callback)}。
     * scopes 从 JSON 参数解析，缺失时默认 [public_profile]。
     */
    private static void handleLogin(String jsonArgs) throws JSONException {
        // Without an Activity the login cannot start, and JS gets the fail event directly.
        if (activity == null) {
            sendScriptEvent("taptap_sdk_on_login_fail", "{\"msg\":\"activity is null\"}");
            return;
        }

        // 解析 scopes 参数：{"scopes":["public_profile"]}，缺失时使用默认值
        String[] scopes = null;
        // Scopes are found by text search rather than simpleJsonParse because the value is an
        // array: from the first [ after "scopes" to the next ], split on commas and strip quotes.
        // Example: {"scopes":["public_profile", "x"]} gives [public_profile, x], while [] or [""]
        // leaves scopes null and falls back to public_profile.
        if (jsonArgs != null && jsonArgs.contains("\"scopes\"")) {
            int idx = jsonArgs.indexOf("\"scopes\"");
            int start = jsonArgs.indexOf('[', idx);
            int end = jsonArgs.indexOf(']', start);
            if (start >= 0 && end > start) {
                String arrayContent = jsonArgs.substring(start + 1, end);
                // 简单分割逗号并去引号
                List<String> parsed = new ArrayList<>();
                for (String s : arrayContent.split(",")) {
                    String clean = s.trim().replace("\"", "");
                    if (!clean.isEmpty()) {
                        parsed.add(clean);
                    }
                }
                if (!parsed.isEmpty()) {
                    scopes = parsed.toArray(new String[0]);
                }
            }
        }
        if (scopes == null || scopes.length == 0) {
            scopes = new String[] { "public_profile" };
        }

        Log.i(TAG, "login scopes: " + Arrays.toString(scopes));

        // handleLoginSuccess is not an SDK override; it is reached only through onSuccess, which
        // casts the generic Object result to TapTapAccount.
        TapTapLogin.loginWithScopes(activity, scopes, new TapTapCallback() {
            public void handleLoginSuccess(TapTapAccount t) {
                Log.i(TAG, "login success: " + (t != null ? t.getName() : "null"));
                // The TapDB user id is set before the success event is sent to JS.
                setTapDbUserId(t);
                sendScriptEvent("taptap_sdk_on_login_success", accountToJson(t));
            }

            @Override
            public void onCancel() {
                Log.w(TAG, "login cancelled by user");
                sendScriptEvent("taptap_sdk_on_login_cancel", "{}");
            }

            @Override
            public void onFail(TapTapException error) {
                // A null exception is reported as "unknown"; a null message becomes an empty
                // string through escape.
                String msg = (error != null ? error.getMessage() : "unknown");
                Log.e(TAG, "login fail: " + msg);
                sendScriptEvent("taptap_sdk_on_login_fail",
                        "{\"msg\":\"" + escape(msg) + "\"}");
            }

            @Override
            public void onSuccess(Object o) {
                handleLoginSuccess((TapTapAccount) o);
            }
        });
    }

    /**
     * SDK logout runs first, and any exception it throws goes to handleEvent's on_error path; a
     * failure in TapDB clearUser is only logged and does not stop taptap_sdk_on_logout.
     */
    private static void handleLogout() {
        TapTapLogin.logout();

        try {
            TapTapEvent.clearUser();
            Log.i(TAG, "TapDB clearUser success");
        } catch (Throwable e) {
            Log.e(TAG, "TapDB clearUser failed", e);
        }

        sendScriptEvent("taptap_sdk_on_logout", "{}");
    }

    /**
     * When no account is logged in, the payload is the JSON literal null, produced by
     * accountToJson.
     */
    private static void handleGetAccount() {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        sendScriptEvent("taptap_sdk_on_account", accountToJson(account));
    }

    /**
     * 接入合规流程：注册合规结果回调后调用 {@code TapTapCompliance.startup(activity, userIdentifier)}。
     *
     * userIdentifier：当前 TapTap 账号的 openId；未登录时传空串。
     */
    private static void handleCompliance() {
        // Without an Activity, JS gets code -1 under the normal compliance event name.
        if (activity == null) {
            sendScriptEvent("taptap_sdk_on_compliance",
                    "{\"code\":-1,\"msg\":\"activity is null\"}");
            return;
        }

        // 注册合规结果回调
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int code, java.util.Map params) {
                Log.i(TAG, "compliance result code=" + code + " params=" + params);
                // params is a raw Map; mapToJson writes an empty object for a null map.
                sendScriptEvent("taptap_sdk_on_compliance",
                        "{\"code\":" + code + ",\"params\":" + mapToJson(params) + "}");
            }
        });

        // 使用当前账号 openId 作为用户标识；若未登录则传空串
        String userId = "";
        // With no current account the identifier stays an empty string; otherwise getOpenId's
        // value is passed as returned.
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account != null) {
            userId = account.getOpenId();
        }

        // A new result callback is registered on every call before startup is invoked.
        TapTapCompliance.startup(activity, userId);
    }

    // =====================================================================  云存档 handlers
    /**
     * 获取云存档列表。
     * 响应事件：taptap_sdk_on_cloudsave_list，参数：{"ok":true,"list":[{archiveId,name,playtime}...]}
     */
    private static void handleCloudSaveList() {
        // The list arrives in onArchiveListResult of the shared callback and is sent as
        // taptap_sdk_on_cloudsave_list.
        TapTapCloudSave.getArchiveList(makeRequestCallback("cloudsave_list"));
    }

    /**
     * 创建云存档。
     * JS 传入：{name, summary, extra, playtime, dataFilePath, coverFilePath}
     */
    private static void handleCloudSaveCreate(String jsonArgs) {
        // Missing name, summary or extra become empty strings and playtime becomes 0 through
        // parseArchiveMetadata; the file paths are passed as read, null when absent.
        ArchiveMetadata meta = parseArchiveMetadata(jsonArgs);
        String dataFilePath = getString(jsonArgs, "dataFilePath");
        String coverFilePath = getString(jsonArgs, "coverFilePath");
        TapTapCloudSave.createArchive(meta, dataFilePath, coverFilePath,
                makeRequestCallback("cloudsave_create"));
    }

    /** 更新云存档。 */
    private static void handleCloudSaveUpdate(String jsonArgs) {
        // The archive is chosen by the uuid key, while list and create replies expose the same
        // value under archiveId.
        String uuid = getString(jsonArgs, "uuid");
        ArchiveMetadata meta = parseArchiveMetadata(jsonArgs);
        String dataFilePath = getString(jsonArgs, "dataFilePath");
        String coverFilePath = getString(jsonArgs, "coverFilePath");
        TapTapCloudSave.updateArchive(uuid, meta, dataFilePath, coverFilePath,
                makeRequestCallback("cloudsave_update"));
    }

    /** 删除云存档。 */
    private static void handleCloudSaveDelete(String jsonArgs) {
        String uuid = getString(jsonArgs, "uuid");
        TapTapCloudSave.deleteArchive(uuid, makeRequestCallback("cloudsave_delete"));
    }

    /**
     * 获取云存档数据。
     * 响应事件：taptap_sdk_on_cloudsave_get，参数：{"ok":true,"data":"<base64字符串>"}
     */
    private static void handleCloudSaveGetData(String jsonArgs) {
        String uuid = getString(jsonArgs, "uuid");
        // The bytes come back in onArchiveDataResult and reach JS as Base64.
        TapTapCloudSave.getArchiveData(uuid, "", makeRequestCallback("cloudsave_get"));
    }

    /** 通用云存档回调，按 action 区分事件名 */
    private static TapCloudSaveRequestCallback makeRequestCallback(final String action) {
        // One callback type serves every cloud-save call, and action only names the reply event.
        // makeRequestCallback("cloudsave_get") turns onArchiveDataResult into
        // taptap_sdk_on_cloudsave_get, and turns a cover result into
        // taptap_sdk_on_cloudsave_get_cover.
        return new TapCloudSaveRequestCallback() {
            @Override
            public void onArchiveDeleted(ArchiveData data) {
                sendScriptEvent("taptap_sdk_on_" + action,
                        "{\"ok\":true,\"data\":" + archiveToJson(data) + "}");
            }

            @Override
            public void onArchiveListResult(List list) {
                // Builds the array by hand, with a comma before every element but the first; a
                // null list gives an empty array, and each element is cast to ArchiveData.
                StringBuilder sb = new StringBuilder("{\"ok\":true,\"list\":[");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i > 0) {
                            sb.append(",");
                        }
                        sb.append(archiveToJson((ArchiveData) list.get(i)));
                    }
                }
                sb.append("]}");
                sendScriptEvent("taptap_sdk_on_" + action, sb.toString());
            }

            @Override
            public void onArchiveCreated(ArchiveData data) {
                sendScriptEvent("taptap_sdk_on_" + action,
                        "{\"ok\":true,\"data\":" + archiveToJson(data) + "}");
            }

            @Override
            public void onArchiveDataResult(byte[] bytes) {
                // 返回 byte[]，编码为 Base64 字符串让 JS 侧解码
                String b64 = (bytes != null)
                        ? Base64.encodeToString(bytes, Base64.NO_WRAP) : "";
                // NO_WRAP keeps the Base64 on one line with no newline characters, so it can sit
                // inside a JSON string unescaped; null bytes give an empty string.
                sendScriptEvent("taptap_sdk_on_" + action,
                        "{\"ok\":true,\"data\":\"" + b64 + "\"}");
            }

            @Override
            public void onArchiveCoverResult(byte[] bytes) {
                String b64 = (bytes != null)
                        ? Base64.encodeToString(bytes, Base64.NO_WRAP) : "";
                sendScriptEvent("taptap_sdk_on_" + action + "_cover",
                        "{\"ok\":true,\"cover\":\"" + b64 + "\"}");
            }

            @Override
            public void onArchiveUpdated(ArchiveData data) {
                sendScriptEvent("taptap_sdk_on_" + action,
                        "{\"ok\":true,\"data\":" + archiveToJson(data) + "}");
            }

            @Override
            public void onRequestError(int code, String msg) {
                // Errors use the same event name as success and are told apart by ok:false.
                sendScriptEvent("taptap_sdk_on_" + action,
                        "{\"ok\":false,\"code\":" + code
                                + ",\"msg\":\"" + escape(msg) + "\"}");
            }
        };
    }

    // =====================================================================  成就 handlers
    private static void handleAchievementUnlock(String jsonArgs) {
        // A missing id ends silently; this handler sends no reply, and results come only through
        // the achievement callback registered after init.
        String id = getString(jsonArgs, "id");
        if (id == null) return;
        TapTapAchievement.unlock(id);
    }

    private static void handleAchievementIncrement(String jsonArgs) {
        String id = getString(jsonArgs, "id");
        // step defaults to 1 when it is missing or not an integer, for example "abc" gives 1.
        int steps = getInt(jsonArgs, "step", 1);
        if (id == null) return;
        TapTapAchievement.increment(id, steps);
    }

    /**
     * Sends no reply to JS.
     */
    private static void handleAchievementShow() {
        // 打开 SDK 自带的成就列表界面
        TapTapAchievement.showAchievements();
    }

    // =====================================================================  排行榜 handlers
    private static void handleLeaderboardShow(String jsonArgs) {
        // Returns silently without an Activity; a missing leaderboardId is passed on as null,
        // while a missing userId becomes an empty string.
        if (activity == null) return;
        String id = getString(jsonArgs, "leaderboardId");
        String userId = getString(jsonArgs, "userId");
        if (userId == null) userId = "";
        TapTapLeaderboard.openLeaderboard(activity, id, userId);
    }

    /**
     * 提交分数。事件参数：{"leaderboardId":"...", "score":123}
     */
    private static void handleLeaderboardSubmit(String jsonArgs) {
        String leaderboardId = getString(jsonArgs, "leaderboardId");
        // score defaults to 0 when absent or not parseable as a long, so a malformed score submits
        // 0 rather than raising an error.
        long score = getLong(jsonArgs, "score", 0L);

        List<SubmitScoresRequest.ScoreItem> scores = new ArrayList<>();
        scores.add(new SubmitScoresRequest.ScoreItem(leaderboardId, score));

        TapTapLeaderboard.submitScores(scores, new ITapTapLeaderboardResponseCallback() {
            // Reached only through onSuccess below, which casts the generic result; the response
            // content is not forwarded, only ok:true.
            public void handleSubmitSuccess(SubmitScoresResponse successResponse) {
                sendScriptEvent("taptap_sdk_on_leaderboard_submit", "{\"ok\":true}");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                sendScriptEvent("taptap_sdk_on_leaderboard_submit",
                        "{\"ok\":false,\"code\":" + errorCode
                                + ",\"msg\":\"" + escape(errorMsg) + "\"}");
            }

            @Override
            public void onSuccess(Object o) {
                handleSubmitSuccess((SubmitScoresResponse) o);
            }
        });
    }

    // =====================================================================  分享 / 评价 handlers
    /**
     * 分享：参数 {title, contents, failUrl}，结果通过 taptap_sdk_on_share 返回。
     */
    private static void handleShare(String jsonArgs) {
        // Returns silently without an Activity, so JS gets no share event in that case.
        if (activity == null) return;
        String title = getString(jsonArgs, "title");
        String contents = getString(jsonArgs, "contents");
        String failUrl = getString(jsonArgs, "failUrl");

        TapTapShareBuilder builder = new TapTapShareBuilder();
        if (title != null) builder.addTitle(title);
        if (contents != null) builder.addContents(contents);
        if (failUrl != null) builder.addFailUrl(failUrl);

        // share returns an int, and only 0 is reported to JS as result true.
        boolean result = builder.build().share(activity) == 0;
        sendScriptEvent("taptap_sdk_on_share",
                "{\"result\":" + result + "}");
    }

    /**
     * 打开 TapTap 评价页面。
     */
    private static void handleReview() {
        // The reply is sent right after openReview returns and carries no outcome.
        TapTapReview.openReview();
        sendScriptEvent("taptap_sdk_on_review", "{}");
    }

    /**
     * 调用 TapTapRep.open。
     * 参数：{"url":"..."}；url 缺失时改用 type 字段的值。
     */
    private static void handleRep(String jsonArgs) {
        // Falls back to type when url is missing or empty, so {"type":"x"} opens x; if both are
        // absent JS gets ok:false with code -1 and the SDK is not called.
        String url = getString(jsonArgs, "url");
        if (url == null || url.isEmpty()) {
            // url 缺失时直接使用 type 的值
            String type = getString(jsonArgs, "type");
            if (type != null && !type.isEmpty()) {
                url = type;
            }
        }
        if (url == null || url.isEmpty()) {
            sendScriptEvent("taptap_sdk_on_rep",
                    "{\"ok\":false,\"code\":-1,\"msg\":\"缺少 url 参数\"}");
            return;
        }

        TapTapRep.open(url, new TapRepResultCallback() {
            @Override
            public void onRepSuccess() {
                sendScriptEvent("taptap_sdk_on_rep", "{\"ok\":true}");
            }

            @Override
            public void onRepFail(int code, String msg) {
                sendScriptEvent("taptap_sdk_on_rep",
                        "{\"ok\":false,\"code\":" + code
                                + ",\"msg\":\"" + escape(msg) + "\"}");
            }
        });
    }

    // =====================================================================  工具方法
    /**
     * 通过 JsbBridge.sendToScript 把事件发回到 JS 侧；payload 为空时发送 "{}"。
     *
     * @param eventName  形如 "taptap_sdk_on_login_success"
     * @param jsonPayload 已经构造好的 JSON 字符串
     */
    private static void sendScriptEvent(String eventName, String jsonPayload) {
        // Bridge errors are logged and swallowed, so a failed reply never propagates into handler
        // code or SDK callbacks.
        try {
            String payload = (jsonPayload != null ? jsonPayload : "{}");
            JsbBridge.sendToScript(eventName, payload);
        } catch (Throwable e) {
            Log.e(TAG, "sendScriptEvent " + eventName + " failed", e);
        }
    }

    /** 把 TapTapAccount 编码为 JSON 字符串 */
    private static String accountToJson(TapTapAccount account) {
        // A null account is encoded as the JSON literal null, not an empty object; null fields
        // become empty strings through escape.
        if (account == null) {
            return "null";
        }
        return "{\"openId\":\"" + escape(account.getOpenId())
                + "\",\"unionId\":\"" + escape(account.getUnionId())
                + "\",\"name\":\"" + escape(account.getName())
                + "\",\"avatar\":\"" + escape(account.getAvatar())
                + "\",\"email\":\"" + escape(account.getEmail())
                + "\"}";
    }

    /** 把 ArchiveData 编码为 JSON 字符串（uuid、名称与游戏时长） */
    private static String archiveToJson(ArchiveData data) {
        // playtime is written unquoted as a number, while uuid and name are escaped strings.
        if (data == null) {
            return "null";
        }
        return "{\"archiveId\":\"" + escape(data.getUuid()) + "\",\"name\":\"" + escape(data.getName())
                + "\",\"playtime\":" + data.getPlaytime() + "}";
    }

    /** 把 Map 编码为 JSON 字符串（用于合规回调参数等） */
    private static String mapToJson(java.util.Map<String, ?> map) {
        // Numbers and booleans are written raw, strings are escaped and quoted, null is written as
        // null, and any other value is written as its escaped toString in quotes. For example,
        // age=12, ok=true, tag=a becomes {"age":12,"ok":true,"tag":"a"}, in the map's own
        // iteration order.
        if (map == null) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (java.util.Map.Entry<String, ?> entry : map.entrySet()) {
            if (!first) {
                sb.append(",");
            }
            sb.append("\"").append(escape(entry.getKey())).append("\":");
            Object value = entry.getValue();
            if (value instanceof String) {
                sb.append("\"").append(escape((String) value)).append("\"");
            } else if (value instanceof Number || value instanceof Boolean) {
                sb.append(value);
            } else if (value == null) {
                sb.append("null");
            } else {
                sb.append("\"").append(escape(String.valueOf(value))).append("\"");
            }
            first = false;
        }
        sb.append("}");
        return sb.toString();
    }

    /** 转义 JSON 字符串中的特殊字符 */
    private static String escape(String s) {
        // Null becomes an empty string, so absent fields appear as "" in replies.
        if (s == null) {
            return "";
        }
        // Backslash is replaced first; if it came later, it would double the backslashes added by
        // the other replacements.
        return s.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t");
    }

    /**
     * 解析 ArchiveMetadata 所需参数：{name, summary, extra, playtime}。
     */
    private static ArchiveMetadata parseArchiveMetadata(String jsonArgs) {
        // Defaults keep ArchiveMetadata free of null strings: missing text fields become empty and
        // playtime becomes 0.
        String name = getString(jsonArgs, "name");
        String summary = getString(jsonArgs, "summary");
        String extra = getString(jsonArgs, "extra");
        int playtime = getInt(jsonArgs, "playtime", 0);
        if (name == null) name = "";
        if (summary == null) summary = "";
        if (extra == null) extra = "";
        return new ArchiveMetadata(name, summary, extra, playtime);
    }

    /** 简单的 key:"value" 提取（适用于本桥接的固定结构参数） */
    private static String getString(String json, String key) {
        // Each call parses the whole string again, so a handler reading four keys parses its
        // arguments four times.
        Map<String, String> map = simpleJsonParse(json);
        return map.get(key);
    }

    private static int getInt(String json, String key, int defaultVal) {
        String s = getString(json, key);
        // Quoted and bare numbers both work, because the parser returns text: "step":"3" and
        // "step":3 both give 3, and "3.5" gives the default.
        if (s == null || s.isEmpty()) {
            return defaultVal;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }

    private static long getLong(String json, String key, long defaultVal) {
        // Same rules as getInt but with long range, so a score above Integer.MAX_VALUE is still
        // read.
        String s = getString(json, key);
        if (s == null || s.isEmpty()) {
            return defaultVal;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }

    /**
     * 极简 JSON 解析：只支持扁平的 {"k":"v","k2":v2} 结构。
     * 数值/布尔也按字符串读取，调用方需转型。
     */
    private static Map<String, String> simpleJsonParse(String json) {
        // Scans from just after { to just before }: find the next quoted key, the colon after it,
        // skip whitespace, then read a quoted value up to the next quote or a bare value up to the
        // next comma. For example, {"name":"a", "playtime":12} gives name=a and playtime=12; null,
        // too-short input or text not wrapped in braces gives an empty map.
        Map<String, String> map = new HashMap<>();
        if (json == null || json.length() < 2) {
            return map;
        }
        String s = json.trim();
        if (!s.startsWith("{") || !s.endsWith("}")) {
            return map;
        }
        int i = 1;
        // n is the index of the closing brace, so no value scan ever reads past it.
        int n = s.length() - 1;
        while (i < n) {
            // key
            int ks = s.indexOf('"', i);
            if (ks < 0) {
                break;
            }
            int ke = s.indexOf('"', ks + 1);
            if (ke < 0) {
                break;
            }
            String key = s.substring(ks + 1, ke);
            // ':'
            int colon = s.indexOf(':', ke + 1);
            if (colon < 0) {
                break;
            }
            // value：要么是带引号的字符串，要么是到逗号之间的字面值
            int j = colon + 1;
            while (j < n && Character.isWhitespace(s.charAt(j))) {
                j++;
            }
            if (j >= n) {
                break;
            }
            String value;
            // A quoted value ends at the next quote character, and scanning resumes just after it;
            // the following comma is skipped by the next key search.
            if (s.charAt(j) == '"') {
                int vs = j;
                int ve = s.indexOf('"', vs + 1);
                if (ve < 0) {
                    break;
                }
                value = s.substring(vs + 1, ve);
                i = ve + 1;
            } else {
                int vs = j;
                int ve = j;
                while (ve < n && s.charAt(ve) != ',') {
                    ve++;
                }
                value = s.substring(vs, ve).trim();
                i = ve;
            }
            // When a key repeats, the last value wins.
            map.put(key, value);
        }
        return map;
    }

    /** 注册 TapTap 成就系统的通知回调，把解锁/上报结果转发给 JS 侧 */
    private static void registerAchievementCallbackIfNeeded() {
        // The flag is set before registration is attempted, so registerCallback is tried at most
        // once even if it throws.
        if (achievementCallbackRegistered) {
            return;
        }
        achievementCallbackRegistered = true;
        try {
            TapTapAchievement.registerCallback(new TapAchievementCallback() {
                @Override
                public void onAchievementSuccess(int code, TapTapAchievementResult tapTapAchievementResult) {
                    // Only the code is forwarded on success; the result object is not serialized.
                    sendScriptEvent("taptap_sdk_on_achievement",
                            "{\"ok\":true,\"code\":" + code + "}");
                }

                @Override
                public void onAchievementFailure(String id, int code, String msg) {
                    sendScriptEvent("taptap_sdk_on_achievement",
                            "{\"ok\":false,\"id\":\"" + escape(id) + "\",\"code\":" + code
                                    + ",\"msg\":\"" + escape(msg) + "\"}");
                }
            });
        } catch (Throwable e) {
            Log.w(TAG, "registerAchievementCallback failed", e);
        }
    }

    /**
     * Skips a null account or an empty openId; setUserId receives an empty property object.
     */
    private static void setTapDbUserId(TapTapAccount account) {
        if (account == null) {
            return;
        }
        String userId = account.getOpenId();
        if (userId == null || userId.isEmpty()) {
            Log.w(TAG, "TapDB setUserId skipped: openId is empty");
            return;
        }

        try {
            TapTapEvent.setUserId(userId, new JSONObject());
            Log.i(TAG, "TapDB setUserId success: " + userId);
        } catch (Throwable e) {
            Log.e(TAG, "TapDB setUserId failed", e);
        }
    }

    /**
     * Expects {"event":name,"props":{...}}. An empty or missing event name skips the event, and a
     * missing or non-object props becomes an empty object. Example:
     * {"event":"level_up","props":{"lv":3}} logs level_up with lv 3. Malformed JSON and SDK errors
     * are logged and dropped.
     */
    private static void submitTrackEvent(String jsonArgs) {
        try {
            JSONObject json = new JSONObject(jsonArgs);
            String eventName = json.optString("event", "");
            if (eventName.isEmpty()) {
                Log.w(TAG, "trackEvent skipped: empty event name");
                return;
            }

            JSONObject props = json.optJSONObject("props");
            if (props == null) {
                props = new JSONObject();
            }
            TapTapEvent.logEvent(eventName, props);
            Log.i(TAG, "TapDB logEvent: " + eventName);
        } catch (Throwable e) {
            Log.e(TAG, "TapDB logEvent failed", e);
        }
    }

    private static void flushPendingTrackEvents() {
        List<String> events;
        // Copying and clearing under the list's own lock makes them one step; submitting outside
        // the lock keeps SDK calls from blocking new adds.
        synchronized (pendingTrackEvents) {
            events = new ArrayList<>(pendingTrackEvents);
            pendingTrackEvents.clear();
        }
        if (events.isEmpty()) {
            return;
        }

        Log.i(TAG, "flushing " + events.size() + " pending TapDB events");
        for (String event : events) {
            submitTrackEvent(event);
        }
    }

    // =====================================================================  生命周期
    public static void onActivityDestroy() {
        // Only clears the flag; the Activity, the queue and achievement flag are kept, so JS must
        // call init again before other events pass, and a later init does not register the
        // achievement callback again.
        initialized = false;
    }

    // =====================================================================  对外查询
    public static boolean isInitialized() {
        return initialized;
    }

    /** 由外部注入 activity */
    public static void setActivity(Activity act) {
        // Overwrites the stored Activity, including with null, unlike handleEvent, which ignores
        // null.
        activity = act;
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Sets the flag directly, bypassing init; setting true opens the gate in handleEvent without
     * flushing queued track events.
     */
    public static void setInitialized(boolean value) {
        initialized = value;
    }
}
