/*
 * Keeps registered touch-capture views and their listeners. classifyActionViews sorts the
 * registered views whose ancestor chain is VISIBLE up to a given root into click, direct-download
 * and other groups by their role tag. hitTest reports whether a point in a child's coordinates
 * falls inside any registered view that is reachable under the root. It maps the point up when the
 * child lies inside that view, and down when the view lies inside the child.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import com.tapsdk.tapad.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ViewHitTester {
    public final ArrayList registeredViews = new ArrayList();
    public final ArrayList listeners = new ArrayList();
    
    public void notifyListeners() {
        List views = registeredViews.isEmpty()
                ? Collections.emptyList()
                : Collections.unmodifiableList(new ArrayList(registeredViews));
        // Both lists are copied, so listeners receive a snapshot and may change either list during
        // the callback.
        for (Object listener : new ArrayList(listeners)) {
            ((PluginTouchListener) listener).onViewsChanged(views);
        }
    }
    
    public ActionViewGroups classifyActionViews(View activity) {
        ArrayList clickViews = new ArrayList();
        ArrayList otherViews = new ArrayList();
        ArrayList directDownloadViews = new ArrayList();
        for (Object item : registeredViews) {
            View view = (View) item;
            if (view == null || activity == null) {
                continue;
            }
            // Only visibility of the ancestor chain counts here
            View current = view;
            while (current != null && current.getVisibility() == View.VISIBLE) {
                // A view that is not under activity, or that has a hidden ancestor, ends the walk
                // without being grouped.
                if (current == activity) {
                    Object role = view.getTag(
                            R.id.tapad_dirichlet_provider_action_role_tag);
                    if ("click".equals(role)) {
                        addUnique(clickViews, view);
                    } else if ("direct_download".equals(role)) {
                        addUnique(directDownloadViews, view);
                    } else {
                        addUnique(otherViews, view);
                    }
                    break;
                }
                ViewParent parent = current.getParent();
                current = parent instanceof View ? (View) parent : null;
            }
        }
        return new ActionViewGroups(clickViews, otherViews, directDownloadViews);
    }
    
    public boolean hitTest(View root, View child, float x, float y) {
        if (!isReachable(child, root)) {
            return false;
        }
        for (Object item : registeredViews) {
            View capture = (View) item;
            if (!isReachable(capture, root)) {
                continue;
            }
            // Each registered view gets a fresh point, so one view's mapping does not carry over
            // to the next.
            float[] point = {x, y};
            if (isDescendantOf(child, capture)) {
                View current = child;
                boolean reachedCapture = true;
                while (current != capture) {
                    ViewParent parent = current.getParent();
                    if (!(parent instanceof View)) {
                        reachedCapture = false;
                        break;
                    }
                    View parentView = (View) parent;
                    // Each step applies the view's transform, then adds its left and top less the
                    // parent's scroll. Example: with an identity matrix, left 10, parent scrollX 0
                    // and x 5, the point becomes 15, which is inside a capture view 20 wide.
                    Matrix matrix = current.getMatrix();
                    matrix.mapPoints(point);
                    point[0] += current.getLeft() - parentView.getScrollX();
                    point[1] += current.getTop() - parentView.getScrollY();
                    current = parentView;
                }
                if (!reachedCapture) {
                    continue;
                }
                if (point[0] >= 0f
                        && point[1] >= 0f
                        && point[0] < capture.getWidth()
                        && point[1] < capture.getHeight()) {
                    return true;
                }
                continue;
            }
            // Here the registered view lies inside child, so the point is mapped down into its
            // coordinates before the bounds check.
            if (isDescendantOf(capture, child)
                    && mapPointToAncestor(capture, child, point)
                    && point[0] >= 0f
                    && point[1] >= 0f
                    && point[0] < capture.getWidth()
                    && point[1] < capture.getHeight()) {
                return true;
            }
        }
        return false;
    }
    
    private static boolean addUnique(ArrayList views, View view) {
        // Skips a view that is already present and returns whether it was added.
        if (views.contains(view)) {
            return false;
        }
        return views.add(view);
    }
    
    /**
     * Requires each view from view up to root to be VISIBLE, then requires that same chain to have
     * alpha above zero and be enabled; a view outside root is not reachable.
     */
    public static boolean isReachable(View view, View root) {
        if (view == null || root == null) {
            return false;
        }
        View current = view;
        while (current != null) {
            if (current.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (current == root) {
                return ancestorsAreReachable(view, root);
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return false;
    }
    
    private static boolean ancestorsAreReachable(View view, View root) {
        for (View current = view; current != null; ) {
            if (current.getAlpha() <= 0f || !current.isEnabled()) {
                return false;
            }
            if (current == root) {
                return true;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return false;
    }
    
    public static boolean isDescendantOf(View view, View ancestor) {
        View current = view;
        while (current != null) {
            if (current == ancestor) {
                return true;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return false;
    }
    
    /**
     * Recurses up to the ancestor first, then undoes each step on the way down: it subtracts left
     * and top less the parent's scroll, then applies the inverse matrix. It returns false for a
     * non-invertible matrix, such as a scale of 0, or for a view that is not under the ancestor.
     */
    public static boolean mapPointToAncestor(View view, View ancestor, float[] point) {
        if (view == ancestor) {
            return true;
        }
        ViewParent parent = view.getParent();
        if (!(parent instanceof View)
                || !mapPointToAncestor((View) parent, ancestor, point)) {
            return false;
        }
        View parentView = (View) parent;
        point[0] -= view.getLeft() - parentView.getScrollX();
        point[1] -= view.getTop() - parentView.getScrollY();
        Matrix matrix = new Matrix();
        if (!view.getMatrix().invert(matrix)) {
            return false;
        }
        matrix.mapPoints(point);
        return true;
    }
}
