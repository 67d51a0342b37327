/*
 * The fields have internal setters, so only this module writes them; isInitialized gates the
 * public APIs through TapSdkChecker.
 */
package com.taptap.sdk.kit.internal

import android.annotation.SuppressLint
import android.content.Context
import com.taptap.sdk.core.TapTapLanguage
import com.taptap.sdk.initializer.api.model.RegionType

/** Process-wide SDK state that TapTapSdk.init fills in and every module reads. */
@SuppressLint("StaticFieldLeak")
object TapTapKit {
    const val SDK_VERSION = "4.10.9"

    /** The application context; set by TapTapSdk.init. */
    lateinit var context: Context
        /**
         * Being lateinit, it throws if read before init; hasContext checks it first.
         */
        internal set

    var clientId: String = ""
        internal set
    var clientToken: String = ""
        internal set
    var gameVersion: String? = null
        internal set
    var preferredLanguage: TapTapLanguage = TapTapLanguage.AUTO
        internal set
    var enableLog: Boolean = false
        internal set

    /** True once every start-up task has run. */
    @Volatile
    var isInitialized: Boolean = false
        internal set

    /** Research-and-development builds talk to the test hosts; release builds never set it. */
    var isRND: Boolean = false
        internal set

    /**
     * Sets the getter's JVM name explicitly; TapTapSdk.init writes this field from options.region.
     */
    @get:JvmName("getRegionType\$tap_common_release")
    internal var regionType: RegionType = RegionType.CN

    /**
     * True once init has set the context; call it before reading context outside init.
     */
    fun hasContext(): Boolean = this::context.isInitialized
}
