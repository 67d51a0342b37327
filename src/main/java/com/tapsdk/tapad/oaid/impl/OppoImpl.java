/*
 * Reads an advertising id from a system id service that answers only when given the caller's
 * package name and the digest of its signing certificate. supported() fails through
 * IntentBinder.requirePackage when the service package is absent. doGet works out both values
 * first, then binds and runs one string transaction on the service's binder, with results and
 * errors going to the IGetter.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.IntentBinder;
import com.tapsdk.tapad.oaid.OaidException;

import java.security.MessageDigest;

/**
 * Reads the OAID ("OUID") from the HeyTap open-id service over AIDL. The service wants this
 * app's package name and the SHA-1 of its signing certificate.
 */
public final class OppoImpl implements IOAID {
    public final Context context;

    public OppoImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void supported() {
        IntentBinder.requirePackage(context, "com.heytap.openid");
    }

    /** Lower-case hex SHA-1 of the app's first signature. */
    public static String signatureSha1(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Any failure lands in the catch below and becomes OaidException, including an app
            // with no signatures, where signatures[0] throws. A SHA-1 digest is 20 bytes, so the
            // hex text is always 40 characters.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns byte -1 into 255, which is printed as ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Throwable e) {
            throw new OaidException(e);
        }
    }

    @Override
    public final void doGet(IGetter getter) {
        Intent intent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE");
        intent.setClassName("com.heytap.openid", "com.heytap.openid.IdentifyService");
        String pkg = context.getPackageName();
        String sign;
        try {
            // The digest is taken before binding, so a failure goes to onOAIDGetError and no bind
            // is attempted.
            sign = signatureSha1(context);
        } catch (OaidException e) {
            getter.onOAIDGetError(e);
            return;
        }
        IntentBinder.bind(context, intent, getter,
                binder -> IntentBinder.transactString(binder, "com.heytap.openid.IOpenID", 1, pkg, sign, "OUID"));
    }

    @Override
    public final String getName() {
        return "Oppo";
    }
}
