/*
 * Carries an error message and, optionally, the achievement id involved.
 */
package com.taptap.sdk.achievement.internal

class TapAchievementException(
    val message: String?,
    val achievementId: String = ""
)
