/*
 * Polls a view group on its UI thread and reports visibility to the owning ad only when something
 * has changed. updateViewabilityChecker creates it, sets scheduled and posts it, and each run then
 * posts itself again. Clearing scheduled, or destroying the owner, ends the loop at the next run,
 * because run returns before reposting.
 */
package com.tapsdk.tapad.internal;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class ViewabilityChecker implements Runnable {
    public final NativeFeedAdImpl owner;
    public final ViewGroup container;
    public boolean scheduled;
    public boolean initialized;
    public boolean lastVisible;
    /**
     * The -1 starting values, together with initialized being false, make the first run always
     * report.
     */
    public int lastVisiblePercent = -1;
    public int lastWidth = -1;
    public int lastHeight = -1;
    public boolean lastWifi;

    public ViewabilityChecker(NativeFeedAdImpl owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    // Polls the container every 250 ms and reports visibility changes to the owner.
    @Override
    public void run() {
        if (!scheduled || owner.destroyed.get()) return;
        Rect visibleRect = new Rect();
        int w = Math.max(0, container.getWidth());
        int h = Math.max(0, container.getHeight());
        // Visible requires the view to be attached, shown, in a visible window, with a non-empty
        // on-screen rectangle and a positive size.
        boolean isVisible = container.isAttachedToWindow()
                && container.isShown()
                && container.getWindowVisibility() == View.VISIBLE
                && container.getGlobalVisibleRect(visibleRect)
                && w > 0 && h > 0;
        // Areas are computed as long to avoid int overflow on large views.
        long total = (long) w * h;
        long visibleArea = isVisible
                ? (long) Math.max(0, visibleRect.width()) * Math.max(0, visibleRect.height())
                : 0L;
        // Example: a 400x200 container with a 400x100 visible rectangle gives 40000*100/80000 = 50
        // percent; the value is capped at 100.
        int percent = total > 0 ? (int) Math.min(100, (visibleArea * 100) / total) : 0;
        boolean isWifi = NativeFeedAdLoader.isWifiConnected(owner.adContext.appContext);
        // A report is sent only when visibility, percentage, size or Wi-Fi state has changed, or
        // on the first run.
        if (isVisible != lastVisible || percent != lastVisiblePercent
                || w != lastWidth || h != lastHeight
                || !initialized || isWifi != lastWifi) {
            lastVisible = isVisible;
            lastVisiblePercent = percent;
            lastWidth = w;
            lastHeight = h;
            lastWifi = isWifi;
            initialized = true;
            owner.reportVisibility(isVisible, percent, w, h, isWifi);
        }
        container.postDelayed(this, 250);
    }
}
