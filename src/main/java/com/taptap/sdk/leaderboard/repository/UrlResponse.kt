package com.taptap.sdk.leaderboard.repository

import kotlinx.serialization.Serializable

/** The address of the leaderboard page. */
@Serializable
internal data class UrlResponse(val url: String = "")
