/*
 * Loads one image into an ImageView for a DirichletViewHost key and reports released, loaded and
 * failed events to the runtime as {eventId, key, requestId}. start registers for attach changes
 * and calls load. Attaching retries the load, and detaching cancels an in-flight non-preload load
 * so it restarts on reattach. A request acts only while the host still maps its key to this
 * request and this view, and after finishLoad it does nothing more.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.image.ImageKey;
import com.tapsdk.tapad.internal.runtime.image.ImageLoadCallback;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.image.ImageOptions;
import com.tapsdk.tapad.internal.runtime.image.ImageRequest2;

public final class ImageRequest implements View.OnAttachStateChangeListener {
    public final int requestId;
    public final int key;
    public final ImageView imageView;
    public final String uri;
    public final ImageOptions options;
    public int errorEventId;
    public boolean preload;
    public final DirichletViewHost manager;
    public boolean fallbackReported;
    public boolean failed;
    public boolean cancelled;
    public boolean setDescription;
    public CharSequence contentDescription;
    public ImageRequest2 loadTask;
    public ImageRequest(DirichletViewHost manager, int key, ImageView imageView, String uri, ImageOptions options, int errorEventId, boolean preload) {
        this.manager = manager;
        // Taken from the host's shared counter, so events from different requests carry different
        // ids.
        this.requestId = DirichletViewHost.nextViewId.getAndIncrement();
        this.key = key;
        this.imageView = imageView;
        this.uri = uri;
        this.options = options;
        this.errorEventId = errorEventId;
        this.preload = preload;
    }
    
    public void start() {
        imageView.addOnAttachStateChangeListener(this);
        load();
    }
    
    public void finishLoad() {
        if (cancelled) {
            return;
        }
        // Set first so that repeat calls return at once and late load callbacks are dropped.
        cancelled = true;
        if (setDescription) {
            imageView.setContentDescription(contentDescription);
        }
        RequestState state = manager.viewStyles.get(key);
        if (state != null && state.imageOnReleased >= 0) {
            DirichletRuntime runtime = manager.runtime;
            if (runtime != null) {
                runtime.dispatchEvent(1,
                        new int[]{state.imageOnReleased, key, requestId}, null);
            }
        }
        imageView.removeOnAttachStateChangeListener(this);
        ImageLoader.cancelView(imageView);
        loadTask = null;
    }
    
    public void load() {
        // The guards run in this order: the request has ended or been replaced; an earlier failure
        // already has a failure handler, so there is no retry; a load is already in flight; a
        // non-preload view is not yet shown in the root.
        if (cancelled || manager.imageLoaders.get(key) != this || manager.views.get(key) != imageView) {
            return;
        }
        if (failed) {
            RequestState state = manager.viewStyles.get(key);
            if (state != null && state.imageOnFailure >= 0) {
                return;
            }
        }
        if (loadTask != null) {
            return;
        }
        if (!preload && !manager.isShownInRoot(imageView)) {
            return;
        }
        ImageLoadCallback callback = this::onImageLoaded;
        if (Log.isLoggable("DirichletImage", Log.DEBUG)) {
            ImageLoader.hashSourceKey("uri:".concat(uri == null ? "" : uri));
        }
        if (uri != null && uri.startsWith("asset://")) {
            String assetPath = uri.substring(8);
            byte[] bytes = DirichletRuntime.getInstance()
                    .readBundleAsset(assetPath);
            if (bytes != null) {
                loadTask = ImageLoader.displayImage(imageView,
                        ImageKey.forBytes("bundle:" + "core" + ":" + assetPath, bytes),
                        options, callback);
                return;
            }
            // A missing asset marks the request failed, and the guard above then skips later
            // retries when a failure handler exists.
            this.failed = true;
            RequestState state = manager.viewStyles.get(key);
            if (state != null && state.imageOnFailure >= 0) {
                DirichletRuntime runtime = manager.runtime;
                if (runtime != null) {
                    runtime.dispatchEvent(1,
                            new int[]{state.imageOnFailure, key, requestId}, null);
                    return;
                }
            }
        } else {
            loadTask = ImageLoader.displayImage(imageView,
                    ImageKey.forUri(uri), options, callback);
        }
    }
    
    @Override
    public void onViewAttachedToWindow(View view) {
        load();
    }
    
    @Override
    public void onViewDetachedFromWindow(View view) {
        if (preload) {
            return;
        }
        // Nothing is cancelled when no load is running or when setDescription is set.
        if (loadTask == null || setDescription) {
            return;
        }
        if (Log.isLoggable("DirichletImage", Log.DEBUG)) {
            ImageLoader.hashSourceKey("uri:".concat(uri == null ? "" : uri));
        }
        ImageLoader.cancelView(imageView);
        loadTask = null;
    }
    
    public void onImageLoaded(ImageRequest2 task, Bitmap bitmap, Exception error) {
        // Drops callbacks from a request that has been replaced, or from an older task.
        if (manager.imageLoaders.get(key) != this || loadTask != task) {
            return;
        }
        if (cancelled) {
            return;
        }
        // A null bitmap still counts as success when the view already shows some drawable.
        failed = error != null
                || (bitmap == null && imageView.getDrawable() == null);
        RequestState state = manager.viewStyles.get(key);
        if (state != null) {
            int eventId = failed ? state.imageOnFailure : state.imageOnLoaded;
            if (eventId >= 0) {
                DirichletRuntime runtime = manager.runtime;
                if (runtime != null) {
                    runtime.dispatchEvent(1, new int[]{eventId, key,
                            requestId}, null);
                }
            }
        }
        // The {errorEventId, -1, -1} event fires only after a successful load, and at most once.
        // The flag is set only when the runtime exists, so a success seen without a runtime leaves
        // the event to a later one.
        if (!failed && !fallbackReported && errorEventId >= 0) {
            DirichletRuntime runtime = manager.runtime;
            if (runtime != null) {
                fallbackReported = true;
                runtime.dispatchEvent(1,
                        new int[]{errorEventId, -1, -1}, null);
            }
        }
    }
}
