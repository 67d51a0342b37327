package com.taptap.sdk.achievement.web

/**
 * A javascript bridge message.
 */
data class WebViewJavascriptBridgeMessage(
    var data: Any? = null,
    var callbackId: String? = null,
    var handlerName: String? = null,
    var responseId: String? = null,
    var responseData: Any? = null
)
