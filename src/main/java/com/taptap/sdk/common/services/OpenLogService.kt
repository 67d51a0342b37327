/*
 * Modules ask it for the log object that their business events go through.
 */
package com.taptap.sdk.common.services

import com.taptap.sdk.kit.internal.openlog.ITapOpenlog

/** Hands each module its business log. */
interface OpenLogService {
    fun obtainOpenlog(module: String, version: String): ITapOpenlog?
}
