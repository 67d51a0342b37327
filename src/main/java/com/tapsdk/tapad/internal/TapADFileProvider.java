/*
 * Serves files read-only to other apps through content URIs: getUriForFile maps a file to a URI
 * via SharedFileResolver, and openFile, query and getType map such a URI back to a file after
 * validateUri checks its scheme and authority. attachInfo must run first, since it stores the
 * authority and resolver each request needs, and it refuses a provider declared exported or
 * without URI permission grants. Inserts, deletes and updates are refused outright.
 */
package com.tapsdk.tapad.internal;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

@SuppressWarnings("deprecation,unused")
public final class TapADFileProvider extends ContentProvider {
    public static final String[] DEFAULT_PROJECTION = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
    public String                      authority;
    /**
     * Written last in attachInfo; as a volatile field it also publishes authority, so a non-null
     * value means both are set.
     */
    public volatile SharedFileResolver pathStrategy;

    /** Converts a file into a content URI under the given authority. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        if (context == null) throw new NullPointerException("context");
        if (TextUtils.isEmpty(authority)) throw new IllegalArgumentException("authority is empty");
        if (file == null) throw new NullPointerException("file");
        // Builds a new resolver from the context on each call instead of using an attached
        // provider.
        return SharedFileResolver.create(context).toContentUri(file, authority);
    }

    /** Rejects accidental public exports before the provider receives a request. */
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        if (info == null || TextUtils.isEmpty(info.authority)) throw new IllegalArgumentException("TapADFileProvider requires one authority");
        if (info.exported) throw new SecurityException("TapADFileProvider must not be exported");
        if (!info.grantUriPermissions) throw new SecurityException("TapADFileProvider must grant URI permissions");
        authority = info.authority; pathStrategy = SharedFileResolver.create(context);
    }

    @Override public boolean onCreate() { return true; }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Any mode other than exactly "r", including "rw" or "w", is refused.
        if (!"r".equals(mode)) throw new SecurityException("TapADFileProvider is read-only");
        SharedFileResolver resolver = pathStrategy;
        if (resolver == null) throw new IllegalStateException("Provider is not attached");
        File file = resolver.toFile(validateUri(uri));
        // Directories and unreadable paths are reported as not found.
        if (!file.isFile() || !file.canRead()) throw new FileNotFoundException("File is not readable: " + file);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /** Returns only the size and user-facing name of the same file opened by this provider. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SharedFileResolver resolver = pathStrategy;
        if (resolver == null) throw new IllegalStateException("Provider is not attached");
        File file = resolver.toFile(validateUri(uri));
        if (projection == null) projection = DEFAULT_PROJECTION;
        // Unknown column names are skipped, so the result can be shorter than the projection; for
        // example {"_display_name","x","_size"} yields two columns.
        String[] columns = new String[projection.length]; Object[] values = new Object[projection.length]; int count = 0;
        for (String column : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(column)) { columns[count] = OpenableColumns.DISPLAY_NAME; values[count++] = file.getName(); }
            else if (OpenableColumns.SIZE.equals(column)) { columns[count] = OpenableColumns.SIZE; values[count++] = file.length(); }
        }
        String[] cursorColumns = new String[count]; Object[] cursorValues = new Object[count];
        System.arraycopy(columns, 0, cursorColumns, 0, count); System.arraycopy(values, 0, cursorValues, 0, count);
        // The cursor always has exactly one row, holding the file's name and length.
        MatrixCursor cursor = new MatrixCursor(cursorColumns, 1); cursor.addRow(cursorValues); return cursor;
    }

    /** Reports the provider MIME type without reading file contents. */
    @Override
    public String getType(Uri uri) {
        SharedFileResolver resolver = pathStrategy;
        if (resolver == null) throw new IllegalStateException("Provider is not attached");
        File file = resolver.toFile(validateUri(uri)); String name = file.getName(); int dot = name.lastIndexOf('.');
        // An extension needs a dot followed by at least one character: "clip.MP4" looks up "mp4",
        // while "file." or "file" get application/octet-stream.
        if (dot >= 0 && dot + 1 < name.length()) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null) return type;
        }
        return "application/octet-stream";
    }

    @Override public Uri insert(Uri uri, ContentValues values) { throw new UnsupportedOperationException("TapADFileProvider is read-only"); }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { throw new UnsupportedOperationException("TapADFileProvider is read-only"); }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { throw new UnsupportedOperationException("TapADFileProvider is read-only"); }

    public Uri validateUri(Uri uri) {
        // Rejects null, non-content schemes and any other authority, so a URI built for another
        // provider never reaches the resolver.
        if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || !authority.equals(uri.getAuthority())) {
            throw new SecurityException("URI does not belong to TapADFileProvider");
        }
        return uri;
    }
}
