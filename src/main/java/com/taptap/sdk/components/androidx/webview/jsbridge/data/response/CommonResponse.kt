/*
 * Serializable response that pairs client credentials with header-style fields whose JSON keys use
 * HTTP header names such as "User-Agent" and "X-Tap-Device-Id" instead of the property names.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * accessToken is the only nullable field, so every other value must be a non-null string.
 */
@Serializable
data class CommonResponse(
    @SerialName("User-Agent") val userAgent: String,
    @SerialName("X-Tap-Platform") val xTapPlatform: String,
    @SerialName("X-Tap-SDK-Module") val xTapSdkModule: String,
    @SerialName("X-Tap-SDK-Module-Version") val xTapSdkModuleVersion: String,
    @SerialName("X-Tap-SDK-Artifact") val xTapSdkArtifact: String,
    val clientId: String,
    val clientToken: String,
    val accessToken: String?,
    @SerialName("X-Tap-Device-Id") val xTapDeviceId: String,
)
