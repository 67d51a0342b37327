/*
 * Finds an already-downloaded APK that satisfies a JSON spec by searching the download root and
 * the download directories. Candidate file names come from the spec's path, legacy names and URLs.
 * Each name is resolved under every root and tested with isMatchingCacheFile. If nothing matches
 * and the spec names a package, every .apk in each root is tested in ApkFileComparator order.
 * Names are filtered and child paths are canonicalised so that a lookup never leaves its root, and
 * any exception during the search yields null.
 */
package com.tapsdk.tapad.internal.runtime.file;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.runtime.download.DownloadFiles;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CacheFileFinder {

    /**
     * Roots are canonicalised and deduplicated by path through rootPaths, so a directory reached
     * twice is searched once, and the download root is always searched first. A null spec throws
     * inside the try and ends in null.
     */
    public static File findCacheFile(Context context, JSONObject spec) {
        if (context == null) {
            return null;
        }
        try {
            ArrayList<File> roots = new ArrayList<>();
            Set<String> rootPaths = new LinkedHashSet<>();
            File root = DownloadFiles.getDownloadRoot(context);
            if (root != null) {
                root = root.getCanonicalFile();
                if (rootPaths.add(root.getPath())) {
                    roots.add(root);
                }
            }
            File[] downloadDirs = DownloadFiles.getDownloadDirs(context);
            for (File downloadDir : downloadDirs) {
                if (downloadDir != null) {
                    downloadDir = downloadDir.getCanonicalFile();
                    if (rootPaths.add(downloadDir.getPath())) {
                        roots.add(downloadDir);
                    }
                }
            }
            Set<String> names = collectCandidateNames(spec);
            for (File rootDir : roots) {
                for (String name : names) {
                    File candidate = resolveChildFile(rootDir, name);
                    if (isMatchingCacheFile(context, candidate, spec)) {
                        return candidate;
                    }
                }
            }

            // Without a package name, the full scan has nothing that ties an arbitrary .apk to
            // this spec, so the search ends after the named candidates.
            if (TextUtils.isEmpty(spec.optString("packageName", ""))) {
                return null;
            }
            for (File rootDir : roots) {
                // listFiles returns null for a non-directory or an I/O error, and such roots are
                // skipped by the check below.
                File[] apkFiles = rootDir == null ? null : rootDir.listFiles(file ->
                        file != null
                                && file.isFile()
                                && file.getName().toLowerCase(Locale.US).endsWith(".apk"));
                if (apkFiles == null || apkFiles.length == 0) {
                    continue;
                }
                // Sorting first means that, among several matching APKs in one root, the one
                // ApkFileComparator puts first wins.
                Arrays.sort(apkFiles, new ApkFileComparator());
                for (File candidate : apkFiles) {
                    if (isMatchingCacheFile(context, candidate, spec)) {
                        return candidate;
                    }
                }
            }
        } catch (Throwable t) {
            return null;
        }
        return null;
    }

    /**
     * Insertion order sets the lookup priority: path, legacy names, cacheUrls, urls, then url.
     * LinkedHashSet keeps only the first position of a duplicate, so a path "a.apk" and a url
     * ending in a.apk give one entry.
     */
    public static LinkedHashSet<String> collectCandidateNames(JSONObject spec) {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        addName(names, spec.optString("path", ""));
        addNamesFromArray(names, spec.optJSONArray("legacyFileNames"), false);
        addNamesFromArray(names, spec.optJSONArray("cacheUrls"), true);
        addNamesFromArray(names, spec.optJSONArray("urls"), true);
        String url = spec.optString("url", "");
        if (!TextUtils.isEmpty(url)) {
            addName(names, DownloadFiles.fileNameFromUrl(url));
        }
        return names;
    }

    /**
     * With urls true, each non-empty entry is reduced to a file name through
     * DownloadFiles.fileNameFromUrl. Otherwise the entries are used as they are, and empty or
     * non-string slots fall away in addName.
     */
    public static void addNamesFromArray(LinkedHashSet<String> names, JSONArray arr, boolean urls) {
        if (arr == null) {
            return;
        }
        for (int i = 0; i < arr.length(); i++) {
            String value = arr.optString(i, "");
            if (urls) {
                if (!TextUtils.isEmpty(value)) {
                    addName(names, DownloadFiles.fileNameFromUrl(value));
                }
            } else {
                addName(names, value);
            }
        }
    }

    public static void addName(LinkedHashSet<String> names, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Rejecting separators, NUL, "." and ".." leaves only names that denote a direct child of
        // a root.
        if (value.contains("/")
                || value.contains("\\")
                || value.contains("\0")
                || ".".equals(value)
                || "..".equals(value)) {
            return;
        }
        names.add(value);
    }


    /**
     * Checks run in this order: existing .apk file, package identity, verification type, size
     * within tolerance, then MD5. The first failing check returns false.
     */
    public static boolean isMatchingCacheFile(Context context, File file, JSONObject spec) {
        if (file == null || !file.isFile() || !file.getName().toLowerCase(Locale.US).endsWith(".apk")) {
            return false;
        }
        String packageName = spec.optString("packageName", "");
        // A name starting with "<packageName>_" is accepted without parsing, so "com.x_1.apk"
        // passes for package "com.x". Any other name makes PackageManager parse the archive, and
        // the parsed package name must be equal.
        if (!TextUtils.isEmpty(packageName) && !file.getName().startsWith(packageName + "_")) {
            try {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
                if (info == null || !packageName.equals(info.packageName)) {
                    return false;
                }
            } catch (Throwable t) {
                return false;
            }
        }
        // Verification type 1 skips the size and MD5 checks.
        if (spec.optInt("apkVerifyType", 0) == 1) {
            return true;
        }
        // A missing expectedSize defaults to -1 and rejects the file unless verification type 1
        // applied above.
        long expectedSize = spec.optLong("expectedSize", -1L);
        if (expectedSize < 0) {
            return false;
        }
        // The size must differ by less than 10 bytes in either direction: for an expected size of
        // 1000, a length of 1009 passes and 1010 fails.
        long delta = file.length() - expectedSize;
        if (delta < 0) {
            delta = -delta;
        }
        if (delta >= 10) {
            return false;
        }

        String md5 = spec.optString("md5", "");
        if (TextUtils.isEmpty(md5)) {
            return true;
        }
        // The comparison ignores case. An MD5 embedded in the name between underscores or just
        // before ".apk" is accepted without hashing: md5 "ABC123" matches "com.x_abc123_v2.apk".
        String lowerName = file.getName().toLowerCase(Locale.US);
        String lowerMd5 = md5.toLowerCase(Locale.US);
        if (lowerName.contains('_' + lowerMd5 + '_') || lowerName.endsWith('_' + lowerMd5 + ".apk")) {
            return true;
        }
        return DownloadFiles.verifyMd5(file, md5);
    }

    /**
     * Maps a fixed set of directory names to Context locations and returns null for any other
     * name. The external directories are null when external storage is unavailable.
     */
    public static File getDirectoryByName(Context context, String name) {
        if ("cache".equals(name)) {
            return context.getCacheDir();
        }
        if ("files".equals(name)) {
            return context.getFilesDir();
        }
        if ("external_cache".equals(name)) {
            return context.getExternalCacheDir();
        }
        if ("external_files".equals(name)) {
            return context.getExternalFilesDir(null);
        }
        if ("download_cache".equals(name)) {
            return DownloadFiles.getDownloadRoot(context);
        }
        return null;
    }

    /**
     * Rejects a null parent and an empty or absolute name. Both paths are canonicalised, so ".."
     * segments or symlinks that end outside the parent give null. The separator suffix stops
     * "/data/dl2/x" from passing as a child of "/data/dl".
     */
    public static File resolveChildFile(File parent, String name) throws IOException {
        if (parent == null || TextUtils.isEmpty(name) || new File(name).isAbsolute()) {
            return null;
        }
        File canonicalParent = parent.getCanonicalFile();
        File result = new File(canonicalParent, name).getCanonicalFile();
        String parentPath = canonicalParent.getPath();
        String resultPath = result.getPath();
        if (resultPath.equals(parentPath) || resultPath.startsWith(parentPath + File.separator)) {
            return result;
        }
        return null;
    }
}
