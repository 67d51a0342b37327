/*
 * Parses an exposure tracker from JSON and reports it at most once. The first report() call wins
 * an atomic flag, sends the collected URLs through ViewMonitorReporter, then runs whatever
 * exposureCallback the owner holds at that moment.
 */
package com.tapsdk.tapad.internal.tracker;

import com.tapsdk.tapad.ViewMonitorReporter;
import com.tapsdk.tapad.model.entities.DynamicHeader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ad's exposure tracker: when enabled, its URLs are hit once when the ad counts as seen, and
 * then the owner's exposureCallback runs.
 */
public class ExposureTrackerObject {

    public final boolean enabled;
    private final TapADTrackerObject owner;
    private final List<String> urls = new ArrayList<>();
    private final AtomicBoolean reported = new AtomicBoolean(false);

    /** Reads "enabled" and "urls" of an exposure tracker object; null gives a disabled tracker. */
    public ExposureTrackerObject(TapADTrackerObject owner, JSONObject json) {
        this.owner = owner;
        this.enabled = json != null && json.optBoolean("enabled", false);
        JSONArray array = json == null ? null : json.optJSONArray("urls");
        // Empty entries are dropped, and a missing or non-array "urls" leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            String url = array.optString(i, "");
            if (!url.isEmpty()) {
                urls.add(url);
            }
        }
    }

    /** Sends the exposure once; later calls do nothing. */
    public void report() {
        // compareAndSet lets only one caller through even when several threads call at once; the
        // flag is set before sending, so a send that throws is not attempted again.
        if (!reported.compareAndSet(false, true)) {
            return;
        }
        ViewMonitorReporter.report(urls, null, new ArrayList<DynamicHeader>());
        Runnable callback = owner.exposureCallback;
        if (callback != null) {
            callback.run();
        }
    }
}
