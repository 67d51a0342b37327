/*
 * A FrameLayout holding the publisher's views for a native ad. When a network needs its own
 * container, replaceProviderContainer moves those views into it. It remembers the installed
 * provider container so that a later install moves the views on instead of nesting one container
 * inside another.
 */
package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The container a publisher lays out a native (feed or splash) ad in. Click and creative views
 * handed to registerViewForInteraction must sit inside it. A provider that renders the ad into a
 * container of its own gets that container installed here, with the publisher's views moved into
 * it.
 */
public class DirichletAdNativeContainer extends FrameLayout {

    /** The provider's container currently installed, or null before the first install. */
    private FrameLayout providerContainer;

    public DirichletAdNativeContainer(Context context) {
        super(context);
    }

    public DirichletAdNativeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirichletAdNativeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Installs the provider's container as this container's only child and moves the views it
     * held into it, in order. A second install takes the views out of the previous provider
     * container instead, so provider containers never nest.
     */
    public void replaceProviderContainer(FrameLayout container) {
        if (container == null || container == providerContainer) {
            return;
        }
        // Views are taken from the installed provider container while it is still a child here. If
        // it was detached elsewhere, they are taken from this container itself.
        ViewGroup source = providerContainer != null && providerContainer.getParent() == this
                ? providerContainer : this;
        // Children are collected before moving, since removing them while looping would shift the
        // indices.
        List<View> children = new ArrayList<View>();
        for (int i = 0; i < source.getChildCount(); i++) {
            View child = source.getChildAt(i);
            // The new container is skipped in case it is already a child here, so it is never
            // added into itself.
            if (child != container) {
                children.add(child);
            }
        }
        for (View child : children) {
            ViewParent parent = child.getParent();
            // A view must leave its parent before addView, or Android throws
            // IllegalStateException.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(child);
            }
            container.addView(child);
        }
        ViewParent oldParent = container.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(container);
        }
        // This also drops the earlier provider container. Example: holding A and B, installing P
        // leaves only P here, with A and B inside it. Installing Q then moves A and B from P into
        // Q and leaves P detached and empty.
        removeAllViews();
        // -1 is MATCH_PARENT for both width and height.
        addView(container, new FrameLayout.LayoutParams(-1, -1));
        providerContainer = container;
    }
}
