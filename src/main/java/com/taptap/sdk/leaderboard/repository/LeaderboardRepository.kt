/*
 * Issues leaderboard requests through LeaderboardApi and casts each result to the expected
 * response type. Endpoint names come from the collection value, and getLeaderboardUrl feeds the
 * page address to the leaderboard dialog.
 */
package com.taptap.sdk.leaderboard.repository

import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse2
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import com.taptap.sdk.leaderboard.service.LeaderboardApi

/**
 * Leaderboard requests. The collection picks the endpoint: `<collection>-scores` for a page,
 * `<collection>-centered-scores` around the player, `<collection>-user-score` for the player.
 */
class LeaderboardRepository internal constructor(private val api: LeaderboardApi) {

    internal suspend fun loadLeaderboardScores(
        baseUrl: String,
        collection: LeaderboardCollection,
        queryMap: Map<String, String>
    ): LeaderboardScoresResponse2 =
        api.loadLeaderboardScores("${baseUrl.trimEnd('/')}/leaderboard/v1/${collection.value}-scores", queryMap)
            as LeaderboardScoresResponse2

    /**
     * Passes only the endpoint segment, e.g. "friends-centered-scores", unlike
     * loadLeaderboardScores, which builds the full address.
     */
    internal suspend fun loadPlayerCenteredScores(
        collection: LeaderboardCollection,
        queryMap: Map<String, String>
    ): LeaderboardScoresResponse2 =
        api.loadPlayerCenteredScores("${collection.value}-centered-scores", queryMap) as LeaderboardScoresResponse2

    /**
     * A result of any other type throws ClassCastException here.
     */
    suspend fun loadCurrentPlayerLeaderboardScore(
        collection: LeaderboardCollection,
        queryMap: Map<String, String>
    ): UserScoreResponse =
        api.loadCurrentPlayerLeaderboardScore("${collection.value}-user-score", queryMap) as UserScoreResponse

    /**
     * Wraps the list in SubmitScoresRequest to form the JSON body.
     */
    suspend fun submitScores(scores: List<SubmitScoresRequest.ScoreItem>): SubmitScoresResponse =
        api.submitScores(SubmitScoresRequest(scores)) as SubmitScoresResponse

    /**
     * The query map may carry leaderboard_id and collection, as built by the leaderboard page.
     */
    internal suspend fun getLeaderboardUrl(queryMap: Map<String, String>): UrlResponse =
        api.getLeaderboardUrl(queryMap) as UrlResponse
}
