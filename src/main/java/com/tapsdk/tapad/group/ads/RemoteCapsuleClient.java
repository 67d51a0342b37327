/*
 * Remote-process endpoint for one request. It receives splash lifecycle callbacks from
 * SelfRenderManager and forwards each as a one-way transaction to the owner's binder, tagged with
 * the request id, the track id and this pid. Its RemoteBinder receives the owner's commands back.
 * The death recipient unlinks it on the bridge's main handler when the binder it is linked to
 * dies. Once released, it sends nothing more.
 */
package com.tapsdk.tapad.group.ads;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;

import com.tapsdk.tapad.internal.runtime.DeviceInfoCollector;
import com.tapsdk.tapad.internal.selfrender.RemoteComponentInfo;
import com.tapsdk.tapad.internal.selfrender.SelfRenderCallback;

public final class RemoteCapsuleClient implements SelfRenderCallback {
    public volatile boolean released;
    public volatile boolean started;
    public volatile boolean attached;
    public final RewardCapsuleBridge manager;
    public final Context context;
    public final String requestId;
    public final String trackId;
    public final int pid;
    public final IBinder ownerBinder;
    public final RemoteBinder remoteBinder;
    public final IBinder.DeathRecipient deathRecipient;

    public RemoteCapsuleClient(RewardCapsuleBridge manager, Context context, String requestId,
                               String trackId, int pid, IBinder ownerBinder) {
        this.manager = manager;
        this.context = context;
        this.requestId = requestId;
        this.trackId = trackId;
        this.pid = pid;
        this.ownerBinder = ownerBinder;
        remoteBinder = new RemoteBinder(manager, this);
        deathRecipient = () -> this.manager.mainHandler.post(() -> this.manager.unlinkEndpoint(this));
    }

    @Override
    public final void onSplashReady(RemoteComponentInfo info) {
        sendCommand(3, info, false, "", null);
    }

    @Override
    public final void onSplashShown(RemoteComponentInfo info) {
        sendCommand(4, info, false, "", null);
    }

    @Override
    public final void onSplashSkipped(RemoteComponentInfo info) {
        // Code 2 is one of the two codes whose parcel carries a binder; here it is this client's
        // RemoteBinder, so the owner can call back into this process.
        attached = true;
        sendCommand(2, info, false, "", remoteBinder);
    }

    @Override
    public final void onSplashFailed(RemoteComponentInfo info, boolean click, String clickUrl) {
        sendCommand(6, info, click, clickUrl, null);
    }

    @Override
    public final void onSplashClosed(RemoteComponentInfo info) {
        sendCommand(5, info, false, "", null);
    }

    // Sends a one-way owner transaction identifying this request and process.
    public final void sendCommand(int command, RemoteComponentInfo info, boolean value,
                                  String text, IBinder fallback) {
        // Parcel layout: token, requestId, trackId, pid, process name, activity name, then a
        // binder for codes 1 and 2, then the click flag and URL for code 6; the receiver must read
        // in this order.
        if (released) return;
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tapsdk.tapad.reward_capsule.owner.v1");
            data.writeString(requestId);
            data.writeString(trackId);
            data.writeInt(Process.myPid());
            // With no component info, the process name comes from DeviceInfoCollector and the
            // activity name is empty.
            data.writeString(info == null
                    ? DeviceInfoCollector.getProcessName(context) : info.processName);
            data.writeString(info == null ? "" : info.activityName);
            if (command == 1 || command == 2) {
                data.writeStrongBinder(fallback);
            }
            if (command == 6) {
                data.writeInt(value ? 1 : 0);
                data.writeString(text);
            }
            // FLAG_ONEWAY returns without waiting, so no reply parcel is used; failures such as a
            // dead owner are swallowed, and the parcel is still recycled.
            ownerBinder.transact(command, data, null, IBinder.FLAG_ONEWAY);
        } catch (Throwable ignored) {
        } finally {
            data.recycle();
        }
    }
}
