/*
 * Interface that each module start-up step implements. Task creates implementations through their
 * no-argument constructor, so every implementation needs one.
 */
package com.taptap.sdk.startup.task

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions

/** One start-up step of a module; TapTapSdk.init runs it after the tasks it depends on. */
interface InitializeTask {
    fun execute(context: Context, options: TapTapSdkOptions)
}
