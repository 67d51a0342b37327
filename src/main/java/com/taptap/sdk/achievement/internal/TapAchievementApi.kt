/*
 * Lazily creates the achievement module's shared coroutine scope and Retrofit service.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.kit.internal.TapSDKHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

val achievementScope: CoroutineScope by lazy {
    // All work in this scope runs on one thread named tap_achievement, never in parallel.
    CoroutineScope(Executors.newSingleThreadExecutor { Thread(it, "tap_achievement") }.asCoroutineDispatcher())
}

internal val netApi: TapAchievementApiService by lazy {
    provideRetrofit("https://${TapSDKHost.INSTANCE.apiHost}").create(TapAchievementApiService::class.java)
}
