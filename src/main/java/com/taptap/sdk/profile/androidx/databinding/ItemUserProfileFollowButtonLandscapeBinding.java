/*
 * Binds the landscape follow-button item layout: inflate creates the view tree, and bind requires
 * one TextView with id item_user_profile_follow_btn below the LinearLayout root before building
 * the binding. If that view is absent, bind throws a NullPointerException naming the resource
 * instead of returning a binding.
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

public final class ItemUserProfileFollowButtonLandscapeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemUserProfileFollowBtn;

    private ItemUserProfileFollowButtonLandscapeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemUserProfileFollowBtn) {
        this.rootView = rootView;
        this.itemUserProfileFollowBtn = itemUserProfileFollowBtn;
    }

    /**
     * Returns the root as a LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserProfileFollowButtonLandscapeBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout parameters are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserProfileFollowButtonLandscapeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand only when asked, which requires a non-null parent
        // at that point; the binding always wraps the item root.
        View root = inflater.inflate(ResourceIds.layout.item_user_profile_follow_button_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserProfileFollowButtonLandscapeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A single required lookup: if the follow button is missing, the block exits with id
        // holding its id.
        missingId: {
            id = ResourceIds.id.item_user_profile_follow_btn;
            TextView itemUserProfileFollowBtn = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileFollowBtn == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ItemUserProfileFollowButtonLandscapeBinding((LinearLayout) rootView,
                    itemUserProfileFollowBtn);
        }
        // Converts the follow button's id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
