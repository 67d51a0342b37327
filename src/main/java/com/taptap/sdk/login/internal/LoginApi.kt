/*
 * Retrofit interface for the sign-in endpoints: code, token and profile requests, plus their
 * response models. Form-encoded POSTs and a bearer-token GET share the base address set in
 * TapTapLogin. TapTapLogin calls the three in order and polls requestToken until it succeeds, is
 * refused or times out.
 */
package com.taptap.sdk.login.internal

import com.taptap.sdk.base.network.annotation.Module
import com.taptap.sdk.login.TapTapAccount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** Sign-in service, device-authorization style: get a code, let the user confirm it, fetch a token. */
@Module(name = "TapLogin", version = "4.10.9")
internal interface LoginApi {
    /**
     * Returns the device code, the verification address, and the poll interval and expiry, both in
     * seconds.
     */
    @FormUrlEncoded
    @POST("oauth2/v1/device/code")
    suspend fun requestDeviceCode(
        @Field("client_id") clientId: String,
        @Field("scope") scope: String,
    ): DeviceCode

    /** Fails with error authorization_pending until the user confirms, access_denied when refused. */
    @FormUrlEncoded
    @POST("oauth2/v1/token")
    suspend fun requestToken(
        @Field("client_id") clientId: String,
        @Field("code") deviceCode: String,
        @Field("grant_type") grantType: String = "device_code",
    ): Token

    /**
     * The caller passes the full header value, "Bearer " followed by the access token.
     */
    @GET("account/v1/profile")
    suspend fun getProfile(@Header("Authorization") authorization: String): TapTapAccount
}

/**
 * When the service leaves out the timing fields, login polls every 5 seconds for up to 300
 * seconds.
 */
@Serializable
internal data class DeviceCode(
    @SerialName("device_code") val deviceCode: String,
    @SerialName("verification_url") val verificationUrl: String,
    val interval: Int = 5,
    @SerialName("expires_in") val expiresIn: Int = 300,
)

/**
 * Only the access token is read; other fields are ignored under ignoreUnknownKeys.
 */
@Serializable
internal data class Token(
    @SerialName("access_token") val accessToken: String,
)
