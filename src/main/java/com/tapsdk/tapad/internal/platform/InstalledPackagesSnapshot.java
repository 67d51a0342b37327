/*
 * Pairs a package list with the generation it was read at. EMPTY uses an empty immutable list, so
 * readers can iterate it without a null check.
 */
package com.tapsdk.tapad.internal.platform;

import java.util.Collections;
import java.util.List;

/** The filtered installed packages read at one Ionia generation; generation 0 never matches. */
public final class InstalledPackagesSnapshot {
    public static final InstalledPackagesSnapshot EMPTY = new InstalledPackagesSnapshot(0L, Collections.<String>emptyList());

    public final long generation;
    public final List<String> packages;

    public InstalledPackagesSnapshot(long generation, List<String> packages) {
        this.generation = generation;
        this.packages = packages;
    }
}
