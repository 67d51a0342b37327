/*
 * Holds the views a native full-screen ad is bound into: the host root, the media slot and three
 * frozen lists of interaction views, plus an AttributionOverlayManager built over the host root
 * and a set of attribution slots. Constructors and factories differ only in how the lists and
 * slots are supplied. Attribution images are fetched through ImageLoader, and each pending request
 * is tracked so release can cancel it. After release, new loads are ignored and late results are
 * dropped.
 */
package com.tapsdk.tapad.group.adapter;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.runtime.image.DefaultOptionsBuilder;
import com.tapsdk.tapad.internal.runtime.image.ImageOptions;
import com.tapsdk.tapad.internal.runtime.image.ImageRequest2;
import com.tapsdk.tapad.internal.runtime.image.ImageKey;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.plugin.ProviderAttributionSlots;
import com.tapsdk.tapad.internal.runtime.plugin.AttributionOverlayManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AdapterNativeFullscreenBinding — 原生全屏广告绑定对象。
 *
 * <ul>
 *   <li>hostRoot —— 宿主根容器</li>
 *   <li>mediaSlot —— 广告创意所在的区域（视频 / 图片）</li>
 *   <li>clickViews / creativeViews / directDownloadViews —— 交互视图的不可变快照</li>
 * </ul>
 */
public final class AdapterNativeFullscreenBinding {

    /**
     * Handles of the prefetches started by loadProviderAttributionImage. Entries are removed only
     * by release, which cancels and clears all of them.
     */
    private final List<ImageRequest2> attributionRequests = new ArrayList<>();
    @NonNull
    private final FrameLayout hostRoot;
    @NonNull
    private final ViewGroup mediaSlot;
    @NonNull
    private final List<View> clickViews;
    @NonNull
    private final List<View> creativeViews;
    @NonNull
    private final List<View> directDownloadViews;
    @NonNull
    private final AttributionOverlayManager attributionBinding;
    /**
     * Set once by release and never reset. It is checked before a load starts and again inside
     * each load's result callback.
     */
    private boolean released;

    public AdapterNativeFullscreenBinding(
        @NonNull FrameLayout hostRoot,
        @NonNull ViewGroup mediaSlot,
        @NonNull List<View> adLogoViews
    ) {
        // The logo list serves as both click and creative views, with no direct-download views and
        // a newly created slot set.
        this(hostRoot, mediaSlot, adLogoViews, adLogoViews, Collections.<View>emptyList(), new ProviderAttributionSlots());
    }

    public AdapterNativeFullscreenBinding(
        @NonNull FrameLayout hostRoot,
        @NonNull ViewGroup mediaSlot,
        @NonNull List<View> adLogoViews,
        @NonNull List<ViewGroup> attributionSlotViews
    ) {
        // Each given ViewGroup is registered as a fixed attribution slot through fixedSlots.
        this(hostRoot, mediaSlot, adLogoViews, adLogoViews, Collections.<View>emptyList(), fixedSlots(attributionSlotViews));
    }

    private AdapterNativeFullscreenBinding(
        @NonNull FrameLayout hostRoot,
        @NonNull ViewGroup mediaSlot,
        @NonNull List<View> clickViews,
        @NonNull List<View> creativeViews,
        @NonNull List<View> directDownloadViews,
        @NonNull ProviderAttributionSlots attributionSlotViews
    ) {
        // Explicit check despite the NonNull annotations, so a null host or media slot fails at
        // construction with IllegalArgumentException.
        if (hostRoot == null || mediaSlot == null) {
            throw new IllegalArgumentException("missing native full-screen host surface");
        }
        this.hostRoot = hostRoot;
        this.mediaSlot = mediaSlot;
        // Each list is copied, so later changes to the caller's list do not reach the binding.
        // Null or empty input becomes a shared empty list.
        this.clickViews = immutableViews(clickViews);
        this.creativeViews = immutableViews(creativeViews);
        this.directDownloadViews = immutableViews(directDownloadViews);
        this.attributionBinding = new AttributionOverlayManager(hostRoot, attributionSlotViews);
    }

    /**
     * Depth-first walk: collects each ImageView whose debug-key tag is a String ending in
     * .ad_badge.icon, .ad_badge.logo, .ad_tag.icon or .ad_tag.logo, then recurses into ViewGroup
     * children. For example, a tag of splash.ad_tag.logo matches, while splash.ad_tag.logo_bg does
     * not, and an ImageView with a non-String tag is skipped.
     */
    private static void collectLegacyLogoViews(
        @Nullable View view,
        @NonNull List<ImageView> output
    ) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag(R.id.tapad_dirichlet_debug_key_tag);
        if (view instanceof ImageView && tag instanceof String) {
            String key = (String) tag;
            if (key.endsWith(".ad_badge.icon")
                || key.endsWith(".ad_badge.logo")
                || key.endsWith(".ad_tag.icon")
                || key.endsWith(".ad_tag.logo")) {
                output.add((ImageView) view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int childCount = parent.getChildCount();
            for (int index = 0; index < childCount; index++) {
                collectLegacyLogoViews(parent.getChildAt(index), output);
            }
        }
    }

    @NonNull
    private static ProviderAttributionSlots fixedSlots(@Nullable List<ViewGroup> adLogoViews) {
        ProviderAttributionSlots slots = new ProviderAttributionSlots();
        if (adLogoViews != null) {
            for (ViewGroup slot : adLogoViews) {
                slots.register(slot);
            }
        }
        return slots;
    }

    @NonNull
    private static List<View> immutableViews(@Nullable List<View> views) {
        if (views == null || views.isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(new ArrayList<>(views));
    }

    @NonNull
    public static AdapterNativeFullscreenBinding withDynamicAttributionSlots(
        @NonNull FrameLayout hostRoot,
        @NonNull ViewGroup mediaSlot,
        @NonNull List<View> adLogoViews,
        @Nullable ProviderAttributionSlots attributionSlotViews
    ) {
        // A null slot object is replaced by a new ProviderAttributionSlots, so the overlay manager
        // never receives null.
        return new AdapterNativeFullscreenBinding(
            hostRoot,
            mediaSlot,
            adLogoViews,
            adLogoViews,
            Collections.<View>emptyList(),
            attributionSlotViews == null ? new ProviderAttributionSlots() : attributionSlotViews
        );
    }

    @NonNull
    public static AdapterNativeFullscreenBinding withDynamicAttributionSlots(
        @NonNull FrameLayout hostRoot,
        @NonNull ViewGroup mediaSlot,
        @NonNull List<View> clickViews,
        @NonNull List<View> creativeViews,
        @NonNull List<View> directDownloadViews,
        @Nullable ProviderAttributionSlots attributionSlotViews
    ) {
        // Unlike the other factory, this takes click, creative and direct-download views as
        // separate lists.
        return new AdapterNativeFullscreenBinding(
            hostRoot,
            mediaSlot,
            clickViews,
            creativeViews,
            directDownloadViews,
            attributionSlotViews == null ? new ProviderAttributionSlots() : attributionSlotViews
        );
    }

    /**
     * Returns the overlay manager's result for showing the bitmap, with no click listener
     * attached.
     */
    public boolean applyProviderAttributionBitmap(@NonNull Bitmap bitmap) {
        return attributionBinding.showImageOverlay(bitmap, false, null, null);
    }

    public boolean applyProviderAttributionBitmap(
        @NonNull Bitmap bitmap,
        @Nullable View.OnClickListener clickListener
    ) {
        return attributionBinding.showImageOverlay(bitmap, false, null, clickListener);
    }

    @NonNull
    public FrameLayout.LayoutParams createProviderAttributionLayoutParams(int widthDp, int heightDp) {
        // dp 转 px（至少 1px），放在右上角，上、右边距 20dp。
        float density = attributionBinding.container.getResources().getDisplayMetrics().density;
        // Density is read from the overlay container's resources. With density 2.75, widthDp 64
        // gives round(176) = 176 px, and heightDp 0 is first raised to 1, giving round(2.75) = 3
        // px. Both margins become round(55) = 55 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            Math.max(1, Math.round(Math.max(1, widthDp) * density)),
            Math.max(1, Math.round(Math.max(1, heightDp) * density))
        );
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.topMargin = Math.max(1, Math.round(density * 20f));
        layoutParams.rightMargin = Math.max(1, Math.round(20f * density));
        return layoutParams;
    }

    /**
     * Delegates to the overlay manager and returns its result. The params can come from
     * createProviderAttributionLayoutParams.
     */
    public boolean attachProviderAttributionView(@NonNull FrameLayout.LayoutParams layoutParams) {
        return attributionBinding.attachOverlay(layoutParams);
    }

    /**
     * When no attribution slots are registered, the whole host root is searched. Otherwise only
     * the registered slots are searched, so logo views outside them are not returned. Each call
     * builds a new read-only list.
     */
    @Deprecated
    @NonNull
    public List<ImageView> getAdLogoViews() {
        List<ImageView> views = new ArrayList<>();
        List<ViewGroup> slots = attributionBinding.slots.snapshot();
        if (slots.isEmpty()) {
            collectLegacyLogoViews(hostRoot, views);
        } else {
            for (ViewGroup slot : slots) {
                collectLegacyLogoViews(slot, views);
            }
        }
        return Collections.unmodifiableList(views);
    }

    @NonNull
    public List<ViewGroup> getAttributionSlots() {
        return attributionBinding.slots.snapshot();
    }

    public interface AttributionImageCallback {
        void onResult(@Nullable Bitmap bitmap);
    }

    /**
     * 创意视图集合（不可变快照）。
     */
    @NonNull
    public List<View> getCreativeViews() {
        return creativeViews;
    }

    @NonNull
    public List<View> getClickViews() {
        return clickViews;
    }

    @NonNull
    public List<View> getDirectDownloadViews() {
        return directDownloadViews;
    }

    /**
     * 由宿主 Activity 提供的根容器。
     */
    @NonNull
    public FrameLayout getHostRoot() {
        return hostRoot;
    }

    /**
     * 广告创意所在的中心容器。
     */
    @NonNull
    public ViewGroup getMediaSlot() {
        return mediaSlot;
    }

    public void loadProviderAttributionImage(
        @Nullable String imageUrl,
        @NonNull AttributionImageCallback callback
    ) {
        // Returns silently after release, or when the callback is null or the URL is null or
        // empty, and no request is recorded in those cases.
        if (released || callback == null || imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        DefaultOptionsBuilder optionsBuilder = new DefaultOptionsBuilder();
        optionsBuilder.targetWidth = 192;
        optionsBuilder.targetHeight = 64;
        // The prefetch asks for a 192 by 64 target, and its handle is kept so release can cancel
        // it.
        attributionRequests.add(
            ImageLoader.prefetch(
                hostRoot.getContext(),
                ImageKey.forUri(imageUrl),
                new ImageOptions(optionsBuilder),
                (request, bitmap, throwable) -> {
                    // A result that arrives after release is dropped, so the callback does not run
                    // once the binding is released. The bitmap may be null, and the throwable is
                    // not passed on.
                    if (!released) {
                        callback.onResult(bitmap);
                    }
                }
            )
        );
    }

    /**
     * Idempotent: the first call cancels every pending attribution request, empties the list and
     * releases the overlay manager. Later calls return at once.
     */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        for (ImageRequest2 request : attributionRequests) {
            request.cancel();
        }
        attributionRequests.clear();
        attributionBinding.release();
    }
}
