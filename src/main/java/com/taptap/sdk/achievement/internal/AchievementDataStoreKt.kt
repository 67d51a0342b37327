@file:JvmName("AchievementDataStoreKt")

package com.taptap.sdk.achievement.internal

import com.taptap.sdk.kit.internal.utils.CommonUtils

// Per-user storage name: MD5 of the user id followed by "_", or empty for an empty id
fun getSPName(userId: String): String {
    return StringBuilder().also {
        // Every empty id maps to the same empty name, so those calls share one store.
        if (userId.isNotEmpty()) {
            it.append(CommonUtils.getMD5(userId.toByteArray()))
            it.append("_")
        }
    }.toString()
}
