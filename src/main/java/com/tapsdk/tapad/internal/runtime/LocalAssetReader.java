/*
 * Static helpers that turn a runtime asset URL into a file and read it under a size cap.
 * toLocalAssetFile accepts file URLs or paths and canonicalises them. It then checks that the
 * result lies under the app's cache or files directory. readLocalAsset reads the file with a cap
 * checked before and during the read, and readLocalAssetText decodes those bytes as UTF-8.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;
import android.net.Uri;

import com.tapsdk.tapad.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Resolves and reads the runtime's local assets: file URLs (or plain absolute paths) that point
 * inside this app's private cache or files directory. Anything else is an IOException.
 */
public final class LocalAssetReader {

    private LocalAssetReader() {
    }

    public static File toLocalAssetFile(String url) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("empty local asset url");
        }
        String path = url;
        if (url.contains(":")) {
            Uri uri = Uri.parse(url);
            if (!"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
                throw new IOException("not a local asset url");
            }
            path = uri.getPath();
        }
        // The application context is preferred, and the plain context is the fallback.
        Context context = AppContextHolder.appContext != null ? AppContextHolder.appContext : AppContextHolder.context;
        if (context == null) {
            throw new IOException("no application context");
        }
        // Canonicalising resolves ".." and symbolic links, so a path such as cache/../other is
        // judged by where it really points.
        File file = new File(path).getCanonicalFile();
        if (!isInside(file, context.getCacheDir()) && !isInside(file, context.getFilesDir())) {
            throw new IOException("local asset outside app storage");
        }
        return file;
    }

    private static boolean isInside(File file, File root) throws IOException {
        if (root == null) {
            return false;
        }
        // The separator is appended so that a sibling such as ".../cache2" does not match root
        // ".../cache", and the root directory itself is not counted as inside.
        String rootPath = root.getCanonicalPath() + File.separator;
        return file.getPath().startsWith(rootPath);
    }

    /**
     * Reads the whole asset; a missing file or one over maxBytes is an IOException.
     */
    public static byte[] readLocalAsset(int maxBytes, String url) throws IOException {
        File file = toLocalAssetFile(url);
        if (!file.isFile()) {
            throw new IOException("local asset missing");
        }
        // The size recorded on disk is checked first, so an oversized file fails before any byte
        // is read.
        if (file.length() > maxBytes) {
            throw new IOException("local asset too large");
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Checked while reading as well, because the file may grow meanwhile.
                if (out.size() + n > maxBytes) {
                    throw new IOException("local asset too large");
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static String readLocalAssetText(int maxBytes, String url) throws IOException {
        // Bytes are decoded as UTF-8; invalid sequences do not throw here.
        return new String(readLocalAsset(maxBytes, url), StandardCharsets.UTF_8);
    }
}
