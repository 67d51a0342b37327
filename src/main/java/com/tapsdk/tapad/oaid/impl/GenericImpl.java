/*
 * Content-provider id reader. supported() checks that the provider authority resolves, and doGet
 * queries one URI and reports the "value" of the first row.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.OaidException;

/**
 * Reads the OAID from the system id content provider (com.vivo.vms.IdProvider), column "value".
 */
public final class GenericImpl implements IOAID {
    public final Context context;

    public GenericImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void supported() {
        if (context.getPackageManager().resolveContentProvider("com.vivo.vms.IdProvider", 0) == null) {
            throw new OaidException("com.vivo.vms.IdProvider not found");
        }
    }

    @Override
    public final void doGet(IGetter getter) {
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        // try-with-resources closes the cursor on every path, and skips closing when the query
        // returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            String id = null;
            // A null cursor or an empty result leaves id null, which is then reported as a failed
            // query.
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getString(cursor.getColumnIndex("value"));
            }
            if (TextUtils.isEmpty(id)) {
                throw new OaidException("OAID query failed");
            }
            getter.onOAIDGetComplete(id);
        } catch (Throwable e) {
            // Any failure, such as a missing "value" column or a provider exception, reaches the
            // getter as an OaidException. An OaidException thrown above passes through unchanged.
            getter.onOAIDGetError(e instanceof OaidException ? (OaidException) e : new OaidException(e));
        }
    }

    @Override
    public final String getName() {
        return "Vivo";
    }
}
