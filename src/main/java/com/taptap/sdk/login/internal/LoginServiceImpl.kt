/*
 * Holds the signed-in account in a volatile field and mirrors it as JSON in the key-value store
 * under one key, so restore can rebuild it at a later launch. save and clear change memory first,
 * then the store. getCurrentTapAccount reads memory only, so it returns null until restore or save
 * has run.
 */
package com.taptap.sdk.login.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.utils.KVUtil
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.api.LoginService

/** Keeps the signed-in account, in memory and in the key-value store across launches. */
internal object LoginServiceImpl : LoginService {
    private const val KEY_ACCOUNT = "login_account"

    @Volatile
    private var account: TapTapAccount? = null

    /** Reads back the account stored by an earlier launch. */
    fun restore() {
        // A missing key and an unreadable stored value both leave the account null. The unreadable
        // value stays in the store until save or clear replaces it.
        account = KVUtil.getString(KEY_ACCOUNT)?.let {
            try {
                TapJson.json.decodeFromString(TapTapAccount.serializer(), it)
            } catch (e: Exception) {
                TapLogger.loge("TapLogin", "stored account unreadable", e)
                null
            }
        }
    }

    fun save(newAccount: TapTapAccount) {
        account = newAccount
        KVUtil.putString(KEY_ACCOUNT, TapJson.json.encodeToString(TapTapAccount.serializer(), newAccount))
    }

    fun clear() {
        account = null
        KVUtil.remove(KEY_ACCOUNT)
    }

    override fun getCurrentTapAccount(): TapTapAccount? = account
}
