/*
 * Has no dependencies, and DBInitializeTask depends on it, so it runs before the event module
 * starts.
 */
package com.taptap.sdk.gid

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

/** Makes sure the device id exists before any module sends a request. */
@Initialize
internal class GidInitializeTask : InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        // The returned id is discarded; the call is made for whatever getDeviceId sets up.
        TapIdentifierUtil.getDeviceId(context)
    }
}
