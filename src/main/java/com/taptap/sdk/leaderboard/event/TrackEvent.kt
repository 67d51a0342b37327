/*
 * Defines a business log entry: the params describe it, the scope runs the work, and submit sends
 * it.
 */
package com.taptap.sdk.leaderboard.event

import kotlinx.coroutines.CoroutineScope

/** A business log entry that is built up, then submitted once. */
interface TrackEvent {
    val trackParams: TrackParams
    val coroutineScope: CoroutineScope

    /**
     * Intended to be called once, after trackParams is complete.
     */
    fun submit()

    /**
     * The maps carry string pairs; args alone allows null values.
     */
    data class TrackParams(
        val action: String,
        val page: String = "",
        val objectType: String = "",
        val ctx: Map<String, String> = emptyMap(),
        val extras: Map<String, String> = emptyMap(),
        val args: Map<String, String?> = emptyMap(),
    ) {
        /** The params the block makes from these. */
        fun reduce(block: TrackParams.() -> TrackParams): TrackParams = block()
    }
}
