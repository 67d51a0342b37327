/*
 * Binder a remote process exposes back to the owner, through which the owner drives that process's
 * splash rendering. Each call carries a request id and track id that must match the client, and
 * the client must still be the linked endpoint for its request. Code 1 opens rendering once, 2
 * applies a status JSON, and 3 refreshes activities. Code 4 unlinks the client, and 5 unlinks it
 * when the pid read from the parcel is not this process.
 */
package com.tapsdk.tapad.group.ads;

import android.os.Binder;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;

import com.tapsdk.tapad.internal.selfrender.SelfRenderManager;

import org.json.JSONObject;

public final class RemoteBinder extends Binder {
    public final RewardCapsuleBridge manager;
    public final RemoteCapsuleClient client;

    public RemoteBinder(RewardCapsuleBridge manager, RemoteCapsuleClient client) {
        this.manager = manager;
        this.client = client;
        attachInterface(null, "com.tapsdk.tapad.reward_capsule.remote.v1");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            if (reply != null) {
                reply.writeString("com.tapsdk.tapad.reward_capsule.remote.v1");
            }
            return true;
        }
        if (code < 1 || code > 5) {
            return super.onTransact(code, data, reply, flags);
        }
        // Only callers from this app's own uid may drive the remote side.
        if (getCallingUid() != Process.myUid()) {
            return false;
        }
        data.enforceInterface("com.tapsdk.tapad.reward_capsule.remote.v1");
        String requestId = data.readString();
        String trackId = data.readString();
        RemoteCapsuleClient current = client;
        int pid = current.pid;
        // A stale or mismatched call still returns true, so the caller sees success but nothing
        // changes; for example, a binder left from an unlinked client no longer equals
        // endpointLinks for its request.
        if (!current.requestId.equals(requestId) || !current.trackId.equals(trackId)
                || current.pid != pid || manager.endpointLinks.get(client.requestId) != current) {
            return true;
        }
        if (code == 1) {
            // The started flag keeps repeated code-1 calls from opening rendering twice, and a
            // released client never reopens.
            if (!current.released && !current.started) {
                current.started = true;
                SelfRenderManager.instance.open(current.context, current.requestId, null, current);
            }
        } else if (code == 2) {
            String status = data.readString();
            try {
                // A null status becomes "", which JSONObject rejects, so that update is skipped.
                SelfRenderManager.instance.updateParams(new JSONObject(status == null ? "" : status), current.requestId);
            } catch (Throwable ignored) {
            }
        } else if (code == 3) {
            SelfRenderManager.instance.refreshActivities(current.requestId);
        } else if (code == 4) {
            manager.unlinkEndpoint(current);
        } else if (code == 5
                && data.readInt() != Process.myPid()) {
            manager.unlinkEndpoint(client);
        }
        return true;
    }
}
