package com.taptap.sdk.db

import android.content.Context
import com.taptap.sdk.core.TapTapEvent
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

/** Starts the event module; the user id of the last session comes back with it. */
@Initialize(dependsOn = ["com.taptap.sdk.gid.GidInitializeTask"])
internal class DBInitializeTask : InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        TapTapEvent.start(context)
    }
}
