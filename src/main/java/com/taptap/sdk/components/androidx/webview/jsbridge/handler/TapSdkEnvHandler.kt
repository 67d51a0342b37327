/*
 * Answers a JS environment query with a JSON snapshot of the device, SDK, locale, theme, screen
 * orientation and the sharing flag; the request's contents are not read.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import android.os.Build
import android.util.Log

import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.TapSDKEnvResponse
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.extensions.getThemeText
import com.taptap.sdk.kit.internal.utils.CommonUtils
import com.taptap.sdk.kit.internal.utils.localize.TapLocalizeUtil

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class TapSdkEnvHandler(
    override val action: String,
    override val context: Context,
    private val sdkOptions: TapTapSdkOptions,
    private val isSharingEnabled: Boolean
) : JSHandler {
    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        // Arguments are positional, so their order must match TapSDKEnvResponse's constructor; the
        // SDK version is a fixed string literal rather than read at runtime.
        val response = TapSDKEnvResponse(
            Build.MANUFACTURER,
            Build.MODEL,
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT,
            "4.10.9",
            CommonUtils.getCurrentLocale().displayName,
            TapLocalizeUtil.getPreferredLanguage().language,
            getThemeText(),
            sdkOptions.screenOrientation,
            isSharingEnabled
        )
        // The encoded JSON is logged at info level and returned as the response's payload string
        // alongside true.
        val json = Json.encodeToString(response)
        Log.i(TAG, "env: $json")
        return JS2NativeResponse(true, json)
    }

    companion object {
        private const val TAG = "TapSdkEnvHandler"
    }
}
