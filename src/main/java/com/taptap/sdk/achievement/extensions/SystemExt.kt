/*
 * Coroutine helpers for the achievement code: runAsync and runOnMainWithDelay start jobs in
 * achievementScope on the IO or main dispatcher and return at once, while dispatchMain suspends
 * its caller until the block finishes on main.
 */
package com.taptap.sdk.achievement.extensions

import com.taptap.sdk.achievement.internal.achievementScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun dispatchMain(block: suspend () -> Unit): Unit {
    return withContext(Dispatchers.Main) {
        block()
    }
}

fun runAsync(block: suspend () -> Unit): Job {
    return achievementScope.launch(Dispatchers.IO) { block() }
}

fun runOnMain(block: suspend () -> Unit): Job {
    return runOnMainWithDelay(0, block)
}

fun runOnMainWithDelay(delayMillis: Long = 0, block: suspend () -> Unit): Job {
    return achievementScope.launch(Dispatchers.Main) {
        // A delay of zero or less returns at once, so runOnMain runs the block without waiting.
        delay(delayMillis)
        block()
    }
}
