/*
 * Holds the owning process's side of one session: a random token, this pid, the ExitGuardSession,
 * the OwnerBinder that remote processes call, and the binders those processes registered, keyed by
 * pid.
 */
package com.tapsdk.tapad.group.ads;

import android.os.IBinder;
import android.os.Process;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CapsuleOwner {
    public final String token = UUID.randomUUID().toString();
    public final String sessionId;
    public final int pid = Process.myPid();
    public final ExitGuardSession session;
    public final OwnerBinder binder;
    public final ConcurrentHashMap<Integer, IBinder> binders = new ConcurrentHashMap<Integer, IBinder>();
    /**
     * Stays -1 until a remote pid is selected; after that, close and status pushes skip every
     * other binder.
     */
    public volatile int selectedPid = -1;
    public volatile String statusJson = "";

    public CapsuleOwner(RewardCapsuleBridge manager, String sessionId, ExitGuardSession session) {
        this.sessionId = sessionId;
        this.session = session;
        this.binder = new OwnerBinder(manager, this);
    }
}
