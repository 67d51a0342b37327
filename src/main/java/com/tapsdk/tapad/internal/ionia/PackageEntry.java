package com.tapsdk.tapad.internal.ionia;

/** One installed package as the installed-packages reply lists it. */
public final class PackageEntry {
    public final String packageName;
    /** Set for packages with a launcher entry; RequestFactsCollector keeps only those. */
    public final boolean isLaunchable;

    public PackageEntry(String packageName, boolean isLaunchable) {
        this.packageName = packageName;
        this.isLaunchable = isLaunchable;
    }
}
