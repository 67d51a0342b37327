/*
 * Holds the achievement module's setup options, a single toast switch that defaults to true, and
 * prints them as JSON through TapJson.
 */
package com.taptap.sdk.achievement.options

import androidx.annotation.Keep
import com.taptap.sdk.core.TapTapSdkBaseOptions
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Keep
@Serializable
data class TapTapAchievementOptions(
    val enableToast: Boolean = true,
) : TapTapSdkBaseOptions {

    /**
     * An encoding failure is logged, then checkNotNull throws IllegalStateException, so toString
     * returns either JSON or nothing.
     */
    override fun toString(): String {
        val jsonString = try {
            val json = TapJson.json
            json.encodeToString(json.serializersModule.serializer<TapTapAchievementOptions>(), this)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        return checkNotNull(jsonString)
    }
}
