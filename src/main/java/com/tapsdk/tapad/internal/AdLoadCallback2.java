/*
 * Receives the end of a mediation load. It gets either the loaded trackers in order, or one
 * ClientException.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.exceptions.ClientException;
import com.tapsdk.tapad.group.ads.AbstractAdTracker;

import java.util.List;

/**
 * Result of one mediation load: the loaded candidates in order, or the error that ended it.
 */
public interface AdLoadCallback2 {

    /**
     * The trackers, in candidate order.
     */
    void onSuccess(List<AbstractAdTracker> list);

    void onFailure(ClientException clientException);
}
