/*
 * Declares the Retrofit HTTP endpoints for leaderboard data in the shape Kotlin suspend functions
 * take from Java: each method takes a trailing Continuation and returns Object, so coroutine
 * callers receive the typed response body. The read calls receive their query parameters as a
 * caller-built map, while score submission sends a request object as the body. The class-level
 * module annotation tags the interface for the SDK's network layer.
 */
package com.taptap.sdk.leaderboard.service;

import kotlin.coroutines.Continuation;

import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.LeaderboardGroupResponse;
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse2;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse;
import com.taptap.sdk.leaderboard.repository.UrlResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

@com.taptap.sdk.base.network.annotation.Module(name = "TapLeaderboard", version = "4.10.9")
public interface LeaderboardApi {
    @GET("/leaderboard/v1/user-scores")
    Object getUserScores(
            @QueryMap Map<String, String> commonParams,
            Continuation<? super LeaderboardGroupResponse> continuation);

    @GET
    Object loadLeaderboardScores(
            @Url String nextPageToken,
            @QueryMap Map<String, String> commonParams,
            Continuation<? super LeaderboardScoresResponse2> continuation);

    /**
     * Shares its path template with loadCurrentPlayerLeaderboardScore; the two differ only in the
     * response type they parse, so the collection segment and query map decide what the server
     * returns.
     */
    @GET("/leaderboard/v1/{collection}")
    Object loadPlayerCenteredScores(
            @Path("collection") String leaderboardCollection,
            @QueryMap Map<String, String> commonParams,
            Continuation<? super LeaderboardScoresResponse2> continuation);

    /**
     * Sends the request object as the body through the configured converter; unlike the GET calls,
     * this takes no query map.
     */
    @POST("/leaderboard/v1/submit-scores")
    Object submitScores(
            @Body SubmitScoresRequest request,
            Continuation<? super SubmitScoresResponse> continuation);

    /**
     * Same path and parameters as loadPlayerCenteredScores, but the body is parsed as a
     * UserScoreResponse.
     */
    @GET("/leaderboard/v1/{collection}")
    Object loadCurrentPlayerLeaderboardScore(
            @Path("collection") String leaderboardCollection,
            @QueryMap Map<String, String> commonParams,
            Continuation<? super UserScoreResponse> continuation);

    /**
     * Fetches a URL response using only the caller's query map.
     */
    @GET("/leaderboard/v1/get-url")
    Object getLeaderboardUrl(
            @QueryMap Map<String, String> commonParams,
            Continuation<? super UrlResponse> continuation
    );
}
