/*
 * Hosts a playable ad page in a WebView and gives it an MRAID 3.0 object plus a set of game
 * lifecycle hooks that call back into Java. Construction records the WebView's default settings,
 * loosens them for the ad, and registers an MraidJsBridge under the JavaScript name "Android"
 * together with an MraidWebViewClient. When a page finishes loading, the client calls
 * injectMraidScript, and the script's functions then reach the bridge, which forwards events to
 * the telemetry and lifecycle listeners. release puts the recorded settings back, detaches the
 * creative bridge and destroys the view, so it must be the last call on an instance.
 */
package com.tapsdk.tapad.internal.ui.views.playable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import com.tapsdk.tapad.AdEventTracker;
import com.tapsdk.tapad.internal.runtime.plugin.DirichletViewHost;
import com.tapsdk.tapad.internal.runtime.plugin.HostTelemetryListener;
import com.tapsdk.tapad.internal.runtime.web.CreativeBridge;

/**
 * The public fields are read directly by MraidWebViewClient; use the setters where one exists,
 * because setTelemetryListener and setGameLifeCircleInterface also push the value into jsBridge.
 */
@SuppressLint("SetJavaScriptEnabled") public class MRAIDWebView extends WebView {
    public static final int MIXED_CONTENT_MODE_ALLOW = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;

    /**
     * Attached by setDirichletCreativeBridge; the client calls its injectBridge after every
     * finished page load, and release detaches it and sets the field back to null.
     */
    public CreativeBridge creativeBridge;
    /**
     * Created in setupWebView before any setter can run, which is why the setters can copy
     * listeners into it; the same instance is the one the page reaches as "Android".
     */
    public MraidJsBridge jsBridge;
    public TelemetryListener telemetryListener;
    /**
     * Holds the four settings values read before setupWebView changed them; release writes them
     * back.
     */
    public RestoreWebSettings restoreSettings;
    /**
     * Set from the elapsed-realtime clock in milliseconds by onPageStarted; the -1 start value
     * tells onPageFinished that no start was seen, and the load duration is then reported as 0.
     */
    public long pageStartTime = -1;

    public PageFinishedListener pageFinishedListener;
    public String playableTrackingRenderType;
    public AdEventTracker eventTracker;
    public MuteCallback muteStateListener;

    /**
     * All three constructors run the same setup right after the superclass is built, so every
     * instance has the bridge, the client and the changed settings before any page can load.
     */
    public MRAIDWebView(Context context) {
        super(context);
        setupWebView(context);
    }

    public MRAIDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView(context);
    }

    public MRAIDWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWebView(context);
    }

    /**
     * 配置WebSettings、WebViewClient、JSBridge。
     *
     * @param context 上下文对象，用于获取Activity引用
     */
    private void setupWebView(Context context) {
        // The defaults have to be read before the changes below, since afterwards the same
        // settings would already hold the new values.
        WebSettings defaultSettings = getSettings();
        boolean defaultJavaScriptEnabled = defaultSettings.getJavaScriptEnabled();
        boolean defaultDomStorageEnabled = defaultSettings.getDomStorageEnabled();
        boolean defaultMediaPlaybackRequiresUserGesture = defaultSettings.getMediaPlaybackRequiresUserGesture();
        int defaultMixedContentMode = defaultSettings.getMixedContentMode();

        // 保存默认设置
        WebSettingsSnapshot snapshot = new WebSettingsSnapshot();
        snapshot.enableJavaScript = defaultJavaScriptEnabled;
        snapshot.enableDomStorage = defaultDomStorageEnabled;
        snapshot.mediaPlaybackRequiresUserGesture = defaultMediaPlaybackRequiresUserGesture;
        snapshot.mixContentMode = defaultMixedContentMode;
        restoreSettings = new RestoreWebSettings(snapshot);

        // 修改设置
        WebSettings settings = getSettings();
        // JavaScript and DOM storage are needed by the injected MRAID script and the ad's game;
        // every kind of file access stays off, and media may start without a user tap.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets the WebView decide per resource type whether an HTTP resource
        // may load inside an HTTPS page, instead of always allowing or always blocking it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 验证设置
        WebSettings testWebSettings = getSettings();
        testWebSettings.getJavaScriptEnabled();
        testWebSettings.getDomStorageEnabled();
        testWebSettings.getMediaPlaybackRequiresUserGesture();
        testWebSettings.getMixedContentMode();

        // Cookie第三方设置
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        // 沿 ContextWrapper 链查找 Activity
        Activity activity = null;
        // Walks down the ContextWrapper chain through getBaseContext until it meets an Activity; a
        // view built with a ContextThemeWrapper around an Activity finds that Activity one step
        // down. If the chain ends without one, the bridge gets null, and its methods that post to
        // the Activity's UI thread need a non-null Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        jsBridge = new MraidJsBridge(activity);
        // The telemetry listener has not been set yet at this point of construction, so the bridge
        // gets it later when setTelemetryListener copies it over.
        jsBridge.telemetryListener = telemetryListener;
        // The name "Android" must match the object the injected script calls, as in
        // Android.getEnvironmentDetails(); adding it here, before any load, makes it present for
        // the first page.
        addJavascriptInterface(jsBridge, "Android");
        setWebViewClient(new MraidWebViewClient(this));
    }

    /**
     * 注入MRAID脚本到WebView中，并执行JavaScript以初始化MRAID环境。
     */
    public final void injectMraidScript() {
        String mraidJS = getMraidJavaScript();
        // The callback runs only after the script has been evaluated in the current page;
        // onMraidInjected ignores the result it is given.
        evaluateJavascript(mraidJS, value -> onMraidInjected(value));
    }

    /**
     * 让游戏静音
     */
    public final void muteGame() {
        // The injected script does not define window.forceMuted, so this has an effect only when
        // the page itself supplies that function; otherwise the call throws inside the page and
        // Java hears nothing of it.
        evaluateJavascript("window.forceMuted(true);", null);
    }

    /**
     * 允许游戏发声
     */
    public final void unmuteGame() {
        evaluateJavascript("window.forceMuted(false);", null);
    }

    /**
     * 查询游戏静音状态
     */
    public final void queryMuteState(MuteCallback callback) {
        evaluateJavascript("window.isGameMuted();", value -> {
            // The result arrives as JSON text, so a JavaScript true comes in as "true"; anything
            // else, such as "false", "null" when the page lacks isGameMuted, or a string result
            // "\"true\"", is read as not muted.
            boolean isMuted = "true".equals(value);
            if (callback != null) {
                callback.onResult(isMuted);
            }
        });
    }

    /**
     * WebView 暂停时调用（如 Activity 退到后台）。
     * 通过 MRAID 广播 viewableChange 事件。
     */
    @Override public final void onPause() {
        super.onPause();
        // The typeof guard makes this a no-op before injectMraidScript has defined mraid; once it
        // exists, every listener the ad registered for viewableChange gets {viewable: false}, each
        // inside its own try block.
        evaluateJavascript(
                "if(typeof mraid !== 'undefined') { mraid.fireEvent('viewableChange', {viewable: false}); }",
                null
        );
    }

    /**
     * WebView 恢复时调用（如 Activity 回到前台）。
     * 通过 MRAID 广播 viewableChange 事件。
     */
    @Override public final void onResume() {
        super.onResume();
        evaluateJavascript(
                "if(typeof mraid !== 'undefined') { mraid.fireEvent('viewableChange', {viewable: true}); }",
                null
        );
    }

    /**
     * 释放WebView资源，恢复默认设置并销毁实例。
     */
    public final void release() {
        WebSettings settings = getSettings();
        settings.getJavaScriptEnabled();
        settings.getDomStorageEnabled();
        settings.getMediaPlaybackRequiresUserGesture();
        settings.getMixedContentMode();

        WebSettings weblessSetting = getSettings();
        // Writes back the four values captured in setupWebView; the three file access switches are
        // not in the snapshot and keep the values set during setup.
        weblessSetting.setJavaScriptEnabled(restoreSettings.enableJavaScript);
        weblessSetting.setDomStorageEnabled(restoreSettings.enableDomStorage);
        weblessSetting.setMediaPlaybackRequiresUserGesture(restoreSettings.mediaPlaybackRequiresUserGesture);
        weblessSetting.setMixedContentMode(restoreSettings.mixContentMode);

        CookieManager.getInstance().setAcceptThirdPartyCookies(this, false);

        // 清理 Dirichlet 桥接（不清理 jsBridge）
        if (creativeBridge != null) {
            creativeBridge.detach();
            // Clearing the field after detach means a later setDirichletCreativeBridge call will
            // not detach the same bridge a second time.
            creativeBridge = null;
        }

        WebSettings restoreSetting = getSettings();
        restoreSetting.getJavaScriptEnabled();
        restoreSetting.getDomStorageEnabled();
        restoreSetting.getMediaPlaybackRequiresUserGesture();
        restoreSetting.getMixedContentMode();

        // destroy comes last because every step above still works on this WebView; after it the
        // instance must not be used again, including the mute methods and injectMraidScript.
        destroy();
    }

    /**
     * 设置游戏生命周期回调接口。
     *
     * @param listener 游戏生命周期监听器
     */
    public void setGameLifeCircleInterface(GameLifeCircleListener listener) {
        // The listener receives the lifecycle calls that the page's window game hooks and
        // super_html functions produce through the bridge.
        if(jsBridge != null)
            jsBridge.gameLifeCircleListener = listener;
    }

    /**
     * 设置页面加载完成回调。
     *
     * @param listener 页面加载完成监听器
     */
    public void setOnPageFinishedListener(PageFinishedListener listener) {
        pageFinishedListener = listener;
    }

    /**
     * 设置遥测事件监听器。
     *
     * @param telemetryListener 遥测监听器
     */
    public void setTelemetryListener(TelemetryListener telemetryListener) {
        this.telemetryListener = telemetryListener;
        // The field here is what onMraidInjected and the client read, while the bridge keeps its
        // own copy for the API, volume and exposure events it sends itself.
        if (jsBridge != null) {
            jsBridge.telemetryListener = telemetryListener;
        }
    }

    /** The render_type that the playable's shown event carries. */
    public void setPlayableTrackingRenderType(String renderType) {
        playableTrackingRenderType = renderType;
    }

    public void setEventTracker(AdEventTracker tracker) {
        eventTracker = tracker;
    }

    /**
     * Sets the receiver of the game's mute state and asks the page for it at once, so the screen
     * follows the state that the game starts in.
     */
    public void setMuteStateListener(MuteCallback listener) {
        muteStateListener = listener;
        if (listener != null) {
            // The query is asynchronous, so the listener hears the starting state some time after
            // this method returns, not during it.
            queryMuteState(listener);
        }
    }

    /** The parameters of the playable's shown event: its render type and the ad's tracking fields. */
    public Map<String, Object> getPlayableAdShownParams() {
        // Tracker fields go in first and render_type second, so a tracker whose params hold
        // render_type "a" combined with a render type of "b" yields "b"; with neither set the map
        // is empty.
        Map<String, Object> params = new HashMap<>();
        if (eventTracker != null) {
            params.putAll(eventTracker.toParams());
        }
        if (playableTrackingRenderType != null) {
            params.put("render_type", playableTrackingRenderType);
        }
        return params;
    }

    /**
     * 设置 Dirichlet Creative Bridge。
     *
     * @param bridge CreativeBridge 实例
     */
    public void setDirichletCreativeBridge(CreativeBridge bridge) {
        // The old bridge is detached before the new one is attached, so at most one is attached to
        // this view; passing null only detaches the current one. The new bridge's injectBridge is
        // called by the client on the next finished page load.
        if (creativeBridge != null) {
            creativeBridge.detach();
        }
        creativeBridge = bridge;
        if (creativeBridge != null) {
            creativeBridge.attach(this);
        }
    }

    /**
     * 加载完成回调
     * 触发时机：injectMraidScript 完成后
     */
    public final void onMraidInjected(String result) {
        // The listener must be a HostTelemetryListener because its viewHost is read through a
        // cast; event code 22 always carries mraid_version "3.0", whatever the script returned.
        if (telemetryListener != null) {
            DirichletViewHost.sendEventWithParams(((HostTelemetryListener) telemetryListener).viewHost, 22,
                    new Object[]{"mraid_version", "3.0"});
        }
    }

    /**
     * 获取MRAID JavaScript代码。
     *
     * @return MRAID JavaScript字符串
     */
    private String getMraidJavaScript() {
        // Builds one self-running function that returns at once if mraid already exists, so a
        // repeated finish of the same page keeps its state and listeners, and a page defining its
        // own mraid gets none of this, hooks included. State, listeners, exposure and volume live
        // in closure variables; getLocation turns the bridge's "-1" into null, and
        // fireAudioVolumeChangeEvent(0.5) keeps 0.5 for getAudioVolume but sends 50 to the bridge.
        // gameEnd, gameReady, renderFail, gameClose and gameRetry tell the bridge first, then call
        // whatever function the page had defined when the script ran, with the same this and
        // arguments.
        return "(function() {"
                + "if (typeof mraid !== 'undefined') return;"
                // MRAID 核心对象
                + "window.mraid = {};"
                // 状态定义
                + "var state = 'loading';"
                // 是否可见
                + "var isViewable = true;"
                // 事件监听器
                + "var listeners = {};"
                // 曝光百分比
                + "var exposurePercentage = 0.0;"
                // 音量
                + "var audioVolume = 1.0;"
                // 获取环境信息
                + "window.MRAID_ENV = JSON.parse(Android.getEnvironmentDetails());"

                // MRAID API 实现
                + "mraid.getState = function() { return state; };"
                + "mraid.isViewable = function() { return isViewable; };"

                + "mraid.addEventListener = function(event, listener) {"
                + "if (!listeners[event]) listeners[event] = [];"
                + "listeners[event].push(listener);"
                + "};"

                + "mraid.removeEventListener = function(event, listener) {"
                + "if (listeners[event]) {"
                + "var index = listeners[event].indexOf(listener);"
                + "if (index !== -1) listeners[event].splice(index, 1);"
                + "}"
                + "};"

                + "mraid.fireEvent = function(event, args) {"
                + "if (listeners[event]) {"
                + "listeners[event].forEach(function(listener) {"
                + "try { listener(args); } catch(e) { console.log('MRAID event error:', e); }"
                + "});"
                + "}"
                + "};"

                + "mraid.close = function() {"
                + "Android.close();"
                + "};"

                + "mraid.open = function(url) {"
                + "Android.open(url);"
                + "};"

                + "mraid.expand = function(url) {"
                + "Android.expand(url || null);"
                + "};"

                + "mraid.getExpandProperties = function() {"
                + "return JSON.parse(Android.getExpandProperties());"
                + "};"

                + "mraid.setExpandProperties = function(properties) {"
                + "Android.setExpandProperties(JSON.stringify(properties));"
                + "};"

                + "mraid.getPlacementType = function() {"
                + "return 'inline';"
                + "};"

                + "mraid.getVersion = function() {"
                + "if (state === 'loading') return null;"
                + "return '3.0';"
                + "};"

                + "mraid.playVideo = function(url) {"
                + "Android.playVideo(url);"
                + "};"

                + "mraid.storePicture = function(url) {"
                + "Android.storePicture(url);"
                + "};"

                + "mraid.unload = function() {"
                + "Android.unload();"
                + "};"

                + "mraid.getLocation = function() {"
                + "var loc = Android.getLocation();"
                + "return loc === '-1' ? null : JSON.parse(loc);"
                + "};"

                + "mraid.getExposure = function() {"
                + "return {exposedPercentage: exposurePercentage, visibleRectangle: null, occlusionRectangles: null};"
                + "};"

                + "mraid.getAudioVolume = function() {"
                + "return audioVolume;"
                + "};"

                + "mraid.supports = function(feature) {"
                + "var supportedFeatures = ['sms', 'tel', 'calendar', 'storePicture', 'inlineVideo', 'location'];"
                + "if (feature === 'vpaid') return false;"
                + "return supportedFeatures.indexOf(feature) !== -1;"
                + "};"

                // 内部方法
                + "mraid.fireReadyEvent = function() {"
                + "state = 'default';"
                + "mraid.fireEvent('ready');"
                + "};"

                + "mraid.fireExposureChangeEvent = function(percentage) {"
                + "exposurePercentage = percentage;"
                + "Android.onExposureChange(percentage);"
                + "mraid.fireEvent('exposureChange', {exposedPercentage: percentage});"
                + "};"

                + "mraid.fireAudioVolumeChangeEvent = function(volume) {"
                + "audioVolume = volume;"
                + "Android.onAudioVolumeChange(volume * 100);"
                + "mraid.fireEvent('audioVolumeChange', {volumePercentage: volume * 100});"
                + "};"

                // 添加调试日志
                + "console.log('MRAID 3.0 initialized with environment:', window.MRAID_ENV);"

                + "window.super_html = window.super_html || {};"

                + "window.super_html_channel = 'applovin';"

                + "window.super_html.download = function() {"
                + "console.log('[super_html] download called - showing toast');"
                + "if (typeof Android !== 'undefined' && typeof Android.superHtmlDownload === 'function') {"
                + "Android.superHtmlDownload();"
                + "} else {"
                + "console.log('[super_html] original download method');"
                + "}"
                + "};"
                + "window.super_html.game_ready = function() {"
                + "console.log('[super_html] game_ready called - showing toast');"
                + "if (typeof Android !== 'undefined' && typeof Android.superHtmlGameReady === 'function') {"
                + "Android.superHtmlGameReady();"
                + "} else {"
                + "console.log('[super_html] original game_ready method');"
                + "}"
                + "if (typeof window.super_boot_engine === 'function') {"
                + "window.super_boot_engine();"
                + "}"
                + "};"

                + "window.super_html.is_hide_download = function(parameter) {"
                + "console.log('[super_html] is_hide_download called with parameter:', parameter);"
                + "if (typeof Android !== 'undefined' && typeof Android.superHtmlIsHideDownload === 'function') {"
                + "if (parameter !== undefined) {"
                + "return Android.superHtmlIsHideDownload(String(parameter));"
                + "} else {"
                + "return Android.superHtmlIsHideDownload();"
                + "}"
                + "} else {"
                + "console.log('[super_html] original is_hide_download method');"
                + "return false;"
                + "}"
                + "};"

                + "window.super_html.game_end = function() {"
                + "console.log('[super_html] game_end called - showing toast');"
                + "if (typeof Android !== 'undefined' && typeof Android.superHtmlGameEnd === 'function') {"
                + "Android.superHtmlGameEnd();"
                + "} else {"
                + "console.log('[super_html] original game_end method');"
                + "}"
                + "};"

                + "console.log('[WebView] super_html methods overridden with toast notifications');"

                // 添加对window对象的monitoring - 透传模式
                + "(function() {"
                + "var originalGameEnd = window.gameEnd;"
                + "window.gameEnd = function() {"
                + "console.log('[Window] gameEnd called - 透传模式');"
                + "if (typeof Android !== 'undefined' && typeof Android.onGameEnd === 'function') {"
                + "Android.onGameEnd();"
                + "}"
                + "if (typeof originalGameEnd === 'function') {"
                + "return originalGameEnd.apply(this, arguments);"
                + "}"
                + "};"
                + "})();"

                + "(function() {"
                + "var originalInstall = window.install;"
                + "window.install = function() {"
                + "console.log('[Window] install called - 透传模式');"
                + "if (typeof Android !== 'undefined' && typeof Android.onInstall === 'function') {"
                + "Android.onInstall();"
                + "}"
                + "if (typeof originalInstall === 'function') {"
                + "return true"
                + "}"
                + "};"
                + "})();"

                + "(function() {"
                + "var originalGameReady = window.gameReady;"
                + "window.gameReady = function() {"
                + "console.log('[Window] gameReady called - 透传模式');"
                + "if (typeof Android !== 'undefined' && typeof Android.onGameReady === 'function') {"
                + "Android.onGameReady();"
                + "}"
                + "if (typeof originalGameReady === 'function') {"
                + "return originalGameReady.apply(this, arguments);"
                + "}"
                + "};"
                + "})();"

                + "(function() {"
                + "var originalRenderFail = window.renderFail;"
                + "window.renderFail = function() {"
                + "console.log('[Window] renderFail called - 透传模式');"
                + "if (typeof Android !== 'undefined' && typeof Android.onRenderFail === 'function') {"
                + "Android.onRenderFail();"
                + "}"
                + "if (typeof originalRenderFail === 'function') {"
                + "return originalRenderFail.apply(this, arguments);"
                + "}"
                + "};"
                + "})();"

                + "(function() {"
                + "var originalGameClose = window.gameClose;"
                + "window.gameClose = function() {"
                + "console.log('[Window] gameClose called - 透传模式');"
                + "if (typeof Android !== 'undefined' && typeof Android.onGameClose === 'function') {"
                + "Android.onGameClose();"
                + "}"
                + "if (typeof originalGameClose === 'function') {"
                + "return originalGameClose.apply(this, arguments);"
                + "}"
                + "};"
                + "})();"

                + "(function() {"
                + "var originalGameRetry = window.gameRetry;"
                + "window.gameRetry = function() {"
                + "console.log('[Window] gameRetry called - 透传模式');"
                + "if (typeof Android !== 'undefined' && typeof Android.onGameRetry === 'function') {"
                + "Android.onGameRetry();"
                + "}"
                + "if (typeof originalGameRetry === 'function') {"
                + "return originalGameRetry.apply(this, arguments);"
                + "}"
                + "};"
                + "})();"

                + "console.log('[WebView] Window game methods monitoring enabled (透传模式)');"
                + "})();";
    }
}
