/*
 * Made through Builder, whose source, clickHandler and container are public fields set directly.
 * The constructor reads the ad's overlay JSON, parses its config and binds a host to a container;
 * show then creates the view and plays it for config.durationMs. destroy does something only once
 * a view has been shown.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.ViewGroup;

import com.tapsdk.tapad.internal.ui.overlay.LottieOverlayHost;
import com.tapsdk.tapad.internal.ui.overlay.LottieOverlayView;
import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * Runs an ad's overlay animation: shows it in the container (the screen's content when none is
 * given), hands a tap on it to the click handler, and takes it down when it has played or the
 * screen goes.
 */
public class AdTimer {

    public interface ClickHandler {
        boolean onClick();
    }

    public final Activity activity;
    public final String source;
    public final AdInfo adInfo;
    public final String animationJson;
    public final OverlayConfig config;
    public final ClickHandler clickHandler;
    public final LottieOverlayHost overlay;

    AdTimer(Builder builder) {
        activity = builder.activity;
        source = builder.source;
        adInfo = builder.adInfo;
        clickHandler = builder.clickHandler;
        String json = adInfo == null ? null : adInfo.getLottieOverlayJson();
        // With no ad or no overlay JSON, "{}" is used, so the parser and the host always get a
        // non-null string.
        animationJson = json == null ? "{}" : json;
        config = OverlayConfig.parse(animationJson);
        ViewGroup container = builder.container != null ? builder.container
                : (ViewGroup) activity.findViewById(android.R.id.content);
        // The host gets the activity as its callback only when the activity implements
        // LottieOverlayHost.Callback, and null otherwise.
        LottieOverlayHost.Callback callback = activity instanceof LottieOverlayHost.Callback
                ? (LottieOverlayHost.Callback) activity : null;
        overlay = new LottieOverlayHost(container, callback);
    }

    public AdTimer show() {
        LottieOverlayView view = new LottieOverlayView(activity);
        view.setOnClickListener(v -> {
            // With no handler every tap dismisses the overlay; with one, the overlay is dismissed
            // only when onClick returns true.
            if (clickHandler == null || clickHandler.onClick()) {
                view.dismiss(LottieOverlayView.DismissReason.CLICK);
            }
        });
        // The tag is "overlay_" plus the ad's trackId, or just "overlay_" when there is no ad.
        overlay.show(view, animationJson, "overlay_" + (adInfo == null ? "" : adInfo.trackId), config.durationMs);
        return this;
    }

    public void destroy() {
        LottieOverlayView view = overlay.view;
        if (view != null) {
            // The listener is cleared first, so this DESTROY dismissal is not reported to it.
            view.dismissListener = null;
            view.dismiss(LottieOverlayView.DismissReason.DESTROY);
        }
    }

    public static class Builder {
        public final Activity activity;
        public String source;
        public AdInfo adInfo;
        public ClickHandler clickHandler;
        public ViewGroup container;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withAd(AdInfo info) {
            adInfo = info;
            return this;
        }

        public AdTimer build() {
            return new AdTimer(this);
        }
    }
}
