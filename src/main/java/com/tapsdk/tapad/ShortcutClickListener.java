package com.tapsdk.tapad;

import android.view.View;

import com.tapsdk.tapad.stub.activity.Stub_Standard_Portrait_Activity;

/**
 * A tap on the shortcut button: while it offers the reward it opens the shortcut popup; else it
 * is a click on the ad. A button whose popup did open is taken away.
 */
public class ShortcutClickListener implements View.OnClickListener {

    public final Stub_Standard_Portrait_Activity activity;
    public final View shortcut;
    public final boolean showReward;

    public ShortcutClickListener(Stub_Standard_Portrait_Activity activity, View shortcut, boolean showReward) {
        this.activity = activity;
        this.shortcut = shortcut;
        this.showReward = showReward;
    }

    @Override
    public void onClick(View v) {
        if (showReward) {
            if (activity.showShortcutPopup("shortcut_button")) {
                shortcut.setVisibility(View.GONE);
            }
        } else {
            activity.onBannerClicked();
        }
    }
}
