package com.taptap.sdk.cloudsave

import kotlinx.serialization.Serializable

/** What the game says about a save: name, summary, free extra text, play time in seconds. */
@Serializable
data class ArchiveMetadata(
    val name: String,
    val summary: String,
    val extra: String,
    val playtime: Int,
)
