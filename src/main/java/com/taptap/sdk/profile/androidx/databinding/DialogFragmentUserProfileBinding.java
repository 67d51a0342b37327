/*
 * Binds dialog_fragment_user_profile: inflate creates the view tree, then bind requires a
 * RecyclerView with id rcv below the root and exposes it together with the root. The root
 * LinearLayout serves as both rootView and userProfileDialogContainer, so those two fields always
 * refer to the same object.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.ResourceIds;

public final class DialogFragmentUserProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rcv;

    @NonNull
    public final LinearLayout userProfileDialogContainer;

    private DialogFragmentUserProfileBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rcv, @NonNull LinearLayout userProfileDialogContainer) {
        this.rootView = rootView;
        this.rcv = rcv;
        this.userProfileDialogContainer = userProfileDialogContainer;
    }

    /**
     * Returns the same LinearLayout that userProfileDialogContainer holds.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches manually, so the returned binding wraps the layout root,
        // not the parent; parent must be non-null when attachToParent is true, since addView is
        // called on it.
        View root = inflater.inflate(ResourceIds.layout.dialog_fragment_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentUserProfileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Only rcv is searched for; if it is absent the block exits with id set to rcv's id.
        missingId: {
            id = ResourceIds.id.rcv;
            RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
            if (rcv == null) {
                break missingId;
            }

            // The container is taken to be the root itself rather than searched for, since
            // findChildViewById looks only below the root and would not match an id set on the
            // root.
            LinearLayout userProfileDialogContainer = (LinearLayout) rootView;

            return new DialogFragmentUserProfileBinding((LinearLayout) rootView, rcv,
                    userProfileDialogContainer);
        }
        // Builds the error message from the resource name of the one id that can be missing here,
        // rcv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
