package com.taptap.sdk.kit.internal

/** Info line under the common SDK tag. */
fun logInfo(msg: String) = TapLogger.logi("TapSDK", msg)
