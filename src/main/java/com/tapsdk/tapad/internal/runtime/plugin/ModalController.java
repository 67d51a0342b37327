/*
 * Hides everything outside the modal views from accessibility, and can undo it. setModal updates
 * modalViews and then rebuilds from scratch. refresh first restores every hidden view, then walks
 * up from each modal view to the root, hiding the siblings at each level and saving their prior
 * setting in hidden. That map is the only record of what was changed, so restore must run before
 * any new hiding pass, or settings would be saved twice or lost.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Modal layers over a root view. While any view is modal, every view beside the chain from the
 * root down to the modal views is hidden from accessibility, so screen readers stay inside the
 * modal layer. The hidden views get back their own setting when the last modal view goes and on
 * release().
 */
public final class ModalController implements RenderLayoutListener {
    private final ViewGroup root;
    private final ArrayList<View> modalViews = new ArrayList<>();
    private final IdentityHashMap<View, Integer> hidden = new IdentityHashMap<>();

    public ModalController(ViewGroup root) {
        this.root = root;
    }

    @Override
    public void setModal(View view, boolean modal) {
        if (view == null) return;
        if (modal) {
            // Marking a view that is already modal adds nothing but still reruns refresh.
            if (!modalViews.contains(view)) modalViews.add(view);
        } else if (!modalViews.remove(view)) {
            return;
        }
        refresh();
    }

    @Override
    public void release() {
        modalViews.clear();
        restore();
    }

    private void refresh() {
        restore();
        if (modalViews.isEmpty() || root == null) return;
        for (View modal : modalViews) {
            View child = modal;
            ViewParent parent = child.getParent();
            // Each ancestor level up to the root hides the siblings of the modal chain.
            while (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View sibling = group.getChildAt(i);
                    // A sibling that lies on any modal view's chain is skipped, so two modal views
                    // in different branches do not hide each other. containsKey keeps the first
                    // saved setting when chains overlap.
                    if (sibling == child || isOnModalChain(sibling) || hidden.containsKey(sibling)) continue;
                    hidden.put(sibling, sibling.getImportantForAccessibility());
                    sibling.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                }
                // The walk stops at the root. For a modal view outside the root's subtree, it
                // instead climbs until the parent is no longer a ViewGroup.
                if (group == root) break;
                child = group;
                parent = group.getParent();
            }
        }
    }

    /**
     * True when view is a modal view or any ancestor of one, found by climbing each modal view's
     * parent chain.
     */
    private boolean isOnModalChain(View view) {
        for (View modal : modalViews) {
            View v = modal;
            while (v != null) {
                if (v == view) return true;
                ViewParent p = v.getParent();
                v = p instanceof View ? (View) p : null;
            }
        }
        return false;
    }

    /**
     * Puts every saved setting back, then empties the map so the next refresh starts with no
     * record.
     */
    private void restore() {
        for (Map.Entry<View, Integer> e : hidden.entrySet())
            e.getKey().setImportantForAccessibility(e.getValue());
        hidden.clear();
    }
}
