/*
 * Runs at SDK startup to copy region, client id, token and the toast setting from the options into
 * the TapAchievementInternal singleton. It then queues an upload of locally kept achievement data,
 * registers the singleton as the InitializerService, and reports initialization.
 */
package com.taptap.sdk.achievement.internal

import android.content.Context
import com.taptap.sdk.achievement.extensions.runAsync
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

/**
 * Dependencies are named by fully qualified class-name strings, so renaming or moving those tasks
 * means updating these strings too.
 */
@Initialize(
    dependsOn = [
        "com.taptap.sdk.gid.GidInitializeTask",
        "com.taptap.sdk.db.DBInitializeTask",
        "com.taptap.sdk.login.LoginInitializeTask"
    ]
)
internal class AchievementInitializeTask : InitializeTask {

    override fun execute(context: Context, options: TapTapSdkOptions) {
        TapAchievementInternal.apply {
            initialized = true
            this.regionType = options.region
            this.clientId = options.clientId
            clientToken = options.clientToken
            runAsync { tryUploadLocalData() }
            this.toastEnable = options.enableToast
        }
        // The achievement page dialog asks it for the page address.
        ServiceManager.registerService(InitializerService::class.java, TapAchievementInternal)
        AchievementTracker.trackInit()
    }
}
