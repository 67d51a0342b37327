/*
 * Routes a reward screen's notification-bar tap to onBannerClicked of the hosting stub activity,
 * portrait or landscape.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import com.tapsdk.tapad.internal.reward.views.NotificationFrameLayout;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Landscape_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Portrait_Activity;

/**
 * A tap on a reward screen's notification bar counts as a click on the screen's banner.
 */
public final class NotificationClickListener implements NotificationFrameLayout.OnNotificationClickListener {

    private final Activity activity;

    public NotificationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotificationClick() {
        // Only the two stub activity types are handled. In any other activity the tap does
        // nothing.
        if (activity instanceof Stub_Standard_Portrait_Activity) {
            ((Stub_Standard_Portrait_Activity) activity).onBannerClicked();
        } else if (activity instanceof Stub_Standard_Landscape_Activity) {
            ((Stub_Standard_Landscape_Activity) activity).onBannerClicked();
        }
    }
}
