package com.taptap.sdk.components.androidx.webview.jsbridge.data.request

import kotlinx.serialization.Serializable

/** A call from a web page: the action's name and its data, a JSON text. */
@Serializable
data class JS2NativeRequest(
    val action: String,
    val data: String = "{}",
)
