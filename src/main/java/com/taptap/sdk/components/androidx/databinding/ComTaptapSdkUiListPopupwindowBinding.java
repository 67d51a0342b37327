/*
 * Binds a layout whose root is a CardView holding one required RecyclerView. inflate builds the
 * view tree and hands it to bind. bind finds the child by resource id and then either wraps both
 * views in a binding or throws naming the missing id.
 */
package com.taptap.sdk.components.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.components.androidx.AndroidxComponentsResources;

public final class ComTaptapSdkUiListPopupwindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView comTaptapSdkCommonPopupwindowRecyclerview;

  private ComTaptapSdkUiListPopupwindowBinding(@NonNull CardView rootView,
      @NonNull RecyclerView comTaptapSdkCommonPopupwindowRecyclerview) {
    this.rootView = rootView;
    this.comTaptapSdkCommonPopupwindowRecyclerview = comTaptapSdkCommonPopupwindowRecyclerview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComTaptapSdkUiListPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to turn them into layout
    // params, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComTaptapSdkUiListPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root, but a non-null parent still supplies layout
    // params; attaching is left to the flag below.
    View root = inflater.inflate(AndroidxComponentsResources.layout.com_taptap_sdk_ui_list_popupwindow, parent, false);
    // When the flag is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComTaptapSdkUiListPopupwindowBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    missingId: {
      id = AndroidxComponentsResources.id.com_taptap_sdk_common_popupwindow_recyclerview;
      RecyclerView comTaptapSdkCommonPopupwindowRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (comTaptapSdkCommonPopupwindowRecyclerview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView, so bind must be given this layout's root
      // and not some other view.
      return new ComTaptapSdkUiListPopupwindowBinding((CardView) rootView,
          comTaptapSdkCommonPopupwindowRecyclerview);
    }
    // Reached only through the break, so id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
