/*
 * Receives calls from the page's JavaScript under the name "Android" and turns them into Activity
 * actions, telemetry events and game lifecycle callbacks. Methods marked JavascriptInterface run
 * on a WebView background thread, so anything touching the Activity is posted with runOnUiThread.
 * The telemetry and lifecycle listeners are public fields that MRAIDWebView fills in; while they
 * are null the matching events are skipped.
 */
package com.tapsdk.tapad.internal.ui.views.playable;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tapsdk.tapad.internal.runtime.plugin.DirichletViewHost;
import com.tapsdk.tapad.internal.runtime.plugin.HostTelemetryListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class MraidJsBridge {
    /**
     * The hooks map onto it as follows: onGameEnd to postPause, onGameReady, superHtmlGameEnd and
     * superHtmlGameReady to postFinish, onInstall and superHtmlDownload to postResume,
     * onRenderFail to postClose.
     */
    public GameLifeCircleListener gameLifeCircleListener;
    // 音量
    public double audioVolume = 1.0;
    // 曝光百分比
    public double exposurePercentage;
    public TelemetryListener telemetryListener;
    /**
     * Must be non-null for every method that posts to the UI thread or reads display metrics.
     */
    public final Activity activity;

    public MraidJsBridge(Activity activity) {
        // 初始化逻辑
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        reportApiCall("close", null);
        // The API call is reported on the calling JavaScript thread before finish is posted to the
        // UI thread.
        activity.runOnUiThread(() -> {
            // 关闭逻辑
            activity.finish();
        });
    }

    @JavascriptInterface
    public void expand(String url) {
        reportApiCall("expand", url);
        // A null or empty URL only reports the expand call; a real URL reports expand and then,
        // through open, a second "open" event with the same URL.
        if (url != null && !url.isEmpty()) open(url);
    }

    @JavascriptInterface
    public String getEnvironmentDetails() {
        JSONObject json = new JSONObject();
        try {
            json.put("version", "3.0");
            json.put("sdk", "PlayableDemo");
            json.put("sdkVersion", "1.0");
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @JavascriptInterface
    public String getExpandProperties() {
        JSONObject json = new JSONObject();
        try {
            // Full display size in pixels from the Activity's resources, for example 1080 by 2400
            // on such a screen, not the size of the WebView.
            json.put("width", activity.getResources().getDisplayMetrics().widthPixels);
            json.put("height", activity.getResources().getDisplayMetrics().heightPixels);
            json.put("useCustomClose", false);
            json.put("isModal", true);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @JavascriptInterface
    public String getLocation() {
        // "-1" is the marker the script's getLocation turns into null, so location is always
        // reported as unavailable.
        return "-1";
    }

    @JavascriptInterface
    public void onAudioVolumeChange(float volumePercentage) {
        double previousVolume = this.audioVolume;
        // Stores what the page sends, already multiplied by 100 in the script:
        // fireAudioVolumeChangeEvent(0.5) arrives as 50.0, and the first such event reports
        // previous_volume 1.0 because the field starts there.
        this.audioVolume = volumePercentage;
        if (telemetryListener != null) {
            DirichletViewHost.sendEventWithParams(((HostTelemetryListener) telemetryListener).viewHost, 25,
                    new Object[]{"volume_percentage", Double.valueOf(this.audioVolume),
                            "previous_volume", Double.valueOf(previousVolume)});
        }
    }

    @JavascriptInterface
    public void onExposureChange(float exposedPercentage) {
        double previousPercentage = this.exposurePercentage;
        // The script passes exposure unchanged, so 0.75 arrives as 0.75, and the first event
        // reports previous_percentage 0.0.
        this.exposurePercentage = exposedPercentage;
        if (telemetryListener != null) {
            DirichletViewHost.sendEventWithParams(((HostTelemetryListener) telemetryListener).viewHost, 24,
                    new Object[]{"exposed_percentage", Double.valueOf(this.exposurePercentage),
                            "previous_percentage", Double.valueOf(previousPercentage)});
        }
    }

    @JavascriptInterface
    public void onGameClose() {
        showToast("🚪 监听到游戏关闭调用");
    }

    @JavascriptInterface
    public void onGameEnd() {
        showToast("🎮 监听到游戏结束调用");
        // 调用外部传入的游戏生命周期接口，透传调用
        if(gameLifeCircleListener != null){
            gameLifeCircleListener.postPause();
        }
    }

    @JavascriptInterface
    public void onGameReady() {
        showToast("🎯 监听到游戏准备就绪调用");
        // 调用外部传入的游戏生命周期接口，透传调用
        if(gameLifeCircleListener != null){
            gameLifeCircleListener.postFinish();
        }
    }

    @JavascriptInterface
    public void onGameRetry() {
        showToast("🔄 监听到游戏重试调用");
    }

    @JavascriptInterface
    public void onInstall() {
        showToast("📱 监听到安装游戏调用");
        // 调用外部传入的游戏生命周期接口，透传调用
        if(gameLifeCircleListener != null){
            gameLifeCircleListener.postResume();
        }
    }

    @JavascriptInterface
    public void onRenderFail() {
        showToast("❌ 监听到渲染失败调用");
        // 调用外部传入的游戏生命周期接口，透传调用
        if(gameLifeCircleListener != null){
            gameLifeCircleListener.postClose();
        }
    }

    @JavascriptInterface
    public void open(String url) {
        reportApiCall("open", url);
        activity.runOnUiThread(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With component and selector cleared, only the action, the URI and the browsable
                // category decide which app handles it; any failure, such as no matching app, ends
                // in a short toast instead of an exception on the UI thread.
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, "无法打开链接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @JavascriptInterface
    public void playVideo(String videoUrl) {
        reportApiCall("playVideo", videoUrl);
        activity.runOnUiThread(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, "无法播放视频", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @JavascriptInterface
    public void setExpandProperties(String properties) {
    }

    @JavascriptInterface
    public void storePicture(String url) {
        activity.runOnUiThread(() -> {
        });
    }

    @JavascriptInterface
    public double getCurrentAudioVolume() {
        return 1.0; // 返回默认值
    }

    /**
     * Super HTML 下载回调
     * 默认透传模式，调用外部传入的回调
     */
    @JavascriptInterface
    public void superHtmlDownload() {
        showToast("游戏下载");
        // 调用外部传入的游戏生命周期接口，透传调用
        if(gameLifeCircleListener != null){
            gameLifeCircleListener.postResume();
        }
    }

    /**
     * Super HTML 游戏结束回调
     * 默认透传模式，调用外部传入的回调
     */
    @JavascriptInterface
    public void superHtmlGameEnd() {
        showToast("游戏结束");
        // 调用外部传入的游戏生命周期接口，透传调用
        if(gameLifeCircleListener != null){
            gameLifeCircleListener.postFinish();
        }
    }

    /**
     * Super HTML 游戏准备就绪回调
     * 默认透传模式，调用外部传入的回调
     */
    @JavascriptInterface
    public void superHtmlGameReady() {
        showToast("游戏准备就绪");
        // 调用外部传入的游戏生命周期接口，透传调用
        if(gameLifeCircleListener != null){
            gameLifeCircleListener.postFinish();
        }
    }

    @JavascriptInterface
    public void showToast(String message) {
        activity.runOnUiThread(() -> {
        });
    }

    @JavascriptInterface
    public void unload() {
        reportApiCall("unload", null);
        activity.runOnUiThread(() -> {
            // 卸载逻辑
            activity.finish();
        });
    }

    public final void reportApiCall(String apiMethod, String url) {
        if (telemetryListener != null) {
            String keyUrl = null;
            // The URL key depends on the method: open gives open_url, expand expand_url, playVideo
            // video_url; for close and unload both the key and the value slot hold null.
            if ("open".equals(apiMethod)) {
                keyUrl = "open_url";
            } else if ("expand".equals(apiMethod)) {
                keyUrl = "expand_url";
            } else if ("playVideo".equals(apiMethod)) {
                keyUrl = "video_url";
            }
            DirichletViewHost.sendEventWithParams(((HostTelemetryListener) telemetryListener).viewHost, 23,
                    new Object[]{"api_method", apiMethod, keyUrl, url});
        }
    }
}
