/*
 * Holds the resources of one cancellable operation, such as an OkHttp call, a thread, a latch, a
 * media retriever or a WebView, so that cancelAll can stop them together. Workers register a
 * resource by writing its field and unregister it with the matching clear method. cancelAll sets
 * cancelled, detaches every field under the object's lock, and then cancels, interrupts, counts
 * down, releases or destroys what it took.
 */
package com.tapsdk.tapad.internal.runtime;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;

public final class ResourceCanceller {
    /**
     * Set only by cancelAll and never reset in this class; finished is not touched here.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public volatile Call call;
    public volatile Thread thread;
    public volatile CountDownLatch latch;
    public volatile MediaMetadataRetriever retriever;
    public volatile WebView webView;

    /**
     * Clears only if the field still holds the given object, so a worker that finishes late cannot
     * unregister a newer resource stored after it.
     */
    public final synchronized void clearThread(Thread current) {
        if (thread == current) {
            thread = null;
        }
    }

    public final synchronized void clearCall(Call current) {
        if (call == current) {
            call = null;
        }
    }

    public final synchronized void clearLatch(CountDownLatch current) {
        if (latch == current) {
            latch = null;
        }
    }

    public final synchronized void clearRetriever(MediaMetadataRetriever current) {
        if (retriever == current) {
            retriever = null;
        }
    }

    public final void cancelAll() {
        Call currentCall;
        Thread currentThread;
        CountDownLatch currentLatch;
        MediaMetadataRetriever currentRetriever;
        WebView currentWebView;
        // Fields are read and nulled in one step under the same lock as the clear methods, and the
        // resources are acted on only after the lock is released.
        synchronized (this) {
            cancelled.set(true);
            currentCall = call;
            call = null;
            currentThread = thread;
            thread = null;
            currentLatch = latch;
            latch = null;
            currentRetriever = retriever;
            retriever = null;
            currentWebView = webView;
            webView = null;
        }

        if (currentCall != null) {
            currentCall.cancel();
        }
        if (currentThread != null) {
            currentThread.interrupt();
        }
        if (currentLatch != null) {
            currentLatch.countDown();
        }
        // Release errors are ignored because the retriever has already been detached and is being
        // discarded.
        if (currentRetriever != null) {
            try {
                currentRetriever.release();
            } catch (Exception ignored) {
            }
        }
        if (currentWebView != null) {
            // WebView must be torn down on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                currentWebView.stopLoading();
                currentWebView.destroy();
            });
        }
    }
}
