/*
 * Immutable pair holding an OaidResult and a player value, which the constructor takes as a
 * String.
 */
package com.tapsdk.tapad.internal.util;

import com.tapsdk.tapad.internal.oaid.OaidResult;

public final class ReleaseTask {
    public final OaidResult target;
    public final Object player;

    public ReleaseTask(OaidResult oaidResult, String player) {
        this.target = oaidResult;
        this.player = player;
    }

}
