/*
 * Binds a FrameLayout-rooted layout with a leaderboardWebClose ImageView and a webViewContainer
 * FrameLayout. inflate creates the tree and calls bind. bind looks up leaderboardWebClose first
 * and webViewContainer second, so when both are missing only leaderboardWebClose's id is reported.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.leaderboard.androidx.LeaderboardResources;

public final class DialogFragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView leaderboardWebClose;

  @NonNull
  public final FrameLayout webViewContainer;

  private DialogFragmentLeaderboardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView leaderboardWebClose, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.leaderboardWebClose = leaderboardWebClose;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(LeaderboardResources.layout.dialog_fragment_leaderboard, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLeaderboardBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    missingId: {
      id = LeaderboardResources.id.leaderboard_web_close;
      ImageView leaderboardWebClose = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardWebClose == null) {
        break missingId;
      }

      id = LeaderboardResources.id.webViewContainer;
      // The found view must be a FrameLayout or a subclass, because the generic result is cast on
      // assignment and any other type throws ClassCastException.
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so bind must be given the root of this layout and not any
      // view that merely contains it.
      return new DialogFragmentLeaderboardBinding((FrameLayout) rootView, leaderboardWebClose,
          webViewContainer);
    }
    // id still holds the failed lookup's id when the break jumps here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
