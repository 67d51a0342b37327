/*
 * Turns the lifecycle callbacks of a playable web view into runtime events, where an event id
 * below zero means no event is sent. The post methods run their handler through the web view's
 * post, or inline when there is no web view. finish sends the show event once, then asks the view
 * for its mute state and passes it to setVisible. loadPage reads local asset pages on a background
 * thread and loads them on the main thread only while the url is still current; it sends the close
 * event when that read cannot be scheduled or fails.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.LocalAssetReader;
import com.tapsdk.tapad.internal.ui.views.playable.GameLifeCircleListener;
import com.tapsdk.tapad.internal.ui.views.playable.MRAIDWebView;
import com.tapsdk.tapad.internal.utils.ThreadUtils;

import java.io.IOException;

public final class PlayableTracker implements GameLifeCircleListener {
    public int showEventId = -1;
    public int pauseEventId = -1;
    public int resumeEventId = -1;
    public int closeEventId = -1;
    public boolean visible = true;
    public String currentUrl = null;
    public MRAIDWebView webView = null;
    public boolean ended = false;
    
    public void finish() {
        // The view is captured once, so the mute-state callback acts on the same view even if the
        // field changes meanwhile.
        MRAIDWebView view = webView;
        if (!ended) {
            ended = true;
            if (showEventId >= 0) {
                // ended limits this event to a single firing, while the mute query below runs on
                // every call.
                DirichletRuntime.getInstance().dispatchEvent(1,
                        new int[]{showEventId, -1, -1}, null);
            }
        }
        if (view == null) {
            return;
        }
        view.queryMuteState(value -> setVisible(view, value));
    }
    
    public void onPause() {
        if (pauseEventId >= 0) {
            DirichletRuntime.getInstance().dispatchEvent(1,
                    new int[]{pauseEventId, -1, -1}, null);
        }
    }
    
    public void onResume() {
        if (resumeEventId >= 0) {
            DirichletRuntime.getInstance().dispatchEvent(1,
                    new int[]{resumeEventId, -1, -1}, null);
        }
    }
    
    public void onClose() {
        if (closeEventId >= 0) {
            DirichletRuntime.getInstance().dispatchEvent(1,
                    new int[]{closeEventId, -1, -1}, null);
        }
    }
    
    public void postPause() {
        Runnable task = this::onPause;
        View view = webView;
        if (view == null) {
            task.run();
        } else {
            view.post(task);
        }
    }
    
    public void postResume() {
        Runnable task = this::onResume;
        View view = webView;
        if (view == null) {
            task.run();
        } else {
            view.post(task);
        }
    }
    
    public void postFinish() {
        Runnable task = this::finish;
        View view = webView;
        if (view == null) {
            task.run();
        } else {
            view.post(task);
        }
    }
    
    public void postClose() {
        Runnable task = this::onClose;
        View view = webView;
        if (view == null) {
            task.run();
        } else {
            view.post(task);
        }
    }
    
    public void loadPage(String url) {
        WebView webView = this.webView;
        if (webView == null) {
            return;
        }
        // toLocalAssetFile throws for a url that is not a local asset file, and such a url is
        // loaded directly.
        try {
            LocalAssetReader.toLocalAssetFile(url);
        } catch (IOException e) {
            webView.loadUrl(url);
            return;
        }
        try {
            boolean scheduled = ThreadUtils.runOnBackground(() -> {
                String html;
                try {
                    html = LocalAssetReader.readLocalAssetText(
                            33554432, url);
                } catch (IOException e) {
                    ThreadUtils.runOnMainThread(() -> onLoadFailed(url));
                    return;
                }
                ThreadUtils.runOnMainThread(() -> {
                    WebView view = this.webView;
                    // Drops the page when the view is gone or when another url became current
                    // during the read.
                    if (view == null || !TextUtils.equals(currentUrl, url)) {
                        return;
                    }
                    view.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
                });
            });
            // If runOnBackground returns false or throws, the read never runs, so the close event
            // is sent in its place for the current url.
            if (!scheduled && TextUtils.equals(currentUrl, url) && closeEventId >= 0) {
                DirichletRuntime.getInstance().dispatchEvent(1,
                        new int[]{closeEventId, -1, -1}, null);
            }
        } catch (RuntimeException e) {
            if (!TextUtils.equals(currentUrl, url)) {
                return;
            }
            if (closeEventId >= 0) {
                DirichletRuntime.getInstance().dispatchEvent(1,
                        new int[]{closeEventId, -1, -1}, null);
            }
        }
    }
    
    public void setVisible(MRAIDWebView view, boolean visible) {
        this.visible = visible;
        if (view != null) {
            if (visible) {
                view.muteGame();
            } else {
                view.unmuteGame();
            }
        }
        if (showEventId >= 0) {
            DirichletRuntime.getInstance().dispatchEvent(1,
                    new int[]{showEventId, visible ? 1 : 0,
                            2}, null);
        }
    }
    
    public void onLoadFailed(String url) {
        // Failures for a url that is no longer current are ignored.
        if (!TextUtils.equals(currentUrl, url)) {
            return;
        }
        if (closeEventId >= 0) {
            DirichletRuntime.getInstance().dispatchEvent(1,
                    new int[]{closeEventId, -1, -1}, null);
        }
    }
}
