/*
 * Implements the OAID lookup for one vendor's supplementary-ID service. supported() only checks
 * that the com.asus.msa.SupplementaryDID package is installed. doGet builds an explicit intent for
 * that package's service and gives IntentBinder the intent, the getter and readAsusOaid as the
 * reader for the bound binder. readAsusOaid makes two raw Binder transactions on the same
 * interface token: a support query, then a fetch of the ID string.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.IntentBinder;
import com.tapsdk.tapad.oaid.OaidException;
import com.tapsdk.tapad.oaid.aidl.AsusDidInterface;
import com.tapsdk.tapad.oaid.aidl.AsusDidProxy;

public final class AsusImpl implements IOAID {
    public final Context context;

    public AsusImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void supported() {
        // Any failure, including the NameNotFoundException thrown for an absent package, is
        // rethrown wrapped as OaidException, so callers see a single exception type.
        try {
            PackageInfo PI = context.getPackageManager().getPackageInfo("com.asus.msa.SupplementaryDID", 0);
            if (PI == null) throw new OaidException("找不到 com.asus.msa.SupplementaryDID 包");
        } catch (Throwable e) {
            throw new OaidException(e);
        }
    }

    public static String readAsusOaid(IBinder iBinder) throws RemoteException {
        AsusDidInterface asInterface;
        if (iBinder == null) {
            asInterface = null;
        } else {
            // queryLocalInterface yields an implementation only when the service runs in this
            // process; otherwise a proxy over the raw binder is built.
            IInterface localInterface = iBinder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if (localInterface != null && localInterface instanceof AsusDidInterface) {
                asInterface = (AsusDidInterface) localInterface;
            } else {
                asInterface = new AsusDidProxy(iBinder);
            }
        }
        if (asInterface == null) throw new OaidException("IDidAidlInterface is null");
        AsusDidProxy iDidAidlInterface = (AsusDidProxy) asInterface;
        String str = "com.asus.msa.SupplementaryDID.IDidAidlInterface";
        boolean isSupported;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(str);
            // Transaction 1 answers the support query; readException rethrows any exception raised
            // on the service side before the int flag is read, and any nonzero value counts as
            // supported.
            iDidAidlInterface.remote.transact(1, data, reply, 0);
            reply.readException();
            isSupported = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        if (!isSupported) {
            throw new OaidException("IDidAidlInterface#isSupport return false");
        }
        Parcel data2 = Parcel.obtain();
        Parcel reply2 = Parcel.obtain();
        try {
            data2.writeInterfaceToken(str);
            // Transaction 3 runs only after the support check passed; its reply string is returned
            // as it is, so the caller may receive null.
            iDidAidlInterface.remote.transact(3, data2, reply2, 0);
            reply2.readException();
            return reply2.readString();
        } finally {
            reply2.recycle();
            data2.recycle();
        }
    }

    @Override
    public final void doGet(IGetter getter) {
        Intent intent = new Intent("com.asus.msa.action.ACCESS_DID");
        intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
        IntentBinder.bind(context, intent, getter, AsusImpl::readAsusOaid);
    }

    @Override
    public final String getName() {
        return "Asus";
    }
}
