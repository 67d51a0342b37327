/*
 * Pairs a VideoHostLayout owner with an int index as a MarkerInterface value.
 */
package com.tapsdk.tapad.internal.runtime;

public final class IndexedOwner implements MarkerInterface {
    public final VideoHostLayout owner;
    public final int index;

    public IndexedOwner(VideoHostLayout owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
