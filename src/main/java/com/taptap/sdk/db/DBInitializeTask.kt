/*
 * Runs after the device-id task. It restores the saved event user and registers OpenLogServiceImpl
 * as the OpenLogService that other modules look up through ServiceManager.
 */
package com.taptap.sdk.db

import android.content.Context
import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.common.services.internal.OpenLogServiceImpl
import com.taptap.sdk.core.TapTapEvent
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

/**
 * Starts the event module (the user id of the last session comes back with it) and offers the
 * business log to the other modules.
 */
@Initialize(dependsOn = ["com.taptap.sdk.gid.GidInitializeTask"])
internal class DBInitializeTask : InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        // Loads the user id that setUserId saved in an earlier session.
        TapTapEvent.start(context)
        ServiceManager.registerService(OpenLogService::class.java, OpenLogServiceImpl)
    }
}
