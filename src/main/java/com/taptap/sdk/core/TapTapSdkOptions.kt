package com.taptap.sdk.core

import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions as InitOptions

/** The options a game passes to TapTapSdk.init; region is 0 for CN and 1 for GLOBAL. */
class TapTapSdkOptions(
    clientId: String,
    clientToken: String,
    regionType: Int,
    gameVersion: String?,
    enableLog: Boolean,
    preferredLanguage: TapTapLanguage,
    screenOrientation: Int,
) : InitOptions(
    clientId,
    clientToken,
    RegionType.fromValue(regionType),
    gameVersion,
    enableLog,
    preferredLanguage,
    screenOrientation
)
