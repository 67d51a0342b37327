/*
 * Implements the OAID lookup backed by the com.android.creator package. supported() throws unless
 * that package is installed. doGet binds any service in that package that handles the given action
 * and uses readFreemeOaid to read from the binder. Unlike the two-step readers elsewhere,
 * readFreemeOaid sends a single Binder transaction (code 3) with no prior support query and
 * returns the reply string.
 */
package com.tapsdk.tapad.oaid.impl;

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
import com.tapsdk.tapad.oaid.aidl.FreemeIdsInterface;
import com.tapsdk.tapad.oaid.aidl.FreemeIdsProxy;

public final class FreemeImpl implements IOAID {
    public final Context context;

    public FreemeImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void supported() {
        try {
            PackageInfo PI = context.getPackageManager().getPackageInfo("com.android.creator", 0);
            if (PI == null) throw new OaidException("com.android.creator package not fund");
        } catch (Throwable e) {
            throw new OaidException(e);
        }
    }

    public static String readFreemeOaid(IBinder iBinder) throws RemoteException {
        FreemeIdsInterface asInterface;
        if (iBinder == null) {
            asInterface = null;
        } else {
            // A local implementation is used only when the service is in this process; otherwise a
            // proxy wraps the remote binder.
            IInterface localInterface = iBinder.queryLocalInterface("com.android.creator.IdsSupplier");
            if (localInterface != null && localInterface instanceof FreemeIdsInterface) {
                asInterface = (FreemeIdsInterface) localInterface;
            } else {
                asInterface = new FreemeIdsProxy(iBinder);
            }
        }
        if (asInterface == null) throw new OaidException("IdsSupplier is null");
        FreemeIdsProxy idsSupplier = (FreemeIdsProxy) asInterface;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.android.creator.IdsSupplier");
            idsSupplier.remote.transact(3, data, reply, 0);
            // Rethrows an exception written by the service before the string is read.
            reply.readException();
            return reply.readString();
        } finally {
            // Recycled on every path, including when transact throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void doGet(IGetter getter) {
        Intent intent = new Intent("android.service.action.msa");
        // Only the package is set, not a class, so the system resolves which service in
        // com.android.creator handles the action.
        intent.setPackage("com.android.creator");
        IntentBinder.bind(context, intent, getter, FreemeImpl::readFreemeOaid);
    }

    @Override
    public final String getName() {
        return "Freeme";
    }
}
