/*
 * Retrofit interface and request body for posting one business log record, sent as JSON with a
 * single record per call.
 */
package com.taptap.sdk.common.services.internal

import com.taptap.sdk.base.network.annotation.Module
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Business log collection service. */
@Module(name = "TapOpenlog", version = "4.10.9")
internal interface OpenLogApi {
    @POST("openlog/v1/logs")
    fun send(@Body log: OpenLogRecord): Call<Unit>
}

/**
 * Field order matches the positional arguments OpenLogServiceImpl passes; the SerialName keys are
 * the wire names.
 */
@Serializable
internal data class OpenLogRecord(
    val module: String,
    val version: String,
    @SerialName("log_type") val logType: String?,
    val action: String,
    val params: Map<String, String>,
    @SerialName("client_id") val clientId: String,
    @SerialName("device_id") val deviceId: String,
    val time: Long,
)
