/*
 * Startup task that runs after the gid task, loads the stored account and then registers the login
 * service.
 */
package com.taptap.sdk.login

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.login.internal.LoginServiceImpl
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

/** Restores the stored account and offers it to the other modules as LoginService. */
@Initialize(dependsOn = ["com.taptap.sdk.gid.GidInitializeTask"])
internal class LoginInitializeTask : InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        // Restoring first means a module that looks the service up after registration already
        // finds the stored account.
        LoginServiceImpl.restore()
        ServiceManager.registerService(LoginService::class.java, LoginServiceImpl)
    }
}
