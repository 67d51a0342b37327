/*
 * Retrofit interface and JSON body for posting one event record to the collection service.
 */
package com.taptap.sdk.db.internal

import com.taptap.sdk.base.network.annotation.Module
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Event collection service. */
@Module(name = "TapEvent", version = "4.10.9")
internal interface EventApi {
    /**
     * Returns a Call that TapTapEvent executes synchronously on its own thread.
     */
    @POST("event/v1/logs")
    fun send(@Body event: EventRecord): Call<Unit>
}

/**
 * user_id is null when no user is set; properties is always a JSON object, empty when the caller
 * passed none.
 */
@Serializable
internal data class EventRecord(
    @SerialName("client_id") val clientId: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("user_id") val userId: String?,
    /** "track" for a game event, "user" for a user login or property change. */
    val type: String,
    val name: String,
    val properties: JsonObject,
    @SerialName("game_version") val gameVersion: String?,
    val time: Long,
)
