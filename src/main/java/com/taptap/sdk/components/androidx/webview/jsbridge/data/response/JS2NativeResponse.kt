/*
 * Result holder: a success flag with optional data and error message strings.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

data class JS2NativeResponse(
    val success: Boolean,
    val data: String? = null,
    val errorMsg: String? = null
)
