package com.taptap.sdk.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in TapTap user, with the token the services accept for this user. */
@Serializable
data class TapTapAccount(
    @SerialName("openid") val openId: String = "",
    @SerialName("unionid") val unionId: String = "",
    val name: String = "",
    val avatar: String = "",
    val email: String? = null,
    @SerialName("sdk_token") val sdkToken: String? = null,
)
