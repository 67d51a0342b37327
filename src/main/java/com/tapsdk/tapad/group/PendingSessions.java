/*
 * A mutable holder for trackers kept aside until a scheduler session completes or is cancelled.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.AbstractAdTracker;

import java.util.ArrayList;

public final class PendingSessions {

    public final ArrayList<AbstractAdTracker> sessions = new ArrayList<>();
}
