/*
 * Exposes leaderboard operations to a game-engine bridge under string names: the service
 * annotation names the service, each method annotation names the callable, and each parameter
 * annotation maps a named incoming argument onto a Java parameter. Every method is void, so
 * results travel back through EngineBridgeCallback instead of return values. Activity and callback
 * parameters carry no name annotation, so they are not taken from a named argument.
 */
package com.taptap.sdk.leaderboard.unity;

import android.app.Activity;

import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback;
import com.taptap.sdk.kit.internal.enginebridge.IEngineBridgeService;
import com.taptap.sdk.kit.internal.enginebridge.annotation.EngineBridgeMethod;
import com.taptap.sdk.kit.internal.enginebridge.annotation.EngineBridgeParams;
import com.taptap.sdk.kit.internal.enginebridge.annotation.EngineBridgeService;

@EngineBridgeService(value = "BridgeLeaderboardService")
public interface BridgeLeaderboardService extends IEngineBridgeService {
    /**
     * Needs an Activity to show UI; the two identifiers come from the named arguments
     * leaderboardId and leaderboardCollection.
     */
    @EngineBridgeMethod(value = "openLeaderboard")
    void openLeaderboard(Activity activity,
                         @EngineBridgeParams(value = "leaderboardId") String leaderboardId,
                         @EngineBridgeParams(value = "leaderboardCollection") String leaderboardCollection);

    /**
     * Carries no request arguments, only the callback to register.
     */
    @EngineBridgeMethod(value = "registerLeaderboardCallback")
    void registerLeaderboardCallback(EngineBridgeCallback callback);

    /**
     * Paging and period arguments arrive as plain strings next to the leaderboard identifiers, and
     * the outcome is reported through the trailing callback.
     */
    @EngineBridgeMethod(value = "loadLeaderboardScores")
    void loadLeaderboardScores(@EngineBridgeParams(value = "leaderboardId") String leaderboardId,
                               @EngineBridgeParams(value = "leaderboardCollection") String leaderboardCollection,
                               @EngineBridgeParams(value = "nextPage") String nextPage,
                               @EngineBridgeParams(value = "periodToken") String periodToken,
                               EngineBridgeCallback callback);

    /**
     * maxCount is a boxed Integer, so the engine may leave it out and a null reaches the
     * implementation instead of a primitive default.
     */
    @EngineBridgeMethod(value = "loadPlayerCenteredScores")
    void loadPlayerCenteredScores(@EngineBridgeParams(value = "leaderboardId") String leaderboardId,
                                  @EngineBridgeParams(value = "leaderboardCollection") String leaderboardCollection,
                                  @EngineBridgeParams(value = "periodToken") String periodToken,
                                  @EngineBridgeParams(value = "maxCount") Integer maxCount,
                                  EngineBridgeCallback callback);

    /**
     * Opens a profile identified by openId and unionId; an Activity is needed to show it.
     */
    @EngineBridgeMethod(value = "openUserProfile")
    void openUserProfile(Activity activity,
                         @EngineBridgeParams(value = "openId") String openId,
                         @EngineBridgeParams(value = "unionId") String unionId);

    /**
     * Takes the same identifier and period arguments as loadPlayerCenteredScores, minus maxCount.
     */
    @EngineBridgeMethod(value = "loadCurrentPlayerLeaderboardScore")
    void loadCurrentPlayerLeaderboardScore(@EngineBridgeParams(value = "leaderboardId") String leaderboardId,
                                           @EngineBridgeParams(value = "leaderboardCollection") String leaderboardCollection,
                                           @EngineBridgeParams(value = "periodToken") String periodToken,
                                           EngineBridgeCallback callback);

    /**
     * The engine calls this by the annotation name submitScores, while the Java method is named
     * submitScrores; all scores arrive together as one string.
     */
    @EngineBridgeMethod(value = "submitScores")
    void submitScrores(@EngineBridgeParams(value = "scores") String scores,
                       EngineBridgeCallback callback);

    /**
     * Carries only a callback, like registerLeaderboardCallback.
     */
    @EngineBridgeMethod(value = "setShareCallback")
    void setShareCallback(EngineBridgeCallback callback);
}
