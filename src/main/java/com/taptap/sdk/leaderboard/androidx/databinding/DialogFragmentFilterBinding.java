/*
 * Binds a FrameLayout-rooted layout holding two required RecyclerViews, rvLeftCategories and
 * rvRightItems. inflate builds the tree and passes it to bind. bind looks up the two lists in that
 * order and returns a binding that holds all three views, or it throws a NullPointerException
 * naming the first missing id.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.leaderboard.androidx.LeaderboardResources;

public final class DialogFragmentFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvLeftCategories;

  @NonNull
  public final RecyclerView rvRightItems;

  private DialogFragmentFilterBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvLeftCategories, @NonNull RecyclerView rvRightItems) {
    this.rootView = rootView;
    this.rvLeftCategories = rvLeftCategories;
    this.rvRightItems = rvRightItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here. A true flag adds it afterwards, which needs a
    // non-null parent, or addView fails with a NullPointerException.
    View root = inflater.inflate(LeaderboardResources.layout.dialog_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFilterBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Example: if rvLeftCategories is found but rvRightItems is not, the break leaves id set to
    // rvRightItems's id, and the thrown message names that resource.
    missingId: {
      id = LeaderboardResources.id.rvLeftCategories;
      RecyclerView rvLeftCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftCategories == null) {
        break missingId;
      }

      id = LeaderboardResources.id.rvRightItems;
      RecyclerView rvRightItems = ViewBindings.findChildViewById(rootView, id);
      if (rvRightItems == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout, so bind must receive this layout's
      // root view.
      return new DialogFragmentFilterBinding((FrameLayout) rootView, rvLeftCategories,
          rvRightItems);
    }
    // id holds whichever lookup failed when the break jumped out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
