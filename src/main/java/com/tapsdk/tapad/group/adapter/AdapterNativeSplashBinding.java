/*
 * Holds the views a splash ad adapter needs: a host container, the click, creative and
 * direct-download view lists, and the ad-logo layout params. It can also run an attribution
 * overlay on top of a provider's container. The view lists are frozen into unmodifiable lists at
 * construction, and the logo params are copied on every read. installProviderContainer must run
 * before any overlay call: it moves the host's content into the provider container and only then
 * creates the overlay manager, and only when attribution slots were supplied. Attribution image
 * fetches are tracked so release can cancel them and drop their late results.
 */
package com.tapsdk.tapad.group.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.internal.runtime.image.DefaultOptionsBuilder;
import com.tapsdk.tapad.internal.runtime.image.ImageKey;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.image.ImageOptions;
import com.tapsdk.tapad.internal.runtime.image.ImageRequest2;
import com.tapsdk.tapad.internal.runtime.plugin.AttributionOverlayManager;
import com.tapsdk.tapad.internal.runtime.plugin.ProviderAttributionSlots;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdapterNativeSplashBinding {
    private final FrameLayout hostContainer;
    private final List<View> clickViews;
    private final List<View> creativeViews;
    private final List<View> directDownloadViews;
    private final FrameLayout.LayoutParams adLogoLayoutParams;
    private final ProviderAttributionSlots attributionSlots;
    /**
     * Every prefetch started by loadProviderAttributionImage is kept here so release can cancel
     * it; the list is emptied only by release.
     */
    private final List<ImageRequest2> attributionRequests = new ArrayList<ImageRequest2>();
    /**
     * Null until installProviderContainer runs with attribution slots present; replaced on each
     * install and cleared by release.
     */
    private AttributionOverlayManager attributionBinding;
    /**
     * One-way flag; once release sets it, image callbacks are dropped and new image loads are
     * ignored.
     */
    private boolean released;

    public AdapterNativeSplashBinding(FrameLayout hostContainer,
                                      List<View> clickViews,
                                      List<View> creativeViews,
                                      FrameLayout.LayoutParams adLogoLayoutParams) {
        // Leaves attribution slots null, so installProviderContainer never creates an overlay
        // manager and every overlay method returns false.
        this(hostContainer, clickViews, creativeViews, Collections.<View>emptyList(),
                adLogoLayoutParams, null);
    }

    private AdapterNativeSplashBinding(FrameLayout hostContainer,
                                       List<View> clickViews,
                                       List<View> creativeViews,
                                       List<View> directDownloadViews,
                                       FrameLayout.LayoutParams adLogoLayoutParams,
                                       ProviderAttributionSlots attributionSlots) {
        // A null host is rejected here because the getters, container installation and image
        // loading all use it without further checks.
        if (hostContainer == null) {
            throw new IllegalArgumentException("missing Splash host container");
        }
        this.hostContainer = hostContainer;
        this.clickViews = immutableViews(clickViews);
        this.creativeViews = immutableViews(creativeViews);
        this.directDownloadViews = immutableViews(directDownloadViews);
        this.adLogoLayoutParams = adLogoLayoutParams;
        this.attributionSlots = attributionSlots;
    }

    /**
     * Null or empty input maps to the shared empty list; otherwise the input is copied and
     * wrapped, so later edits to the caller's list do not show through and callers cannot modify
     * the stored list.
     */
    private static List<View> immutableViews(List<View> views) {
        if (views == null || views.isEmpty()) return Collections.emptyList();
        return Collections.unmodifiableList(new ArrayList<View>(views));
    }

    public FrameLayout getHostContainer() {
        return hostContainer;
    }

    public List<View> getClickViews() {
        return clickViews;
    }

    public List<View> getCreativeViews() {
        return creativeViews;
    }

    public List<View> getDirectDownloadViews() {
        return directDownloadViews;
    }

    public FrameLayout.LayoutParams getAdLogoLayoutParams() {
        // Returns a fresh copy so a caller can change margins or gravity without altering the
        // stored params; returns null when none were given.
        return adLogoLayoutParams != null
                ? new FrameLayout.LayoutParams(adLogoLayoutParams)
                : null;
    }

    /**
     * Enables attribution: a null slots argument is replaced by a new default
     * ProviderAttributionSlots, so installProviderContainer always creates an overlay manager.
     * This form has no direct-download views.
     */
    public static AdapterNativeSplashBinding withDynamicAttributionSlots(
            FrameLayout hostContainer,
            List<View> clickViews,
            List<View> creativeViews,
            FrameLayout.LayoutParams adLogoLayoutParams,
            ProviderAttributionSlots slots) {
        return new AdapterNativeSplashBinding(hostContainer, clickViews, creativeViews,
                Collections.<View>emptyList(), adLogoLayoutParams,
                slots != null ? slots : new ProviderAttributionSlots());
    }

    /**
     * Same as the five-argument factory, but it also keeps a direct-download view list.
     */
    public static AdapterNativeSplashBinding withDynamicAttributionSlots(
            FrameLayout hostContainer,
            List<View> clickViews,
            List<View> creativeViews,
            List<View> directDownloadViews,
            FrameLayout.LayoutParams adLogoLayoutParams,
            ProviderAttributionSlots slots) {
        return new AdapterNativeSplashBinding(hostContainer, clickViews, creativeViews,
                directDownloadViews, adLogoLayoutParams,
                slots != null ? slots : new ProviderAttributionSlots());
    }

    /**
     * The parameter shadows the field: hostContainer is the provider's container, while
     * this.hostContainer is the binding's own host.
     */
    public void installProviderContainer(FrameLayout hostContainer) {
        if (hostContainer == null) {
            throw new IllegalArgumentException("missing provider Splash container");
        }
        // The previous overlay manager is released first, so repeated installs do not leave a
        // manager attached to an older provider container.
        if (attributionBinding != null) {
            attributionBinding.release();
            attributionBinding = null;
        }
        // The custom container type performs its own swap; any other FrameLayout is reparented by
        // hand below.
        if (this.hostContainer instanceof DirichletAdNativeContainer) {
            ((DirichletAdNativeContainer) this.hostContainer)
                    .replaceProviderContainer(hostContainer);
        } else {
            // The children are snapshotted before any are moved, because removing a child shifts
            // the indexes. With children A and B, moving A first would put B at index 0, and a
            // loop reaching index 1 would skip it.
            List<View> children = new ArrayList<View>();
            for (int i = 0; i < this.hostContainer.getChildCount(); i++) {
                children.add(this.hostContainer.getChildAt(i));
            }
            for (View child : children) {
                // Each child is detached from its parent first, because Android throws
                // IllegalStateException when adding a view that still has a parent.
                ViewParent parent = child.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(child);
                }
                hostContainer.addView(child);
            }
            this.hostContainer.removeAllViews();
            // The provider container fills the host, since -1 is MATCH_PARENT for both width and
            // height.
            this.hostContainer.addView(hostContainer,
                    new FrameLayout.LayoutParams(-1, -1));
        }
        if (attributionSlots != null) {
            // The overlay manager is attached to the provider container rather than to the host.
            attributionBinding = new AttributionOverlayManager(hostContainer, attributionSlots);
        }
    }

    public boolean applyProviderAttributionBitmap(Bitmap bitmap) {
        // Returns false when there is no overlay manager (no slots, not yet installed, or
        // released); otherwise returns the manager's result for showing the bitmap with no click
        // listener.
        return attributionBinding != null && attributionBinding.showImageOverlay(bitmap, false, null, null);
    }

    public boolean applyProviderAttributionBitmap(final Bitmap bitmap,
                                                  final View.OnClickListener clickListener) {
        // Unlike the one-argument form, this also checks the released flag before showing the
        // bitmap with the given click listener.
        return !released
                && attributionBinding != null
                && attributionBinding.showImageOverlay(bitmap, false, null, clickListener);
    }

    public boolean attachProviderAttributionView(FrameLayout.LayoutParams params) {
        // Returns false without an overlay manager; otherwise returns whatever attachOverlay
        // reports for the given params.
        return attributionBinding != null && attributionBinding.attachOverlay(params);
    }

    public void loadProviderAttributionImage(String imageUrl,
                                             final AdapterNativeFullscreenBinding.AttributionImageCallback callback) {
        // After release, or with a null callback or a null or empty URL, the method returns
        // without loading anything and never calls the callback.
        if (released || callback == null || imageUrl == null || imageUrl.isEmpty()) return;
        DefaultOptionsBuilder optionsBuilder = new DefaultOptionsBuilder();
        // The image is decoded toward a fixed 192 by 64 pixel target.
        optionsBuilder.targetWidth = 192;
        optionsBuilder.targetHeight = 64;
        // The request handle is stored so release can cancel it if it is still pending.
        attributionRequests.add(ImageLoader.prefetch(
                hostContainer.getContext(),
                ImageKey.forUri(imageUrl),
                new ImageOptions(optionsBuilder),
                (request, loaded, failure) -> {
                    // A result that arrives after release is dropped; the failure argument is
                    // never passed to the callback, only the loaded value.
                    if (!released) {
                        callback.onResult(loaded);
                    }
                }));
    }

    public void release() {
        // Repeated calls do nothing, so the requests are cancelled and the overlay is released
        // only once.
        if (released) return;
        released = true;
        // Pending image requests are cancelled first, then the list is cleared so they are not
        // referenced again.
        for (ImageRequest2 request : attributionRequests) {
            request.cancel();
        }
        attributionRequests.clear();
        if (attributionBinding != null) {
            attributionBinding.release();
            attributionBinding = null;
        }
    }
}
