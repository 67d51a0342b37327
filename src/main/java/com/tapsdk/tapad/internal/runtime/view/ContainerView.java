/*
 * Holds one inner FrameLayout that fills the container. Children belong in contentView, while the
 * outer view holds only that one child.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A runtime container that keeps its children in an inner content view, so its own background and
 * padding stay apart from the children the core adds.
 */
public class ContainerView extends FrameLayout {

    public final FrameLayout contentView;

    public ContainerView(Context context) {
        super(context);
        contentView = new FrameLayout(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
