package com.tapsdk.tapad.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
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

    public static void bind(Context context, Intent intent, IGetter getter, BinderReader reader) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ServiceConnection self = this;
                ThreadUtils.execute(() -> {
                    try {
                        String id = reader.read(service);
                        if (id == null || id.isEmpty()) {
                            throw new OaidException("OAID/AAID acquire failed");
                        }
                        getter.onOAIDGetComplete(id);
                    } catch (Throwable e) {
                        getter.onOAIDGetError(e instanceof Exception ? (Exception) e : new OaidException(e));
                    } finally {
                        try {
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
            getter.onOAIDGetError(new OaidException(e));
            return;
        }
        if (!bound) {
            getter.onOAIDGetError(new OaidException("Service binding failed"));
        }
    }
}
