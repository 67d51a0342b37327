/*
 * Runs the device-authorization sign-in on an IO coroutine. login requests a device code, opens
 * its verification address, polls for a token until the code expires, then reads the profile and
 * saves it with the token through LoginServiceImpl. loginWithScopes maps the outcome to the
 * callback on the main thread. getCurrentTapAccount and logout read and clear what
 * LoginServiceImpl holds.
 */
package com.taptap.sdk.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.common.network.throwable.ApiErr
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapSDKHost
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.internal.LoginApi
import com.taptap.sdk.login.internal.LoginServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * TapTap sign-in. The user confirms the sign-in on the page the service names (opened in TapTap or
 * the browser) while the SDK polls for the token, then the profile is read and kept.
 */
object TapTapLogin {
    private const val TAG = "TapLogin"
    /**
     * Error codes passed to TapTapCallback.onFail.
     */
    const val ERROR_NOT_INITIALIZED = 80000
    const val ERROR_TIMEOUT = 80100
    const val ERROR_NETWORK = 80101

    /**
     * SupervisorJob keeps one failed login from cancelling other running logins in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Lazy, so the host is read on first use rather than when the object loads.
     */
    private val api: LoginApi by lazy {
        provideRetrofit("https://${TapSDKHost.INSTANCE.apiHost}").create(LoginApi::class.java)
    }

    @JvmStatic
    fun loginWithScopes(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
        // This failure is reported synchronously, on the caller's thread.
        if (!TapSdkChecker.checkInitialize()) {
            callback.onFail(TapTapException(ERROR_NOT_INITIALIZED, "TapSDK is not initialized"))
            return
        }
        scope.launch {
            val result = runCatching { login(activity, scopes) }
            // Every callback outcome is delivered on the main thread.
            withContext(Dispatchers.Main) {
                result.fold(
                    onSuccess = { account ->
                        if (account == null) callback.onCancel() else callback.onSuccess(account)
                    },
                    onFailure = { e ->
                        TapLogger.loge(TAG, "login failed", e)
                        callback.onFail(
                            e as? TapTapException ?: TapTapException(ERROR_NETWORK, e.message, e)
                        )
                    }
                )
            }
        }
    }

    /** The signed-in account, or null when the user refused the sign-in. */
    private suspend fun login(activity: Activity, scopes: Array<String>): TapTapAccount? {
        val clientId = TapTapKit.clientId
        // Scopes are sent comma-separated; e.g. ["a","b"] becomes "a,b".
        val code = api.requestDeviceCode(clientId, scopes.joinToString(","))
        withContext(Dispatchers.Main) {
            // startActivity runs on the main thread; the address opens in whatever app handles it.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(code.verificationUrl)))
        }
        // expiresIn is in seconds; e.g. the default 300 gives a deadline 300000 ms from now.
        val deadline = System.currentTimeMillis() + code.expiresIn * 1000L
        while (System.currentTimeMillis() < deadline) {
            // Each poll waits first, so with the defaults (5 s interval, 300 s expiry) there are
            // at most about 60 token requests.
            delay(code.interval * 1000L)
            val token = try {
                api.requestToken(clientId, code.deviceCode)
            } catch (e: TapNetworkException) {
                // Pending keeps polling, denied ends the login as cancelled, and any other error
                // fails it.
                when (e.err.apiErr) {
                    ApiErr.AUTHORIZATION_PENDING -> continue
                    ApiErr.ACCESS_DENIED -> return null
                    else -> throw e
                }
            }
            val profile = api.getProfile("Bearer ${token.accessToken}")
            // The profile response does not supply the token, so the access token is copied in as
            // sdkToken, which submitScores later checks.
            val account = profile.copy(sdkToken = token.accessToken)
            // The account is saved before it is returned, so getCurrentTapAccount already sees it
            // when the callback runs.
            LoginServiceImpl.save(account)
            return account
        }
        // Reached only when the deadline passes without a token.
        throw TapTapException(ERROR_TIMEOUT, "login timed out")
    }

    /** Forgets the signed-in account. */
    @JvmStatic
    fun logout() {
        // After this, getCurrentTapAccount returns whatever LoginServiceImpl holds once cleared,
        // and submitScores fails with NOT_LOGGED_IN while no token is present.
        LoginServiceImpl.clear()
    }

    @JvmStatic
    fun getCurrentTapAccount(): TapTapAccount? = LoginServiceImpl.getCurrentTapAccount()
}
