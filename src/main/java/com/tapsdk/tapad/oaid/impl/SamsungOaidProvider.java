/*
 * Reads the device advertising identifier from the Samsung device-ID system service. supported()
 * throws OaidException when that service package can't be found. doGet() binds to the service with
 * an explicit intent through IntentBinder, passing getOaid as the step that turns the bound
 * IBinder into the identifier. getOaid sends a hand-built Binder transaction, so its descriptor,
 * transaction code and reply layout must match what the service expects.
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
import com.tapsdk.tapad.oaid.aidl.DeviceIdServiceProxy;
import com.tapsdk.tapad.oaid.aidl.IDeviceIdInterface;

public final class SamsungOaidProvider implements IOAID {
    public final Context context;

    public SamsungOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getName() {
        return "Samsung";
    }

    @Override
    public final void supported() {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, so both that and
            // a null result end in OaidException.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0);
            if (info == null) {
                throw new OaidException("com.samsung.android.deviceidservice package not found");
            }
        } catch (Throwable e) {
            // Catching Throwable also catches the OaidException thrown just above, which is then
            // wrapped once more.
            throw new OaidException(e);
        }
    }

    @Override
    public final void doGet(IGetter getter) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");

        IntentBinder.bind(context, intent, getter, SamsungOaidProvider::getOaid);
    }

    public static String getOaid(IBinder service) throws RemoteException {
        IDeviceIdInterface remote;
        if (service == null) {
            remote = null;
        } else {
            // reuse a local implementation if the service lives in this process
            IInterface local = service.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (local != null && local instanceof IDeviceIdInterface) {
                remote = (IDeviceIdInterface) local;
            } else {
                remote = new DeviceIdServiceProxy(service);
            }
        }

        if (remote == null) {
            throw new OaidException("IDeviceIdService is null");
        }

        DeviceIdServiceProxy proxy = (DeviceIdServiceProxy) remote;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must be written before anything else, because the receiving side checks it
            // against its descriptor before reading further.
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            // transaction 1 returns the OAID string
            proxy.remote.transact(1, data, reply, 0);
            // The reply begins with an exception header, so this must run before readString; it
            // rethrows any exception the service reported.
            reply.readException();
            return reply.readString();
        } finally {
            // Recycled in finally so both parcels go back to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
