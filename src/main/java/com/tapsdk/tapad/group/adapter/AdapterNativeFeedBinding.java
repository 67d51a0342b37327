/*
 * Built once per render and then used by the provider. The provider reads the views and flags, may
 * call installProviderContainer to wrap the publisher's content in its own FrameLayout, and calls
 * addOverlay to place its logo. Only providerContainer changes after construction, so the order of
 * those two calls decides where the overlay lands.
 */
package com.tapsdk.tapad.group.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds what a provider needs to render a native feed ad into the publisher's container: the
 * container, its click and creative views (fixed at construction), where the provider's ad logo
 * goes, and how the app-download confirmation is shown (doubleWindow: the provider asks before a
 * download; selfDoubleWindow: the publisher's own confirmation window is used instead).
 */
public final class AdapterNativeFeedBinding {
    private final FrameLayout container;
    private final List<View> clickViews;
    private final List<View> creativeViews;
    /**
     * May be null, in which case an overlay gets the target's default layout params.
     */
    private final FrameLayout.LayoutParams logoLayoutParams;
    private final boolean doubleWindow;
    private final boolean selfDoubleWindow;
    /**
     * Null until installProviderContainer runs; once it is set, addOverlay uses it as the target.
     */
    private FrameLayout providerContainer;

    public AdapterNativeFeedBinding(FrameLayout container,
                                    List<View> clickViews,
                                    List<View> creativeViews,
                                    FrameLayout.LayoutParams logoLayoutParams,
                                    boolean doubleWindow,
                                    boolean selfDoubleWindow) {
        // The container is the one required argument; the view lists and the logo params may be
        // null.
        if (container == null) {
            throw new IllegalArgumentException("missing native feed container");
        }
        this.container = container;
        this.clickViews = immutableViews(clickViews);
        this.creativeViews = immutableViews(creativeViews);
        this.logoLayoutParams = logoLayoutParams;
        this.doubleWindow = doubleWindow;
        this.selfDoubleWindow = selfDoubleWindow;
    }

    /** Snapshot: later changes to the caller's list are not seen; null gives the empty list. */
    private static List<View> immutableViews(List<View> views) {
        if (views == null || views.isEmpty()) return Collections.emptyList();
        return Collections.unmodifiableList(new ArrayList<View>(views));
    }

    public FrameLayout getContainer() {
        return container;
    }

    public List<View> getClickViews() {
        return clickViews;
    }

    public List<View> getCreativeViews() {
        return creativeViews;
    }

    /** A fresh copy each time, so a provider adjusting it cannot change the stored params. */
    public FrameLayout.LayoutParams getLogoLayoutParams() {
        return logoLayoutParams != null ? new FrameLayout.LayoutParams(logoLayoutParams) : null;
    }

    public boolean isDoubleWindow() {
        return doubleWindow;
    }

    public boolean isSelfDoubleWindow() {
        return selfDoubleWindow;
    }

    /**
     * Puts the provider's container inside the publisher's container, with the publisher's views
     * moved into it in order.
     */
    public void installProviderContainer(FrameLayout providerContainer) {
        if (providerContainer == null) {
            throw new IllegalArgumentException("missing provider feed container");
        }
        // A DirichletAdNativeContainer performs the swap itself; any other FrameLayout gets the
        // manual move below.
        if (container instanceof DirichletAdNativeContainer) {
            ((DirichletAdNativeContainer) container).replaceProviderContainer(providerContainer);
        } else {
            // Children are collected first because removing them while indexing the container
            // would shift the indices and skip views.
            List<View> children = new ArrayList<View>();
            for (int i = 0; i < container.getChildCount(); i++) {
                children.add(container.getChildAt(i));
            }
            for (View child : children) {
                // Each child leaves its current parent first, because addView throws if the view
                // still has one.
                ViewParent parent = child.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(child);
                }
                // Adding the children in their collected order keeps the original stacking, with
                // the first child at the bottom.
                providerContainer.addView(child);
            }
            // Empties the container so the provider container becomes its only child.
            container.removeAllViews();
            // -1 is MATCH_PARENT in both directions, so the provider container fills the
            // publisher's container.
            container.addView(providerContainer, new FrameLayout.LayoutParams(-1, -1));
        }
        // Recorded on both branches, so every later overlay goes into the provider's container.
        this.providerContainer = providerContainer;
    }

    /**
     * Adds a provider overlay (its ad logo) on top of the ad, placed by the logo layout params, in
     * the provider's container once one is installed, else in the publisher's container.
     */
    public void addOverlay(View overlay) {
        if (overlay == null) return;
        // Detaching the overlay from any current parent first means a second addOverlay call moves
        // the view instead of throwing.
        ViewParent parent = overlay.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(overlay);
        }
        FrameLayout target = providerContainer != null ? providerContainer : container;
        // Uses a copy of the stored params, so the target may change them freely; null falls back
        // to the target's default layout params.
        FrameLayout.LayoutParams params = getLogoLayoutParams();
        if (params == null) {
            target.addView(overlay);
        } else {
            target.addView(overlay, params);
        }
    }
}
