/*
 * Finds the dialog's root view under android.R.id.content and inserts the hint at index 0, first
 * in the root's child order. When there is no content child, or the root is not a ViewGroup,
 * nothing is added.
 */
package com.tapsdk.tapad;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Adds the reward hint to a close dialog while the reward can still be earned: a line telling
 * the user that watching on earns it. Style 2 and 3 dialogs are dark, the default one light.
 */
public final class CloseDialogRewardHint {

    private CloseDialogRewardHint() {
    }

    public static void apply(Dialog dialog, int style) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) return;
        View root = content.getChildAt(0);
        if (!(root instanceof ViewGroup)) return;
        TextView hint = new TextView(dialog.getContext());
        hint.setText("继续观看即可获得奖励");
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(style == 2 || style == 3 ? Color.WHITE : 0xFFFF6D00);
        ((ViewGroup) root).addView(hint, 0);
    }
}
