/*
 * Shows the achievement web page in a full-screen, untitled dialog with a transparent background,
 * backed by an AchievementWebView. In onViewCreated the web view is looked up, pointed at the
 * achievement URL from the initializer service with the current orientation as a query parameter,
 * and then configured. After that a "getCommonParams" bridge handler is registered. It answers the
 * page with SDK headers, client credentials, the serialized login token and the device id, but
 * only while the page's current URL has the same scheme, host and port as the configured URL. A
 * close icon dismisses the dialog, and its margins are adjusted when the orientation changes.
 */
package com.taptap.sdk.achievement.web

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DialogFragment
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import com.taptap.sdk.achievement.R
import com.taptap.sdk.achievement.internal.TapAchievementInternal
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.kit.internal.logInfo
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.time.TapTime
import com.taptap.sdk.kit.internal.utils.PlatformXUA
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.json.JSONObject

class AchievementWebFragment : DialogFragment() {

    /**
     * Assigned in onViewCreated and null before that, so every use goes through a safe call.
     */
    private var webView: AchievementWebView? = null

    /**
     * Kept only so onConfigurationChanged can move the icon's margins; null until onViewCreated
     * finds the view.
     */
    private var closeIcon: ImageView? = null

    /**
     * Resolved on first use; the cast throws if the lookup returns null or another type.
     */
    private val loginService: LoginService by lazy {
        ServiceManager.getService(LoginService::class.java) as LoginService
    }

    private val initializerService: InitializerService by lazy {
        ServiceManager.getService(InitializerService::class.java) as InitializerService
    }
    /**
     * Builds the page-facing error object, for example ("failed", "unexpected origin") becomes
     * {"err":"failed","msg":"unexpected origin"}; if building it throws, "{}" is returned instead.
     */
    private fun errResponse2Json(errMsg: String, msg: String): String {
        return try {
            JSONObject().apply {
                put("err", errMsg)
                put("msg", msg)
            }.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            "{}"
        }
    }

    /**
     * Only the close icon reacts. Landscape gets 20 top and 40 right, and every other orientation
     * 16 and 16, converted by toPx. Reassigning layoutParams makes the new margins take effect.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                closeIcon?.let {
                    val layoutParams = it.layoutParams as? FrameLayout.LayoutParams
                    layoutParams?.topMargin = 20f.toPx()
                    layoutParams?.rightMargin = 40f.toPx()
                    it.layoutParams = layoutParams
                }
            }

            else -> {
                closeIcon?.let {
                    val layoutParams = it.layoutParams as? FrameLayout.LayoutParams
                    layoutParams?.topMargin = 16f.toPx()
                    layoutParams?.rightMargin = 16f.toPx()
                    it.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * A window feature has to be requested before the dialog's content is set, which is why it
     * happens here rather than in onStart.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(
            R.layout.fragment_achievement_web,
            container,
            false
        )
    }

    /**
     * The dialog window exists by onStart, so sizing it to MATCH_PARENT both ways with a
     * transparent background makes the dialog cover the screen.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                )
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = params
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // When no URL is configured nothing is loaded, but the settings below are still applied.
        val url = initializerService.getAchievementUrl("webview")
        if (url != null) {
            val builder = Uri.parse(url).buildUpon()
            // For example, a portrait device yields "?layoutOrientation=portrait"; any other
            // orientation value, including undefined, yields "landscape".
            builder.appendQueryParameter(
                "layoutOrientation", if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    "portrait"
                } else {
                    "landscape"
                }
            )
            this.webView?.loadUrl(builder.build().toString())
        }
        this.webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // JavaScript is enabled for the bridge, file access is turned off, pinch zoom works
        // without on-screen controls, and third-party cookies are accepted.
        this.webView?.settings?.let { settings ->
            settings.domStorageEnabled = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.useWideViewPort = true
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowFileAccessFromFileURLs = false
            settings.allowFileAccess = false
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.setSupportMultipleWindows(false)
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }
    }

    private fun isExpectedOrigin(): Boolean {
        val expected = initializerService.getAchievementUrl("webview")?.let { Uri.parse(it) } ?: return false
        val current = webView?.url?.let { Uri.parse(it) } ?: return false
        return current.scheme == expected.scheme &&
            current.host == expected.host &&
            current.port == expected.port
    }

    private fun initJsb() {
        // Remote debugging of web contents follows the host app's debuggable flag.
        WebView.setWebContentsDebuggingEnabled(
            (TapTapKit.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        webView?.run {
            registerHandler("getCommonParams", object : WebViewJsbHandler {
                override fun handleData(data: Any?, callBack: WebViewJsbResultCallback?) {
                    // Checked on every call because the page may have navigated since loading.
                    if (!isExpectedOrigin()) {
                        callBack?.onResult(errResponse2Json("failed", "unexpected origin"))
                        return
                    }
                    JSONObject().apply {
                        put("User-Agent", PlatformXUA.getTrackUA())
                        put("X-Tap-Platform", "Android")
                        put("X-Tap-SDK-Module", "TapAchievement")
                        put("X-Tap-SDK-Module-Version", "4.10.9")
                        put("X-Tap-SDK-Artifact", "Android")
                        // Seconds, not milliseconds: 12345678 ms becomes "12345".
                        put(
                            "X-Tap-Ts",
                            (TapTime.currentTimeInMillis / 1000).toString()
                        )
                        put("clientId", TapAchievementInternal.clientId)
                        put(
                            "clientToken", TapAchievementInternal.clientToken
                        )
                        // The token is serialized with kotlinx JSON. With no account or token,
                        // this field carries the error JSON string instead, so the page gets a
                        // string either way.
                        put(
                            "accessToken",
                            loginService.getCurrentTapAccount()?.sdkToken?.run {
                                Json.encodeToString(
                                    this
                                )
                            }
                                ?: errResponse2Json(
                                    "failed",
                                    "empty access token"
                                )
                        )
                        // An empty string is sent when no device id is available.
                        put("X-Tap-Device-Id", TapIdentifierUtil.getDeviceId(TapTapKit.context) ?: "")
                        logInfo("jsb getCommonParams: result sent")
                    }.also {
                        callBack?.onResult(it.toString())
                    }
                }
            })
        }
    }

    /**
     * webView must be assigned first, because initWebView and initJsb reach it only through safe
     * calls and would silently do nothing.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        this.webView = view?.findViewById(R.id.achv_web_webview)
        initWebView()
        initJsb()
        view?.findViewById<ImageView>(R.id.achv_web_close)?.apply {
            closeIcon = this
            setOnClickListener {
                // Dismissing this way does not throw if the activity has already saved its state.
                dismissAllowingStateLoss()
            }
        }
    }
}
