/*
 * Shared plumbing for the AIDL-based id readers: a package check for supported(), a raw one-string
 * binder transaction, and a bind that runs a reader once connected. Readers pass a BinderReader
 * lambda that calls transactString with their descriptor and code. bind hands the result, or any
 * failure, to the IGetter and then releases the connection.
 */
package com.tapsdk.tapad.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tapsdk.tapad.internal.utils.ThreadUtils;

/**
 * Binds a vendor's id service, reads the id from its binder off the main thread, reports it to the
 * getter and unbinds.
 */
public final class IntentBinder {

    /** Reads the id from the bound service's binder. */
    public interface BinderReader {
        String read(IBinder binder) throws RemoteException;
    }

    private IntentBinder() {
    }

    /** Throws OaidException when the package is not installed. */
    public static void requirePackage(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, and the catch
            // turns that into an OaidException.
            if (context.getPackageManager().getPackageInfo(packageName, 0) == null) {
                throw new OaidException(packageName + " package not found");
            }
        } catch (Throwable e) {
            // The OaidException thrown just above is also caught here and rethrown unchanged, not
            // wrapped twice.
            throw e instanceof OaidException ? (OaidException) e : new OaidException(e);
        }
    }

    /**
     * One call on a remote interface: writes the descriptor token and the string arguments, runs
     * transaction code and returns the string it answers.
     */
    public static String transactString(IBinder binder, String descriptor, int code, String... args) throws RemoteException {
        if (binder == null) {
            throw new OaidException(descriptor + " is null");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token must come first so the remote stub accepts the call. Arguments
            // follow in order; for example, HardwareImpl passes its package name as the only
            // string.
            data.writeInterfaceToken(descriptor);
            for (String arg : args) {
                data.writeString(arg);
            }
            binder.transact(code, data, reply, 0);
            // Rethrows an exception raised on the remote side before the result string is read.
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels go back to the pool on every path, including when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Binds with BIND_AUTO_CREATE and, once connected, runs the reader in a task given to
     * ThreadUtils.execute. A failed or refused bind is reported to the getter at once.
     */
    public static void bind(Context context, Intent intent, IGetter getter, BinderReader reader) {
        // The application context is used when available, so the binding is not tied to the
        // lifetime of the caller's context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ServiceConnection self = this;
                ThreadUtils.execute(() -> {
                    try {
                        String id = reader.read(service);
                        // A null or empty id counts as a failure, so getters never receive "".
                        if (id == null || id.isEmpty()) {
                            throw new OaidException("OAID/AAID acquire failed");
                        }
                        getter.onOAIDGetComplete(id);
                    } catch (Throwable e) {
                        // Throwables that are not Exceptions are wrapped, so the getter's
                        // Exception parameter can carry them.
                        getter.onOAIDGetError(e instanceof Exception ? (Exception) e : new OaidException(e));
                    } finally {
                        try {
                            // Unbinding in finally frees the service after every outcome. If the
                            // binding is already gone this throws, and the throw is ignored.
                            app.unbindService(self);
                        } catch (Throwable ignored) {
                            // Already unbound.
                        }
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The read either finished or reports its own error.
            }
        };
        boolean bound;
        try {
            bound = app.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Throwable e) {
            // A bind that throws, for example a security refusal, is reported and nothing else
            // happens.
            getter.onOAIDGetError(new OaidException(e));
            return;
        }
        if (!bound) {
            // False means the service could not be bound, so onServiceConnected will not run and
            // this is the only report.
            getter.onOAIDGetError(new OaidException("Service binding failed"));
        }
    }
}
