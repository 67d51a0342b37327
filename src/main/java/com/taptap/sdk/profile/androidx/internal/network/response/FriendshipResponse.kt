package com.taptap.sdk.profile.androidx.internal.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Friendship information of specific users
 * @param followedBy
 *        Whether a following relation exists between the other party and the tap account
 * @param following Whether the current account follows the other party
 * @param sdkUserId Unique ID of an In-app account
 */
@Serializable
internal data class FriendshipResponse(
    @SerialName("followed_by")
    val followedBy: Boolean = false,
    val following: Boolean = false,
    @SerialName("sdk_user_id")
    val sdkUserId: String = "",
)
