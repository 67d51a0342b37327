/*
 * Lets a module record its own business log entries.
 */
package com.taptap.sdk.kit.internal.openlog

/** One module's business log. */
interface ITapOpenlog {
    fun reportBusinessLog(bizLogType: String?, action: String, params: Map<String, String>)
}
