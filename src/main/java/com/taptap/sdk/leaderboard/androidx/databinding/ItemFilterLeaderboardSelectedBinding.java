/*
 * Binds an item layout rooted at a LinearLayout, with a radioButton ImageView and a tvOptionName
 * TextView. inflate builds the tree and passes it to bind. bind looks up radioButton first and
 * tvOptionName second, returns a binding holding all three views, or throws a NullPointerException
 * naming the first missing id.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.leaderboard.androidx.LeaderboardResources;

public final class ItemFilterLeaderboardSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView radioButton;

  @NonNull
  public final TextView tvOptionName;

  private ItemFilterLeaderboardSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView radioButton, @NonNull TextView tvOptionName) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvOptionName = tvOptionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterLeaderboardSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes produce no layout params, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterLeaderboardSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; a true flag adds it afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(LeaderboardResources.layout.item_filter_leaderboard_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterLeaderboardSelectedBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    missingId: {
      id = LeaderboardResources.id.radioButton;
      // radioButton must be an ImageView or a subclass, or the implicit cast on assignment throws
      // ClassCastException.
      ImageView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = LeaderboardResources.id.tvOptionName;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout.
      return new ItemFilterLeaderboardSelectedBinding((LinearLayout) rootView, radioButton,
          tvOptionName);
    }
    // Example: with both children missing, only radioButton's id reaches this line, because its
    // lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
