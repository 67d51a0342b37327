/*
 * Shows a bitmap overlay across the attribution slot groups of a FrameLayout. showImageOverlay
 * checks the bitmap, cancels any pending animation and hands a new OverlayState to replaceOverlay.
 * replaceOverlay tears down the previous state's marker views, saved visibilities and bitmap
 * before registering the new state with the slots. attachOverlay picks a container child by its
 * layout params, may hide it while an overlay covers a slot group, and animates it. hiddenViews
 * keeps each hidden view's earlier visibility, so release, which acts only once, can tear down the
 * overlay and put those visibilities back.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public final class AttributionOverlayManager {
    public final FrameLayout container;
    public final ProviderAttributionSlots slots;
    public OverlayState currentOverlay;
    public OverlayAnimator pendingAnimation;
    public boolean released;
    /**
     * Keyed by identity; maps a hidden view to the visibility it had before this manager first hid
     * it.
     */
    public final IdentityHashMap hiddenViews = new IdentityHashMap();
    
    public AttributionOverlayManager(FrameLayout container, ProviderAttributionSlots slots) {
        this.container = container;
        // A null slots argument is replaced by a fresh ProviderAttributionSlots, so later calls
        // need no null checks.
        this.slots = slots != null ? slots : new ProviderAttributionSlots();
    }
    
    public boolean attachOverlay(FrameLayout.LayoutParams layoutParams) {
        if (released || layoutParams == null) return false;

        View overlay = null;
        // Slot groups are skipped. A child matches if it has the very same params object, or equal
        // width, height, gravity and four margins. The loop does not stop at a match, so the last
        // matching child wins.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ViewGroup && slots.contains((ViewGroup) child)) {
                continue;
            }
            ViewGroup.LayoutParams childParams = child.getLayoutParams();
            if (childParams == layoutParams) {
                overlay = child;
            } else if (childParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) childParams;
                if (fl.width == layoutParams.width && fl.height == layoutParams.height
                        && fl.gravity == layoutParams.gravity
                        && fl.leftMargin == layoutParams.leftMargin
                        && fl.topMargin == layoutParams.topMargin
                        && fl.rightMargin == layoutParams.rightMargin
                        && fl.bottomMargin == layoutParams.bottomMargin) {
                    overlay = child;
                }
            }
        }
        if (released || overlay == null) return false;

        // If the current overlay has a callback for any slot group, the views hidden earlier are
        // hidden again and the matched child is hidden too.
        if (currentOverlay != null) {
            for (ViewGroup group : currentOverlay.owner.slots.snapshot()) {
                if (currentOverlay.groupCallbacks.containsKey(group)) {

                    for (View hidden : (Set<View>) hiddenViews.keySet()) {
                        hidden.setVisibility(View.INVISIBLE);
                    }

                    // Only the first visibility is recorded, so hiding a view that is already
                    // hidden does not overwrite its original value with INVISIBLE.
                    if (!hiddenViews.containsKey(overlay)) {
                        hiddenViews.put(overlay, overlay.getVisibility());
                    }
                    overlay.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        }

        // At most one animation runs: a new attach cancels the previous one before starting its
        // own.
        if (pendingAnimation != null) {
            pendingAnimation.cancel();
            pendingAnimation = null;
        }

        pendingAnimation = new OverlayAnimator(this, overlay);
        pendingAnimation.start();
        return true;
    }
    
    public void release() {
        if (released) {
            return;
        }
        released = true;
        if (pendingAnimation != null) {
            pendingAnimation.cancel();
            pendingAnimation = null;
        }
        // The overlay is torn down before hidden views are restored, and the map is then cleared
        // so nothing is restored twice.
        replaceOverlay(null);

        for (Map.Entry<View, Integer> entry : (Set<Map.Entry<View, Integer>>) hiddenViews.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        hiddenViews.clear();
    }
    
    public boolean showImageOverlay(Bitmap bitmap, boolean recycleBitmap, View interceptView, View.OnClickListener logoClickListener) {
        if (released
                || bitmap == null
                || bitmap.isRecycled()
                || !hasVisiblePixels(bitmap)) {
            // When recycleBitmap is set, the bitmap is recycled on rejection too, so its ownership
            // passes to this method either way.
            if (recycleBitmap && bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return false;
        }

        if (pendingAnimation != null) {
            pendingAnimation.cancel();
            pendingAnimation = null;
        }

        OverlayState overlay =
                new OverlayState(this, bitmap, recycleBitmap, interceptView, logoClickListener);
        replaceOverlay(overlay);
        return true;
    }
    
    public void replaceOverlay(OverlayState replacement) {
        OverlayState old = currentOverlay;
        if (old != null) {
            slots.removeListener(old);
            for (Map.Entry<ViewGroup, OverlayCallback> entry :
                    (Set<Map.Entry<ViewGroup, OverlayCallback>>) old.groupCallbacks.entrySet()) {
                ViewGroup group = entry.getKey();
                // Walks the children backwards so removeViewAt does not shift the indices still to
                // be visited.
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View child = group.getChildAt(i);
                    if (child instanceof OverlayMarkerView) {
                        group.removeViewAt(i);
                        continue;
                    }
                    if (old.savedVisibilities.containsKey(child)) {
                        child.setVisibility((Integer) old.savedVisibilities.get(child));
                    }
                }
                entry.getValue().restoreGroup(group);
            }
            old.groupCallbacks.clear();
            old.savedVisibilities.clear();
            // Recycles only when the caller passed recycleBitmap, and skips a bitmap that is
            // already recycled.
            if (old.recycleBitmap && !old.bitmap.isRecycled()) {
                old.bitmap.recycle();
            }
        }

        currentOverlay = replacement;
        if (replacement != null) {
            slots.addListener(replacement);
        }
    }
    
    private static boolean hasVisiblePixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return false;
        }
        // Reads every pixel (a 100x50 bitmap gives 5000 ints) and returns at the first one with
        // nonzero alpha, so a fully transparent bitmap is rejected.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pixel : pixels) {
            if (Color.alpha(pixel) != 0) {
                return true;
            }
        }
        return false;
    }
}
