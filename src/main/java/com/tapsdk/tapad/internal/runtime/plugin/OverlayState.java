/*
 * Keeps slot groups in step with one overlay image. onSlotsChanged compares the new slot list with
 * groupCallbacks: groups that left are undone by removeFrom, and new ones get installIn.
 * groupCallbacks holds one OverlayCallback per installed group. savedVisibilities holds each
 * hidden child's earlier visibility, so removeFrom can undo exactly what installIn changed.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.IdentityHashMap;
import java.util.List;

/**
 * One image overlay: while installed it listens to the slot list and puts its image into every
 * attribution slot group, hiding the group's own children (their first visibility is kept in
 * savedVisibilities). A group that leaves the list gets its children back.
 */
public final class OverlayState implements ProviderAttributionSlots.Listener {
    public final AttributionOverlayManager owner;
    public final Bitmap bitmap;
    public final boolean recycleBitmap;
    public final View interceptView;
    public final View.OnClickListener logoClickListener;
    public final IdentityHashMap groupCallbacks = new IdentityHashMap();
    public final IdentityHashMap savedVisibilities = new IdentityHashMap();

    public OverlayState(AttributionOverlayManager owner, Bitmap bitmap, boolean recycleBitmap,
                        View interceptView, View.OnClickListener logoClickListener) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.recycleBitmap = recycleBitmap;
        this.interceptView = interceptView;
        this.logoClickListener = logoClickListener;
    }

    @Override
    public void onSlotsChanged(List<ViewGroup> slots) {
        // Ignored once the owner is released, once another overlay is current, or once the bitmap
        // is recycled, so a replaced overlay leaves the groups alone.
        if (owner.released || owner.currentOverlay != this || bitmap.isRecycled()) return;
        // Keys are copied to an array first because removeFrom removes entries from groupCallbacks
        // during the loop.
        for (Object key : groupCallbacks.keySet().toArray()) {
            ViewGroup group = (ViewGroup) key;
            if (!slots.contains(group)) removeFrom(group);
        }
        for (ViewGroup group : slots) {
            if (!groupCallbacks.containsKey(group)) installIn(group);
        }
    }

    public void installIn(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The first saved visibility wins, so a child hidden twice keeps its real earlier
            // value.
            if (!savedVisibilities.containsKey(child)) savedVisibilities.put(child, child.getVisibility());
            child.setVisibility(View.INVISIBLE);
        }
        OverlayMarkerView marker = new OverlayMarkerView(group.getContext(), bitmap);
        if (logoClickListener != null) {
            // The click is reported for the intercept view when one was given.
            marker.setOnClickListener(v -> logoClickListener.onClick(interceptView != null ? interceptView : v));
        }
        group.addView(marker);
        // Made after the marker is added; it saves the group's own visibility, then forces the
        // group visible.
        groupCallbacks.put(group, new OverlayCallback(group));
    }

    public void removeFrom(ViewGroup group) {
        // Walks backwards so that removing the marker at index i does not shift children not yet
        // visited.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof OverlayMarkerView) {
                group.removeViewAt(i);
            } else if (savedVisibilities.containsKey(child)) {
                // Removing the saved value means a later install records the child's visibility
                // afresh.
                child.setVisibility((Integer) savedVisibilities.remove(child));
            }
        }
        OverlayCallback callback = (OverlayCallback) groupCallbacks.remove(group);
        if (callback != null) callback.restoreGroup(group);
    }
}
