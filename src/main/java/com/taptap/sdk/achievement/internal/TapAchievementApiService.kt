/*
 * Declares the achievement calls as suspend functions that Retrofit turns into requests. The
 * Module annotation makes the shared client add an X-Tap-Module header of TapAchievement/4.10.9 to
 * each request.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.bean.AchievementInfo
import com.taptap.sdk.base.network.annotation.Module
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Achievement service for the signed-in player. */
@Module(name = "TapAchievement", version = "4.10.9")
internal interface TapAchievementApiService {
    @POST("achievement/v1/unlock")
    suspend fun unlock(@Body request: AchievementRequest): AchievementInfo

    @POST("achievement/v1/increment")
    suspend fun increment(@Body request: AchievementIncrementRequest): AchievementInfo

    /** Address of the player's achievement list page. */
    @GET("achievement/v1/url")
    suspend fun listPageUrl(): AchievementPageUrl
}

/**
 * A reply without a url field decodes to an empty url.
 */
@Serializable
internal data class AchievementPageUrl(val url: String = "")
