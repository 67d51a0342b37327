/*
 * Declares a startup task that depends on the GID and database init tasks and, when executed,
 * records the share module's init event.
 */
package com.taptap.sdk.share.internal

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

@Initialize(
    dependsOn = [
        "com.taptap.sdk.gid.GidInitializeTask",
        "com.taptap.sdk.db.DBInitializeTask",
    ]
)
internal class ShareInitializeTask : InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        ShareTracker.trackInit()
    }
}
