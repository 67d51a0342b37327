/*
 * Immutable value recording which networks a registry had ready after an init. The epoch lets a
 * newer init's snapshot be told apart from an older one.
 */
package com.tapsdk.tapad.group.config;

import java.util.Collections;
import java.util.List;

/**
 * What one adapter registry has ready: the init epoch it belongs to and the sorted network values
 * whose adapters are active. Immutable, so it can be published through a volatile field.
 */
public final class RegistrySnapshot {

    /** No init has finished: epoch 0 and no ready network, which loads treat as uninitialized. */
    public static final RegistrySnapshot EMPTY = new RegistrySnapshot(0L, Collections.<Integer>emptyList(), 0);

    public final long epoch;
    public final List<Integer> readyNetworks;
    public final int flags;

    public RegistrySnapshot(long epoch, List<Integer> readyNetworks, int flags) {
        this.epoch = epoch;
        // A null list becomes an empty one, so readers never meet null. A non-null list is kept
        // without copying.
        this.readyNetworks = readyNetworks == null ? Collections.<Integer>emptyList() : readyNetworks;
        this.flags = flags;
    }
}
