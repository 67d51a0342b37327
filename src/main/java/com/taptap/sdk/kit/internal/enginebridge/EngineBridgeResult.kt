package com.taptap.sdk.kit.internal.enginebridge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a bridge call returns to the engine: code 0 and content on success, else code and message. */
@Serializable
data class EngineBridgeResult<T>(
    val code: Int,
    @SerialName("message") val errMsg: String? = null,
    val content: T? = null,
)
