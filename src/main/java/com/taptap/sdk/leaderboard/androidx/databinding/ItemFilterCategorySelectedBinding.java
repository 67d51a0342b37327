/*
 * Binds an item layout rooted at a ConstraintLayout, with a selectedIndicator view and a
 * tvCategoryName TextView. inflate creates the tree and calls bind. bind looks up
 * selectedIndicator first and tvCategoryName second, and on the first miss it throws a
 * NullPointerException carrying that id's resource name.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.leaderboard.androidx.LeaderboardResources;

public final class ItemFilterCategorySelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final TextView tvCategoryName;

  private ItemFilterCategorySelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View selectedIndicator, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.selectedIndicator = selectedIndicator;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterCategorySelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCategorySelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; with a true flag the root is added below, and parent
    // must then be non-null.
    View root = inflater.inflate(LeaderboardResources.layout.item_filter_category_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCategorySelectedBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    missingId: {
      id = LeaderboardResources.id.selectedIndicator;
      // selectedIndicator is typed as plain View, so a view of any type with this id satisfies the
      // lookup.
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = LeaderboardResources.id.tvCategoryName;
      // tvCategoryName must be a TextView or a subclass, or the assignment's implicit cast throws
      // ClassCastException.
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new ItemFilterCategorySelectedBinding((ConstraintLayout) rootView, selectedIndicator,
          tvCategoryName);
    }
    // Example: if selectedIndicator is found and tvCategoryName is not, id here is
    // tvCategoryName's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
