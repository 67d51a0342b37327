/*
 * Picks an action id for a touched view in three steps. First, the nearest view from the target up
 * through its ancestors whose action tag holds a non-negative Integer wins. Otherwise it returns
 * widgetId if the target or an ancestor is among the groups' click views. Failing both, it returns
 * containerId.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.view.View;
import android.view.ViewParent;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.runtime.plugin.ActionViewGroups;

import java.util.List;

public abstract class ViewActionResolver {
    public static int resolveActionId(View target, ActionViewGroups groups, final int widgetId, int containerId) {
        for (View current = target; current != null; current = current.getParent() instanceof View ? (View) current.getParent() : null) {
            Object actionId = current.getTag(R.id.tapad_dirichlet_provider_action_callback_tag);
            if (actionId instanceof Integer && ((Integer) actionId >= 0)) {
                return (Integer) actionId;
            }
        }

        if (groups != null) {
            final List clickViews = groups.clickViews;

            // A second walk over the same ancestor chain, run only when no tag matched; a null
            // clickViews list falls through to containerId.
            for (View current = target; current != null; current = current.getParent() instanceof View ? (View) current.getParent() : null) {
                if (clickViews != null && clickViews.contains(current)) {
                    return widgetId;
                }
            }
        }

        return containerId;
    }
}
