/*
 * Calls go from the hosting activity to the payload. createActivityRoot supplies the root,
 * attachProviderView binds the provider's views, updateInteractionViews rebinds after layout
 * refreshes, and onRenderError or onRuntimeUnavailable report failure or teardown.
 */
package com.tapsdk.tapad.internal.runtime.plugin.stub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.internal.runtime.plugin.ActionViewGroups;
import com.tapsdk.tapad.internal.runtime.plugin.ProviderAttributionSlots;

/**
 * An ad payload that a {@link BaseAdActivity} hosts: it may build the activity's root, binds the
 * provider's media and action views into it, and is released when the core can no longer do so.
 */
public interface StubAdContract {

    /** "interstitial" or "reward"; the activity picks the media slot by it. */
    String getAdFormat();

    /** The root layout of the hosting activity, or null for a plain FrameLayout. */
    FrameLayout createActivityRoot(BaseAdActivity activity);

    /**
     * Binds the provider's views into content under root. slots carries the action view groups,
     * and attributionSlots the groups where attribution overlays are placed.
     */
    void attachProviderView(BaseAdActivity activity, FrameLayout root, ViewGroup content,
                            View interactionView, ActionViewGroups slots,
                            ProviderAttributionSlots attributionSlots);

    /** Rebinds the action views after a layout refresh; false leaves the previous binding. */
    boolean updateInteractionViews(ActionViewGroups slots);

    /**
     * Receives a message describing why rendering failed.
     */
    void onRenderError(String message);

    /** The activity goes away while the core cannot release the payload itself. */
    void onRuntimeUnavailable();
}
