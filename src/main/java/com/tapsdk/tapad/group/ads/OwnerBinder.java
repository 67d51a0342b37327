/*
 * Binder the owning process exposes so remote processes can report splash events. Interface
 * queries get the descriptor back. Codes 1 to 6 from the same uid must carry the descriptor token
 * and go to manager.handleRemoteCall with this owner. Other codes fall back to the default Binder
 * handling.
 */
package com.tapsdk.tapad.group.ads;

import android.os.Binder;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;

public final class OwnerBinder extends Binder {
    public final RewardCapsuleBridge manager;
    public final CapsuleOwner owner;

    public OwnerBinder(RewardCapsuleBridge manager, CapsuleOwner owner) {
        this.manager = manager;
        this.owner = owner;
        attachInterface(null, "com.tapsdk.tapad.reward_capsule.owner.v1");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            if (reply != null) {
                reply.writeString("com.tapsdk.tapad.reward_capsule.owner.v1");
            }
            return true;
        }
        if (code >= 1 && code <= 6) {
            // Only callers from this app's own uid may drive the owner.
            if (getCallingUid() != Process.myUid()) {
                // Returning false reports the transaction as unhandled, and nothing is forwarded.
                return false;
            }
            data.enforceInterface("com.tapsdk.tapad.reward_capsule.owner.v1");
            manager.handleRemoteCall(owner, code, data);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
