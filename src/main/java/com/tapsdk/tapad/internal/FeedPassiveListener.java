/*
 * Forwards passive creative clicks and passive shows from a feed ad to the runtime as
 * ad_express_feed_event_instance calls for the ad's slot. Each handler builds its event JSON and
 * sends it only while the ad is not disposed and has not switched to fallback. It also needs an
 * active instance, and fallback is checked again after that lookup.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.internal.runtime.WasmInstance;

import org.json.JSONObject;

/**
 * Reports generated secondary click and passive-show template events.
 */
public final class FeedPassiveListener implements TapFeedAd.AdClickPassiveListener {
    public final ExpressFeedAd owner;

    public FeedPassiveListener(ExpressFeedAd owner) {
        this.owner = owner;
    }

    @Override
    public final void adCreativePassiveClick() {
        ExpressFeedAd owner = this.owner;
        // Any stored clicked view is cleared before the passive click is reported.
        owner.clickedView = null;
        JSONObject event = ExpressFeedLoader.buildEventJson("click");
        // Tags the click as being on the creative; if the put throws, the event is sent without
        // the role.
        try { event.put("role", "creative"); } catch (Throwable ignored) {}
        if (!owner.fallback && !owner.disposedFlag.get()) {
            WasmInstance instance = ExpressFeedLoader.getActiveInstance(owner.owner);
            if (!owner.fallback && instance != null) {
                instance.module.invokeAsync("ad_express_feed_event_instance", null,
                        new Object[] {instance.instanceId, owner.slotId, event.toString()});
            }
        }
    }

    @Override
    public final void adPassiveShow() {
        ExpressFeedAd owner = this.owner;
        JSONObject event = ExpressFeedLoader.buildEventJson("passive_show");
        if (!owner.fallback && !owner.disposedFlag.get()) {
            WasmInstance instance = ExpressFeedLoader.getActiveInstance(owner.owner);
            if (!owner.fallback && instance != null) {
                instance.module.invokeAsync("ad_express_feed_event_instance", null,
                        new Object[] {instance.instanceId, owner.slotId, event.toString()});
            }
        }
    }
}
