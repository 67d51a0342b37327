/*
 * Drives the page lifecycle of an MRAIDWebView: it times each load, injects the MRAID script and
 * the creative bridge when a page finishes, and reports start, finish and error events through the
 * view's telemetry listener, reading the view's public fields directly.
 */
package com.tapsdk.tapad.internal.ui.views.playable;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tapsdk.tapad.internal.runtime.plugin.DirichletViewHost;
import com.tapsdk.tapad.internal.runtime.plugin.HostTelemetryListener;

/**
 * 自定义 WebViewClient，页面加载完成后注入 MRAID 脚本并上报遥测事件。
 */
public final class MraidWebViewClient extends WebViewClient {
    public final MRAIDWebView webView;

    public MraidWebViewClient(MRAIDWebView webViewHost) {
        this.webView = webViewHost;
    }

    /**
     * 页面开始加载时记录起始时间，并上报页面开始遥测事件。
     *
     * @param view WebView实例
     * @param url 正在加载的页面 URL
     * @param favicon 网页图标
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // measured duration is not skewed by either.
        webView.pageStartTime = SystemClock.elapsedRealtime();
        if (webView.telemetryListener != null) {
            DirichletViewHost.sendEventWithParams(((HostTelemetryListener) webView.telemetryListener).viewHost, 19,
                    new Object[]{"page_url", url});
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Injection comes first so the MRAID object exists before the creative bridge and the
        // page-finished listener run.
        webView.injectMraidScript();
        long loadDuration = 0L;
        if (webView.pageStartTime >= 0) {
            // A start at 10000 ms and a finish at 10450 ms gives 450; with no recorded start it
            // stays 0, and max keeps it from going below zero.
            loadDuration = Math.max(0L, SystemClock.elapsedRealtime() - webView.pageStartTime);
        }
        if (webView.telemetryListener != null) {
            DirichletViewHost.sendEventWithParams(((HostTelemetryListener) webView.telemetryListener).viewHost, 20,
                    new Object[]{"page_url", url, "load_duration", Long.valueOf(loadDuration)});
        }
        if (webView.creativeBridge != null) {
            webView.creativeBridge.injectBridge();
        }
        if (null != webView.pageFinishedListener) {
            webView.pageFinishedListener.onPageFinished();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webView.telemetryListener != null) {
            DirichletViewHost.sendEventWithParams(((HostTelemetryListener) webView.telemetryListener).viewHost, 21,
                    new Object[]{"error_code", Integer.valueOf(errorCode), "error_description", description,
                            "failing_url", failingUrl});
        }
    }
}
