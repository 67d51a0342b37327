/*
 * Wraps one inflated profile relation item layout, whose root must be a LinearLayout, and holds
 * its three container layouts and one text view found by id. The single-argument inflate delegates
 * with no parent and no attaching. The three-argument inflate inflates unattached, optionally adds
 * the root to the parent, then calls bind. bind resolves the children in a fixed order and throws
 * as soon as one is absent.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.ResourceIds;

public final class ItemUserProfileRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout profileChatContainer;

  @NonNull
  public final LinearLayout profileInviteContainer;

  @NonNull
  public final TextView profileUnfollowButton;

  @NonNull
  public final LinearLayout profileUnfollowContainer;

  private ItemUserProfileRelationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout profileChatContainer, @NonNull LinearLayout profileInviteContainer,
      @NonNull TextView profileUnfollowButton,
      @NonNull LinearLayout profileUnfollowContainer) {
    this.rootView = rootView;
    this.profileChatContainer = profileChatContainer;
    this.profileInviteContainer = profileInviteContainer;
    this.profileUnfollowButton = profileUnfollowButton;
    this.profileUnfollowContainer = profileUnfollowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which is what bind expects to receive.
    View root = inflater.inflate(ResourceIds.layout.item_user_profile_relation, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileRelationBinding bind(@NonNull View rootView) {
    // On a missing child view, the block is left with its id still in "id".
    int id;
    // Lookups stop at the first missing child, so if the chat container is absent, the later ids
    // are never checked and the message names the chat container id.
    missingId: {
      id = ResourceIds.id.profile_chat_container;
      LinearLayout profileChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileChatContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.profile_invite_container;
      LinearLayout profileInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileInviteContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.profile_unfollow_button;
      TextView profileUnfollowButton = ViewBindings.findChildViewById(rootView, id);
      if (profileUnfollowButton == null) {
        break missingId;
      }

      id = ResourceIds.id.profile_unfollow_container;
      LinearLayout profileUnfollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUnfollowContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new ItemUserProfileRelationBinding((LinearLayout) rootView, profileChatContainer,
          profileInviteContainer, profileUnfollowButton, profileUnfollowContainer);
    }
    // The id still holds the child that was not found; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
