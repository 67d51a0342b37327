/*
 * Pulls "open_id" out of the JS request's JSON data, passes it to the callback and answers with a
 * JS2NativeResponse built from true.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context

import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class OpenUserProfileDialogHandler(
    override val action: String,
    override val context: Context,
    private val callback: ((openId: String) -> Unit)
) : JSHandler {
    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        val data = Json.decodeFromString<JsonObject>(request.data)
        // A missing key yields an empty string, which still reaches the callback; the callback
        // runs on whatever thread calls handle, since there is no dispatcher switch here.
        val openId = data["open_id"]?.jsonPrimitive?.content.orEmpty()
        callback.invoke(openId)
        return JS2NativeResponse(true)
    }
}
