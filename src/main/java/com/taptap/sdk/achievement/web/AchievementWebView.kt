/*
 * Hosts the achievement page and routes its script messages to handlers registered by name. All
 * work moves to the main thread through mainHandler: postMessage only parses and posts, dispatch
 * calls the handler, and answers are posted back as scripts to run.
 */
package com.taptap.sdk.achievement.web

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * The achievement page's web view and its script bridge. The page sends a message
 * {"handlerName", "data", "callbackId"} as JSON text to `window.TapSDKApi.postMessage`; on the
 * main thread it goes to the handler registered under that name, and what the handler hands its
 * callback goes back as {"responseId": callbackId, "responseData": answer} to the page's
 * `WebViewJavascriptBridge.handleMessageFromNative`. Messages for no registered handler are
 * dropped.
 */
class AchievementWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    /**
     * One handler per name; registering a name again replaces the earlier handler.
     */
    private val handlers = HashMap<String, WebViewJsbHandler>()

    /** Page calls arrive on the web view's bridge thread; handlers and scripts run on the main thread. */
    private val mainHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            AchievementWebViewKt.HANDLE_MESSAGE -> dispatch(msg.obj as WebViewJavascriptBridgeMessage)
            AchievementWebViewKt.EXEC_SCRIPT -> evaluateJavascript(msg.obj as String, null)
        }
        true
    }

    init {
        // Page scripts can reach only methods marked @JavascriptInterface, such as postMessage.
        addJavascriptInterface(this, AchievementWebViewKt.JS_BRIDGE_NAME)
    }

    fun registerHandler(handlerName: String, handler: WebViewJsbHandler) {
        handlers[handlerName] = handler
    }

    @JavascriptInterface
    fun postMessage(json: String) {
        // Parsing happens on the calling bridge thread, before the message is posted.
        val message = AchievementWebViewKt.jsonToMessage(JSONObject(json))
        mainHandler.obtainMessage(AchievementWebViewKt.HANDLE_MESSAGE, message).sendToTarget()
    }

    private fun dispatch(message: WebViewJavascriptBridgeMessage) {
        val handler = handlers[message.handlerName] ?: return
        val callbackId = message.callbackId
        // A message without a callbackId gets a null callback, so nothing is sent back. For
        // example, callbackId cb_1 answered with ok becomes a script that passes the JSON of a
        // message with responseId cb_1 and responseData ok.
        handler.handleData(message.data, callbackId?.let {
            WebViewJsbResultCallback { value ->
                val response = WebViewJavascriptBridgeMessage(responseId = it, responseData = value)
                val script = "WebViewJavascriptBridge.handleMessageFromNative(" +
                    AchievementWebViewKt.messageToJson(response) + ");"
                // Posting the script keeps evaluateJavascript on the main thread even when a
                // handler answers from another thread; the script's own result is ignored.
                mainHandler.obtainMessage(AchievementWebViewKt.EXEC_SCRIPT, script).sendToTarget()
            }
        })
    }
}
