package com.taptap.sdk.kit.internal.extensions

import java.util.UUID

/** A new random id for one user action, for tracking. */
fun generateSessionId(): String = UUID.randomUUID().toString()
