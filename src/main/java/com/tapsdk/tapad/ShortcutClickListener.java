/*
 * Routes a shortcut button tap to the standard portrait or landscape stub activity that shows the
 * button. With showReward it asks that activity for the shortcut popup from "shortcut_button";
 * otherwise it reports a banner click. Taps in any other activity type do nothing.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.stub.activity.Stub_Standard_Landscape_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Portrait_Activity;

/**
 * A tap on the shortcut button: while it offers the reward it opens the shortcut popup; else it
 * is a click on the ad. A button whose popup did open is taken away.
 */
public class ShortcutClickListener implements View.OnClickListener {

    public final Activity activity;
    public final View shortcut;
    public final boolean showReward;

    public ShortcutClickListener(Activity activity, View shortcut, boolean showReward) {
        this.activity = activity;
        this.shortcut = shortcut;
        this.showReward = showReward;
    }

    @Override
    public void onClick(View v) {
        // For any other activity this stays false, so the button is kept.
        boolean opened = false;
        if (activity instanceof Stub_Standard_Portrait_Activity) {
            Stub_Standard_Portrait_Activity screen = (Stub_Standard_Portrait_Activity) activity;
            opened = showReward ? screen.showShortcutPopup("shortcut_button") : screen.onBannerClicked();
        } else if (activity instanceof Stub_Standard_Landscape_Activity) {
            Stub_Standard_Landscape_Activity screen = (Stub_Standard_Landscape_Activity) activity;
            opened = showReward ? screen.showShortcutPopup("shortcut_button") : screen.onBannerClicked();
        }
        // The button is hidden only when the reward popup opened. A popup that did not open, or an
        // ad click, leaves the button visible for another tap.
        if (opened && showReward) {
            shortcut.setVisibility(View.GONE);
        }
    }
}
