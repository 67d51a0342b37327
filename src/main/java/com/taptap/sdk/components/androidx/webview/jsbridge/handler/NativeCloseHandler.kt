/*
 * Reads a boolean "status" from the JS request's JSON data, hands it to the callback on the main
 * thread, and only after the callback finishes returns a JS2NativeResponse built from false.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context

import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class NativeCloseHandler(
    override val action: String,
    override val context: Context,
    private val callback: ((isShow: Boolean) -> Unit)
) : JSHandler {
    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        val data = Json.decodeFromString<JsonObject>(request.data)
        // A missing key gives true; otherwise only text equal to "true", in any letter case, gives
        // true, so "1" or "yes" gives false.
        val status = data["status"]?.jsonPrimitive?.content?.toBoolean() ?: true
        withContext(Dispatchers.Main) {
            callback.invoke(status)
        }
        return JS2NativeResponse(false)
    }
}
