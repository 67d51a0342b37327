/*
 * Orders APK files by modification time, newest first.
 */
package com.tapsdk.tapad.internal.runtime.file;

import java.io.File;
import java.util.Comparator;

/** Newest file first; files of the same age by name, so the order is stable. */
public final class ApkFileComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        // The arguments are swapped to sort in descending order.
        int byAge = Long.compare(b.lastModified(), a.lastModified());
        // Ties break by name in ascending order, so two files with the same time, b.apk and a.apk,
        // sort as a.apk then b.apk.
        return byAge != 0 ? byAge : a.getName().compareTo(b.getName());
    }
}
