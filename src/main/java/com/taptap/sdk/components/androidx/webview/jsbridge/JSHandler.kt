/*
 * Each handler names the action it serves and turns a request's JSON data into a response in a
 * suspend call.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge

import android.content.Context

import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse

/** Answers one action that a web page sends to native code. */
interface JSHandler {
    /** The action name this handler answers. */
    val action: String
    val context: Context

    suspend fun handle(request: JS2NativeRequest): JS2NativeResponse
}
