/*
 * Holds device, locale, theme, orientation and sharing values, which kotlinx.serialization writes
 * as a JSON object keyed by the uppercase SerialName strings.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys differ from property names, for example appVersion is written as VERSION_RELEASE and
 * sdkVersion as VN_NAME. Every field is non-null and has no default, so decoding fails when any
 * key is missing.
 */
@Serializable
internal data class TapSDKEnvResponse(
    @SerialName(value = "MANUFACTURER")
    val manufacturer: String,
    @SerialName(value = "MODEL")
    val model: String,
    @SerialName(value = "VERSION_RELEASE")
    val appVersion: String,
    @SerialName(value = "VERSION_SDK_INT")
    val appAPI: Int,
    @SerialName(value = "VN_NAME")
    val sdkVersion: String,
    @SerialName(value = "LOC")
    val loc: String,
    @SerialName(value = "LANG")
    val lang: String,
    @SerialName(value = "THEME")
    val theme: String,
    @SerialName(value = "ORIENTATION")
    val orientation: Int,
    @SerialName(value = "IS_SHARING_ENABLED")
    val isSharingEnabled: Boolean
)
