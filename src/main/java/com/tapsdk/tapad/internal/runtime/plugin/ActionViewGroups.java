/*
 * Holds three read-only groups of views (click, other and direct-download) built from lists that
 * may be null, empty or full of duplicates and nulls. Each constructor branch copies its input
 * through addUnique, so nulls are dropped and repeats keep only their first position; the copy is
 * then wrapped unmodifiably, or replaced by the shared empty list. allViews merges the groups in
 * that order without repeats across groups, and isSameAs compares all three lists by element and
 * order.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActionViewGroups {
    public final List clickViews;
    public final List otherViews;
    public final List directDownloadViews;
    
    /**
     * Example: clickViews [a, null, a, b] becomes [a, b]; an input holding only nulls ends as the
     * empty list rather than an empty wrapper.
     */
    public ActionViewGroups(ArrayList clickViews, ArrayList otherViews, ArrayList directDownloadViews) {
        List clickCopy;
        if (clickViews == null || clickViews.isEmpty()) {
            clickCopy = Collections.emptyList();
        } else {
            ArrayList copy = new ArrayList();
            addUnique(copy, clickViews);
            clickCopy = copy.isEmpty()
                    ? Collections.emptyList()
                    : Collections.unmodifiableList(copy);
        }
        this.clickViews = clickCopy;
        List otherCopy;
        if (otherViews == null || otherViews.isEmpty()) {
            otherCopy = Collections.emptyList();
        } else {
            ArrayList copy = new ArrayList();
            addUnique(copy, otherViews);
            otherCopy = copy.isEmpty()
                    ? Collections.emptyList()
                    : Collections.unmodifiableList(copy);
        }
        this.otherViews = otherCopy;
        List directCopy;
        if (directDownloadViews == null || directDownloadViews.isEmpty()) {
            directCopy = Collections.emptyList();
        } else {
            ArrayList copy = new ArrayList();
            addUnique(copy, directDownloadViews);
            directCopy = copy.isEmpty()
                    ? Collections.emptyList()
                    : Collections.unmodifiableList(copy);
        }
        this.directDownloadViews = directCopy;
    }
    
    public List allViews() {
        ArrayList result = new ArrayList();
        addUnique(result, clickViews);
        addUnique(result, otherViews);
        addUnique(result, directDownloadViews);
        return result.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(result);
    }
    
    /**
     * Uses target.contains, which for views compares by equals, so a view already in target,
     * whether from this call or an earlier one, is skipped.
     */
    public static void addUnique(ArrayList target, List sources) {
        if (sources == null) {
            return;
        }
        for (View view : (List<View>) sources) {
            if (view != null && !target.contains(view)) {
                target.add(view);
            }
        }
    }
    
    /**
     * Order matters: [a, b] and [b, a] in the same group count as different.
     */
    public boolean isSameAs(ActionViewGroups other) {
        return other != null
                && clickViews.equals(other.clickViews)
                && otherViews.equals(other.otherViews)
                && directDownloadViews.equals(other.directDownloadViews);
    }
}
