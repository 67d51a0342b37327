/*
 * Binds the activity_user_profile layout to typed fields: inflate turns the layout resource into a
 * view tree, then bind looks up the fragment container and the landscape and portrait close
 * buttons by id and passes them to the private constructor. All three views are required, so a
 * layout that lacks any of these ids makes bind throw rather than return a partly filled binding.
 * The root is cast to ConstraintLayout, so the layout's root must be of that type.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.ResourceIds;

public final class ActivityUserProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout profileFragmentContainer;

    @NonNull
    public final ImageView profileLandscapeClose;

    @NonNull
    public final ImageView profilePortraitClose;

    private ActivityUserProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout profileFragmentContainer,
            @NonNull ImageView profileLandscapeClose, @NonNull ImageView profilePortraitClose) {
        this.rootView = rootView;
        this.profileFragmentContainer = profileFragmentContainer;
        this.profileLandscapeClose = profileLandscapeClose;
        this.profilePortraitClose = profilePortraitClose;
    }

    /**
     * Narrows ViewBinding's return type, so callers receive the ConstraintLayout without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters from the XML are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand afterwards, so root is the
        // layout's own root view rather than the parent, while passing parent still gives the root
        // layout params from it. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(ResourceIds.layout.activity_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserProfileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block gives every lookup one shared failure path: each null result breaks
        // out with id still holding the id that was not found.
        missingId: {
            id = ResourceIds.id.profile_fragment_container;
            FrameLayout profileFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileFragmentContainer == null) {
                break missingId;
            }

            id = ResourceIds.id.profile_landscape_close;
            ImageView profileLandscapeClose = ViewBindings.findChildViewById(rootView, id);
            if (profileLandscapeClose == null) {
                break missingId;
            }

            id = ResourceIds.id.profile_portrait_close;
            ImageView profilePortraitClose = ViewBindings.findChildViewById(rootView, id);
            if (profilePortraitClose == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityUserProfileBinding((ConstraintLayout) rootView,
                    profileFragmentContainer, profileLandscapeClose, profilePortraitClose);
        }
        // getResourceName turns the failing id into its package:type/entry name, so for example a
        // layout missing the portrait close button is reported by that resource name instead of a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
