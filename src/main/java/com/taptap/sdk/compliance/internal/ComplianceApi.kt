/*
 * Retrofit interface for the compliance startup check, with its JSON request and result.
 */
package com.taptap.sdk.compliance.internal

import com.taptap.sdk.base.network.annotation.Module
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

/** Compliance (play-time and age rules) service. */
@Module(name = "TapCompliance", version = "4.10.9")
internal interface ComplianceApi {
    /**
     * A suspend call that returns the parsed result or throws; TapTapCompliance runs it on an IO
     * coroutine.
     */
    @POST("compliance/v1/startup")
    suspend fun startup(@Body request: StartupRequest): StartupResult
}

/**
 * Sent with snake_case keys; the caller passes an empty device id when none is returned.
 */
@Serializable
internal data class StartupRequest(
    @SerialName("client_id") val clientId: String,
    @SerialName("user_identifier") val userIdentifier: String,
    @SerialName("device_id") val deviceId: String,
)

/** The code the game acts on and the values that go with it (remaining time, message, ...). */
@Serializable
internal data class StartupResult(
    val code: Int,
    val params: Map<String, String> = emptyMap(),
)
