/*
 * Opens a URL from a JSON payload, first as a dialog fragment in the Activity found behind the
 * context and otherwise through an ACTION_VIEW browser intent, then reports the outcome to the
 * runtime as event 16. The payload supplies url and sessionId, and its instanceId and surfaceId
 * fill in for arguments that are not positive. No report is sent without a positive sessionId. The
 * return value tells whether either path opened.
 */
package com.tapsdk.tapad.internal.runtime.plugin.stub;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.plugin.InternalWebViewFragment;

import org.json.JSONObject;

/**
 * 打开 Core 请求的内部 WebView，失败时退回系统浏览器，并把结果回报给 runtime。
 */
public abstract class InternalWebViewLauncher {

    public static boolean openWebView(Context context, String payload, int activityId,
                                      int instanceId, int surfaceId) {
        int sessionId = -1;
        JSONObject requestData;
        String url;
        try {
            // A null payload parses as an empty object; its empty url then skips both opening
            // paths.
            requestData = new JSONObject(payload != null ? payload : "{}");
            url = requestData.optString("url", "");
            sessionId = requestData.optInt("sessionId", -1);
            int requestInstanceId = requestData.optInt("instanceId", -1);
            // Positive caller ids win and payload ids only fill gaps; e.g. an instanceId of 0 with
            // 12 in the payload becomes 12, and the final value is written back into requestData.
            if (instanceId <= 0) {
                instanceId = requestInstanceId;
            }
            int requestSurfaceId = requestData.optInt("surfaceId", -1);
            if (surfaceId <= 0) {
                surfaceId = requestSurfaceId;
            }
            if (instanceId > 0) {
                requestData.put("instanceId", instanceId);
            }
            if (surfaceId > 0) {
                requestData.put("surfaceId", surfaceId);
            }
        } catch (Throwable error) {
            // A payload that is not valid JSON leaves sessionId at -1, so this returns false
            // without sending a report.
            if (sessionId > 0) {
                DirichletRuntime runtime = DirichletRuntime.getInstance();
                if (instanceId > 0 && surfaceId > 0) {
                    // The event carries a failed flag, the session and a detail, plus instance and
                    // surface only when both are positive.
                    runtime.dispatchEvent(16,
                            new int[]{1, sessionId, -1, instanceId, surfaceId}, null);
                } else {
                    runtime.dispatchEvent(16, new int[]{1, sessionId, -1}, null);
                }
            }
            return false;
        }

        int detail = -1;
        boolean activityOpened = false;
        try {
            Activity activity = null;
            Context current = context;
            // Unwraps the ContextWrapper chain until it reaches an Activity; it stops if a wrapper
            // returns itself as its base, which would otherwise loop forever.
            while (current instanceof ContextWrapper) {
                if (current instanceof Activity) {
                    activity = (Activity) current;
                    break;
                }
                Context base = ((ContextWrapper) current).getBaseContext();
                if (base == current) {
                    break;
                }
                current = base;
            }
            if (activity == null && current instanceof Activity) {
                activity = (Activity) current;
            }
            if (!TextUtils.isEmpty(url) && activity != null
                    && !activity.isFinishing() && !activity.isDestroyed()) {
                // A null fragment leaves activityOpened false, so the browser path is tried
                // instead.
                DialogFragment fragment = BaseAdActivity.parseDownloadRequest(
                        requestData, activityId, instanceId, surfaceId);
                if (fragment != null) {
                    String tag = "dirichlet_internal_webview_" + surfaceId + "_" + sessionId;
                    // The tag is keyed by surface and session; if a matching
                    // InternalWebViewFragment is already shown, it is not shown again but still
                    // counts as opened.
                    if (!(activity.getFragmentManager().findFragmentByTag(tag)
                            instanceof InternalWebViewFragment)) {
                        fragment.show(activity.getFragmentManager(), tag);
                    }
                    detail = 2;
                    activityOpened = true;
                }
            }
        } catch (Throwable error) {
            detail = -1;
        }

        // 内部页面未能打开时退回系统浏览器。
        boolean opened = activityOpened;
        if (!activityOpened && context != null && !TextUtils.isEmpty(url)) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves the intent to resolve as a plain view
                // of the URL.
                browserIntent.setComponent(null);
                browserIntent.setSelector(null);
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (!(context instanceof Activity)) {
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(browserIntent);
                opened = true;
                // Detail 1 means the browser opened; 2 means the in-app fragment.
                detail = 1;
            } catch (Throwable error) {
                opened = false;
            }
        }

        if (sessionId > 0) {
            int failed = opened ? 0 : 1;
            // A failed open always reports detail -1 with the failed flag set to 1.
            int reportedDetail = opened ? detail : -1;
            DirichletRuntime runtime = DirichletRuntime.getInstance();
            if (instanceId > 0 && surfaceId > 0) {
                runtime.dispatchEvent(16,
                        new int[]{failed, sessionId, reportedDetail, instanceId, surfaceId}, null);
            } else {
                runtime.dispatchEvent(16, new int[]{failed, sessionId, reportedDetail}, null);
            }
        }
        return opened;
    }
}
