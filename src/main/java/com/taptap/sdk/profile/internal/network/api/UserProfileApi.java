/*
 * Declares three Retrofit HTTP endpoints for the profile module, one GET and two POSTs. Each
 * method takes a Kotlin Continuation as its last parameter and returns Object, the form a Kotlin
 * suspend function takes in Java, so callers invoke them from coroutines and get the typed
 * response body on resume.
 */
package com.taptap.sdk.profile.internal.network.api;

import kotlin.coroutines.Continuation;

import com.taptap.sdk.base.network.annotation.Module;
import com.taptap.sdk.profile.androidx.internal.network.request.FollowRequest;
import com.taptap.sdk.profile.androidx.internal.network.request.UnfollowRequest;
import com.taptap.sdk.profile.androidx.internal.network.response.FriendshipResponse;
import com.taptap.sdk.profile.internal.network.response.UserProfileResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

@Module(name = "TapProfile", version = "4.10.9")
public interface UserProfileApi {
  /**
   * Query parameters come entirely from the map, so each entry becomes one query pair.
   */
  @GET("/account/v1/profile")
  Object getUserProfile(@QueryMap Map<String, String> options, Continuation<? super UserProfileResponse> cont);

  /**
   * The request object is serialized as the POST body; follow and unfollow share the
   * FriendshipResponse type.
   */
  @POST("/friendship/v1/create")
  Object follow(@Body FollowRequest followRequest, Continuation<? super FriendshipResponse> cont);

  @POST("/friendship/v1/delete")
  Object unfollow(@Body UnfollowRequest unfollowRequest,
      Continuation<? super FriendshipResponse> cont);
}
