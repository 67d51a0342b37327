/*
 * Runs leaderboard requests on the view model's coroutine scope and reports each outcome through
 * the caller's callback. Each load or submit method builds its query from the optional parameters
 * and calls the repository. On success it hands the result to onSuccess. On any thrown error,
 * BizErrorConverter turns it into a client code and message for onFailure. Errors passed to submit
 * take a separate path: they go into a shared flow, and a collector started in init forwards them
 * to LeaderboardErrorNotifier.
 */
package com.taptap.sdk.leaderboard.androidx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taptap.sdk.leaderboard.BizErrorConverter
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import com.taptap.sdk.leaderboard.repository.LeaderboardRepository
import com.taptap.sdk.profile.androidx.TapTapProfile
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LeaderApiViewModel(
    private val baseUrl: String,
    private val repository: LeaderboardRepository
) : ViewModel() {

    /**
     * It has no replay or extra buffer, so emit waits until the collector has processed each
     * error, and an error emitted while no collector is subscribed is lost.
     */
    private val event = MutableSharedFlow<LeaderboardError>()

    init {
        // The collection lasts as long as viewModelScope, so it ends when the view model is
        // cleared.
        viewModelScope.launch {
            event.collect(LeaderboardErrorNotifier)
        }
    }

    /**
     * Pairs whose value is null or empty are dropped, so optional parameters are left out of the
     * query. For example, leaderboard_id to "a" with period_token to null gives
     * {leaderboard_id=a}.
     */
    private fun buildQueryMap(vararg params: Pair<String, String?>): Map<String, String> {
        val hashMap = HashMap<String, String>()
        params.forEach {
            val value = it.second
            if (!value.isNullOrEmpty()) {
                hashMap[it.first] = value
            }
        }
        return hashMap
    }

    fun loadCurrentPlayerLeaderboardScore(
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>
    ) {
        viewModelScope.launch {
            // runCatching also catches exceptions thrown by callback.onSuccess, which then reach
            // onFailure as if the request itself had failed.
            runCatching {
                val queryMap = buildQueryMap(
                    "leaderboard_id" to leaderboardId,
                    "period_token" to periodToken
                )
                val response = repository.loadCurrentPlayerLeaderboardScore(leaderboardCollection, queryMap)
                callback.onSuccess(response)
            }.onFailure {
                // Any Throwable is mapped to a business error, and its client code and message go
                // to the caller.
                val exception = BizErrorConverter.convert(it)
                callback.onFailure(
                    exception.errorCode.clientCode,
                    exception.message
                )
            }
        }
    }

    fun loadLeaderboardScores(
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        nextPageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    ) {
        viewModelScope.launch {
            runCatching {
                val queryMap = buildQueryMap(
                    "leaderboard_id" to leaderboardId,
                    "period_token" to periodToken,
                    "continuation_token" to nextPageToken
                )
                // Among the loads, only this one passes baseUrl to the repository.
                val response = repository.loadLeaderboardScores(baseUrl, leaderboardCollection, queryMap)
                // A null scores list becomes an empty list and a null continuation token becomes
                // an empty string. An empty token passed back later as nextPageToken is left out
                // of the query by buildQueryMap.
                callback.onSuccess(
                    LeaderboardScoresResponse(
                        response.leaderboard,
                        response.scores.orEmpty(),
                        response.nextContinuationToken.orEmpty()
                    )
                )
            }.onFailure {
                val exception = BizErrorConverter.convert(it)
                callback.onFailure(
                    exception.errorCode.clientCode,
                    exception.message
                )
            }
        }
    }

    fun loadPlayerCenteredScores(
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        maxCount: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    ) {
        viewModelScope.launch {
            runCatching {
                val queryMap = buildQueryMap(
                    "leaderboard_id" to leaderboardId,
                    "period_token" to periodToken,
                    "max_results" to (maxCount?.toString())
                )
                val response = repository.loadPlayerCenteredScores(leaderboardCollection, queryMap)
                callback.onSuccess(
                    LeaderboardScoresResponse(
                        response.leaderboard,
                        response.scores.orEmpty(),
                        response.nextContinuationToken.orEmpty()
                    )
                )
            }.onFailure {
                val exception = BizErrorConverter.convert(it)
                callback.onFailure(
                    exception.errorCode.clientCode,
                    exception.message
                )
            }
        }
    }

    /**
     * Runs directly on the calling thread, without the coroutine scope.
     */
    fun showProfile(openId: String, unionId: String) {
        TapTapProfile.showProfile(openId, unionId)
    }

    /**
     * The error reaches every registered leaderboard callback through the shared flow, not a
     * per-call callback.
     */
    fun submit(leaderboardError: LeaderboardError) {
        viewModelScope.launch {
            event.emit(leaderboardError)
        }
    }

    fun submitScores(
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>
    ) {
        viewModelScope.launch {
            runCatching {
                // The scores are sent as given, with no query map.
                val response = repository.submitScores(scores)
                callback.onSuccess(response)
            }.onFailure {
                val exception = BizErrorConverter.convert(it)
                callback.onFailure(
                    exception.errorCode.clientCode,
                    exception.message
                )
            }
        }
    }
}
