package com.tapsdk.tapad.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SharedFileResolver {
    public final LinkedHashMap<String, File> roots = new LinkedHashMap<>();

    public static SharedFileResolver create(Context context) {
        SharedFileResolver resolver = new SharedFileResolver();
        // Directories the platform returns as null, for example when external storage is
        // unavailable, are skipped by addRoot, so the map can hold fewer than five roots.
        resolver.addRoot(context.getExternalFilesDir(null), "external_files");
        resolver.addRoot(context.getExternalCacheDir(), "external_cache");
        resolver.addRoot(Environment.getExternalStorageDirectory(), "external_root");
        resolver.addRoot(context.getFilesDir(), "internal_files");
        resolver.addRoot(context.getCacheDir(), "internal_cache");
        return resolver;
    }

    /**
     * A second call with the same key replaces the earlier root; a canonicalization failure is
     * rethrown as IllegalArgumentException.
     */
    public void addRoot(File directory, String key) {
        if (directory == null) {
            return;
        }
        try {
            roots.put(key, directory.getCanonicalFile());
        } catch (IOException cause) {
            throw new IllegalArgumentException("Unable to canonicalize root " + key, cause);
        }
    }

    public Uri toContentUri(File file, String authority) {
        final File canonical;
        try {
            canonical = file.getCanonicalFile();
        } catch (IOException cause) {
            throw new IllegalArgumentException("Unable to canonicalize file", cause);
        }
        if (!canonical.isFile()) {
            throw new IllegalArgumentException("Only existing regular files can be shared");
        }

        // The deepest root that contains the file wins
        Map.Entry<String, File> bestRoot = null;
        for (Map.Entry<String, File> candidate : roots.entrySet()) {
            String rootPath = candidate.getValue().getPath();
            String filePath = canonical.getPath();
            // The separator is appended before startsWith, so that a root /data/app does not claim
            // /data/app2/x.
            boolean contained = filePath.equals(rootPath)
                    || filePath.startsWith(rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator);
            if (contained && (bestRoot == null || candidate.getValue().getPath().length() > bestRoot.getValue().getPath().length())) {
                bestRoot = candidate;
            }
        }
        if (bestRoot == null) {
            throw new IllegalArgumentException("File is outside configured roots");
        }

        String rootPath = bestRoot.getValue().getPath();
        // Removing the root prefix leaves, for example, /img/a.png, and the leading separator is
        // then dropped.
        String relative = canonical.getPath().substring(rootPath.length());
        if (relative.startsWith(File.separator)) {
            relative = relative.substring(1);
        }
        Uri.Builder builder = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .appendPath(bestRoot.getKey());
        if (!relative.isEmpty()) {
            for (String segment : relative.split("/")) {
                builder.appendPath(segment);
            }
        }
        return builder.build();
    }

    public File toFile(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // A root key and at least one name are required, so a URI that names only a root is
        // rejected.
        if (segments.size() < 2) {
            throw new SecurityException("Malformed file URI");
        }
        File root = roots.get(segments.get(0));
        if (root == null) {
            throw new SecurityException("Unknown file root");
        }
        File resolved = root;
        for (int index = 1; index < segments.size(); index++) {
            resolved = new File(resolved, segments.get(index));
        }
        final File canonical;
        try {
            // Canonicalization resolves ".." segments and symbolic links before the containment
            // check, so a URI such as /internal_files/../x resolves outside the root and is
            // rejected.
            canonical = resolved.getCanonicalFile();
        } catch (IOException cause) {
            throw new SecurityException("Unable to canonicalize URI path", cause);
        }
        String rootPath = root.getPath();
        String resolvedPath = canonical.getPath();
        boolean contained = resolvedPath.equals(rootPath)
                || resolvedPath.startsWith(rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator);
        if (!contained) {
            throw new SecurityException("Path escapes configured root");
        }
        return canonical;
    }
}
