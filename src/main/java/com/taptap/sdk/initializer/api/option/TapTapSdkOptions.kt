/*
 * Base options that the public core TapTapSdkOptions extends; init copies the id, token, region,
 * version, language and log flag into TapTapKit.
 */
package com.taptap.sdk.initializer.api.option

import com.taptap.sdk.core.TapTapLanguage
import com.taptap.sdk.core.TapTapSdkBaseOptions
import com.taptap.sdk.initializer.api.model.RegionType

/** The options every start-up task receives. */
open class TapTapSdkOptions(
    val clientId: String,
    val clientToken: String,
    val region: RegionType = RegionType.CN,
    val gameVersion: String? = null,
    val enableLog: Boolean = false,
    val preferredLanguage: TapTapLanguage = TapTapLanguage.AUTO,
    /** Screen orientation for the SDK's pages (an ActivityInfo constant; 0 = landscape). */
    val screenOrientation: Int = 0,
) {
    /** Module options given to init, such as the achievement options. */
    var moduleOptions: List<TapTapSdkBaseOptions> = emptyList()
        /**
         * Only code in this module writes it; TapTapSdk.init fills it from its vararg before any
         * task runs.
         */
        internal set
}
