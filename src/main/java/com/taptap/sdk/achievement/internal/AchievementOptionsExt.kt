package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.options.TapTapAchievementOptions
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions

/** The toast setting from the achievement options given to init; on when none were given. */
internal val TapTapSdkOptions.enableToast: Boolean
    get() = moduleOptions.filterIsInstance<TapTapAchievementOptions>().firstOrNull()?.enableToast ?: true
