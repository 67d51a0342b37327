/*
 * Binds the portrait achievement item layout: inflate creates the view tree, and bind finds the
 * icon, label and value views by the same ids the landscape binding uses, then hands them with the
 * ConstraintLayout root to the private constructor. Any one of the three views missing makes bind
 * throw a NullPointerException naming that resource. The two bindings differ only in which layout
 * resource inflate loads.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.ResourceIds;

public final class ItemUserProfileAchievementPortraitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemUserProfileAchievementIcon;

    @NonNull
    public final TextView itemUserProfileAchievementLabelText;

    @NonNull
    public final TextView itemUserProfileAchievementValueText;

    private ItemUserProfileAchievementPortraitBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemUserProfileAchievementIcon,
            @NonNull TextView itemUserProfileAchievementLabelText,
            @NonNull TextView itemUserProfileAchievementValueText) {
        this.rootView = rootView;
        this.itemUserProfileAchievementIcon = itemUserProfileAchievementIcon;
        this.itemUserProfileAchievementLabelText = itemUserProfileAchievementLabelText;
        this.itemUserProfileAchievementValueText = itemUserProfileAchievementValueText;
    }

    /**
     * Exposes the root as a ConstraintLayout, narrowing the ViewBinding return type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserProfileAchievementPortraitBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, layout parameters declared on the XML root are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserProfileAchievementPortraitBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to derive layout params; attachment is done separately with
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(ResourceIds.layout.item_user_profile_achievement_portrait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserProfileAchievementPortraitBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup leaves id pointing at the missing view and jumps past the return to
        // the shared throw; a layout missing both label and value texts is reported only for the
        // label, which is checked first.
        missingId: {
            id = ResourceIds.id.item_user_profile_achievement_icon;
            ImageView itemUserProfileAchievementIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileAchievementIcon == null) {
                break missingId;
            }

            id = ResourceIds.id.item_user_profile_achievement_label_text;
            TextView itemUserProfileAchievementLabelText = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileAchievementLabelText == null) {
                break missingId;
            }

            id = ResourceIds.id.item_user_profile_achievement_value_text;
            TextView itemUserProfileAchievementValueText = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileAchievementValueText == null) {
                break missingId;
            }

            // Reached only when every lookup found its view; a root that is not a ConstraintLayout
            // fails this cast.
            return new ItemUserProfileAchievementPortraitBinding((ConstraintLayout) rootView,
                    itemUserProfileAchievementIcon, itemUserProfileAchievementLabelText,
                    itemUserProfileAchievementValueText);
        }
        // Resolves the missing id's resource name so the message identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
