/*
 * Immutable pair that IoniaController.loadInstalledPackages builds with schema 1 and hands to its
 * consumer on the worker thread.
 */
package com.tapsdk.tapad.internal.ionia;

import java.util.List;

/** The installed-packages reply: a schema version (1 is the one readers understand) and the entries. */
public final class InstalledPackagesResponse {
    public final int schemaVersion;
    /**
     * The list is the one passed in, not a copy.
     */
    public final List<PackageEntry> packages;

    public InstalledPackagesResponse(int schemaVersion, List<PackageEntry> packages) {
        this.schemaVersion = schemaVersion;
        this.packages = packages;
    }
}
