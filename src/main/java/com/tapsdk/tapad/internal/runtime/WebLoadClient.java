/*
 * WebViewClient that reports the outcome of one page load to a waiting caller. The first
 * page-finished or main-frame error callback stores success in the shared AtomicBoolean and counts
 * down the latch. It then posts destruction of the WebView to the AssetLoader's main handler,
 * where the ResourceCanceller decides whether the view still needs destroying.
 */
package com.tapsdk.tapad.internal.runtime;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WebLoadClient extends WebViewClient {
    public final AssetLoader host;
    public final CountDownLatch loadLatch;
    public final AtomicBoolean loadResult;
    public final ResourceCanceller holder;
    public final WebView webView;

    public WebLoadClient(AssetLoader assetLoader, CountDownLatch countDownLatch, AtomicBoolean atomicBoolean, ResourceCanceller holder, WebView webView) {
        this.host = assetLoader;
        this.loadLatch = countDownLatch;
        this.loadResult = atomicBoolean;
        this.holder = holder;
        this.webView = webView;
    }

    public final void finishLoad(boolean success) {
        // A released latch marks the load as finished, so a later callback, such as page-finished
        // after an error, cannot overwrite the stored result.
        if (this.loadLatch.getCount() == 0) {
            return;
        }
        // The result is stored before countDown, so a thread woken from await reads the final
        // value.
        this.loadResult.set(success);
        this.loadLatch.countDown();
        ResourceCanceller holder = this.holder;
        WebView webView = this.webView;
        // Destruction is posted to the main handler so stopLoading and destroy run on the main
        // thread.
        this.host.mainHandler.post(() -> destroyWebView(holder, webView));
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        finishLoad(true);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        finishLoad(false);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError error) {
        // Subresource failures are ignored; only a main-frame error, or one with no request, ends
        // the load as failed.
        if (webResourceRequest == null || webResourceRequest.isForMainFrame()) {
            finishLoad(false);
        }
    }

    // Destroys the view only while the holder still tracks it.
    public static void destroyWebView(ResourceCanceller holder, WebView view) {
        // Clearing holder.webView under the lock lets only the first caller holding a matching
        // view destroy it; stopLoading and destroy run after the lock is released.
        synchronized (holder) {
            if (holder.webView != view) {
                return;
            }
            holder.webView = null;
        }
        view.stopLoading();
        view.destroy();
    }
}
