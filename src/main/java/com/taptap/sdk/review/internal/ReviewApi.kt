/*
 * Retrofit interface with one suspending POST that takes no parameters and whose response is
 * parsed into a TapCrossAppCode. TapReviewInternal creates it against the API host.
 */
package com.taptap.sdk.review.internal

import com.taptap.sdk.base.network.annotation.Module
import retrofit2.http.POST

/** Review service: a one-time code that lets TapTap open this game's review page for the player. */
@Module(name = "TapReview", version = "4.10.9")
internal interface ReviewApi {
    @POST("review/v1/cross-app-code")
    suspend fun crossAppCode(): TapCrossAppCode
}
