/*
 * Pairs an item list with a byte payload, storing both references as given.
 */
package com.tapsdk.tapad.group;

import java.util.List;

public final class LoadResult {
    public final List items;
    public final byte[] payload;

    public LoadResult(List<?> items, byte[] payload) {
        this.items = items;
        this.payload = payload;
    }
}
