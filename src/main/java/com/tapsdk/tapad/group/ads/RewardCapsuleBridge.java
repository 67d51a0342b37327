/*
 * Coordinates a reward session between processes of the same app. The owning process broadcasts a
 * package-scoped intent carrying its binder, a receiving process links to that binder and sends
 * its own back, and calls on the owner's binder are parsed by handleRemoteCall. Owners live in
 * sessionsByKey and client links in endpointLinks, both keyed by session id, and every message
 * carries that id plus a token that must match before anything is done. Parsing happens on the
 * calling thread, and dispatchRemoteCall then runs on the main thread to update the owner's
 * binders and forward events to its ExitGuardSession or the runtime.
 */
package com.tapsdk.tapad.group.ads;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.AppContextHolder;
import com.tapsdk.tapad.internal.runtime.DeviceInfoCollector;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.selfrender.SelfRenderManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class RewardCapsuleBridge {
    private static final String COMMAND_START = "start";
    private static final String COMMAND_STOP = "stop";
    private static final String COMMAND_SELECT = "select";
    private static final String EXTRA_COMMAND = "command";
    private static final String EXTRA_SESSION_ID = "session_id";
    private static final String EXTRA_SESSION_TOKEN = "session_token";
    private static final String EXTRA_OWNER_PID = "owner_pid";
    private static final String EXTRA_TARGET_PID = "target_pid";
    private static final String EXTRA_ENDPOINTS = "endpoints";
    private static final String KEY_OWNER_ENDPOINT = "owner_endpoint";
    /**
     * Written as the interface token on every outgoing transaction.
     */
    private static final String REMOTE_INTERFACE =
            "com.tapsdk.tapad.reward_capsule.remote.v1";
    /**
     * How long connectEndpoint waits before dropping a client whose remote side has not started.
     */
    private static final int BIND_TIMEOUT_MS = 15_000;
    public static final RewardCapsuleBridge instance = new RewardCapsuleBridge();

    /**
     * dispatchRemoteCall and the bind timeout both run on this handler, so they never run
     * concurrently with each other.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Checked before and inside the lock so the receiver is registered once; if registering
     * throws, it stays false and a later call tries again.
     */
    public final AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * Owners keyed by session id; dispatchRemoteCall ignores an owner that is no longer the mapped
     * entry.
     */
    public final ConcurrentHashMap<String, CapsuleOwner> sessionsByKey =
            new ConcurrentHashMap<>();
    /**
     * Client links keyed by session id, which is each client's requestId.
     */
    public final ConcurrentHashMap<String, RemoteCapsuleClient> endpointLinks =
            new ConcurrentHashMap<>();

    /**
     * The two-argument remove drops the client only if it is still the one mapped to its id, so a
     * stale client can't evict a newer one.
     */
    public final void unlinkEndpoint(RemoteCapsuleClient client) {
        if (client == null || !endpointLinks.remove(client.requestId, client)) {
            return;
        }
        // The released flag makes the death-link removal and the render release happen once per
        // client.
        if (!client.released) {
            client.released = true;
            try {
                client.ownerBinder.unlinkToDeath(client.deathRecipient, 0);
            } catch (Throwable ignored) {
            }
            SelfRenderManager.instance.release(client.requestId);
        }
    }

    /**
     * Parses a raw call on the owner's binder on the calling thread, then posts the work to the
     * main thread.
     */
    public final void handleRemoteCall(CapsuleOwner owner, int code, Parcel data) {
        // Fields are read in a fixed order: session id, token, pid, process name and extra, then a
        // binder only for codes 1 and 2, and a ready flag and reason only for code 6; the sender
        // must write them in the same order.
        String sessionId = data.readString();
        String sessionToken = data.readString();
        int remotePid = data.readInt();
        String processName = data.readString();
        String extra = data.readString();
        IBinder binder = code != 1 && code != 2 ? null : data.readStrongBinder();
        boolean ready = code == 6 && data.readInt() != 0;
        String reason = code == 6 ? data.readString() : "";
        // The call is dropped unless the id and token match the owner and the pid is positive and
        // different from the owner's own; for example, pid 0 or the owner's pid is ignored.
        if (owner.sessionId.equals(sessionId) && owner.token.equals(sessionToken)
                && remotePid > 0 && remotePid != owner.pid) {
            RemoteProcessInfo info = new RemoteProcessInfo(remotePid, processName, extra);
            // Only parsed values are captured, so the posted task never touches the parcel.
            mainHandler.post(() -> dispatchRemoteCall(owner, code, binder, remotePid, info, ready, reason));
        }
    }

    // Runs on the main thread; only acts while the owner is still the registered session.
    public final void dispatchRemoteCall(CapsuleOwner owner, int code, IBinder binder, int remotePid,
                                         RemoteProcessInfo info, boolean ready, String reason) {
        // An owner that was replaced or removed between posting and running is ignored.
        if (sessionsByKey.get(owner.sessionId) != owner) {
            return;
        }
        // Records the binder by pid; if a different pid is already selected the remote gets
        // command 4, otherwise command 1.
        if (code == 1) {
            if (binder != null) {
                owner.binders.put(remotePid, binder);
                if (owner.selectedPid > 0 && owner.selectedPid != remotePid) {
                    transactCommand(owner, binder, 4, null);
                    return;
                }
                transactCommand(owner, binder, 1, null);
            }
        } else if (code == 2) {
            // Handled like code 1, but a remote that is not turned away also gets the owner's
            // status JSON if there is one.
            if (binder != null) {
                owner.binders.put(remotePid, binder);
                String processName = info.processName;
                if (owner.selectedPid > 0 && owner.selectedPid != remotePid) {
                    transactCommand(owner, binder, 4, null);
                    return;
                }
                // TextUtils.isEmpty treats null and "" alike, so no commit is sent in either case.
                if (!TextUtils.isEmpty(owner.statusJson)) {
                    sendCommitId(owner, binder, owner.statusJson);
                }
                ExitGuardSession session = owner.session;
                // If the session accepts this pid as its remote process, an event of kind 21
                // carrying the process identity is sent; a failure building the event ends the
                // call without sending.
                if (session.selectRemoteProcess(info.pid)) {
                    JSONObject event = ExitGuardSession.buildProcessIdentity(new ProcessIdentity(info.pid, info.processName, info.extra));
                    try {
                        event.put("kind", 21);
                    } catch (Exception ignored) {
                        return;
                    }
                    session.sendEvent(event, null);
                }
            }
        } else if (owner.selectedPid <= 0 || owner.selectedPid == remotePid) {
            // Codes 3 and 4 dispatch runtime events 7 and 6 for the session's current wasm
            // instance, and do nothing when there is none.
            if (code == 3) {
                ExitGuardSession session = owner.session;
                if (info != null && session.isRemoteOwner(info.pid)) {
                    WasmInstance wasmInstance = session.currentRuntime();
                    if (wasmInstance != null) {
                        DirichletRuntime.getInstance().dispatchEvent(7, new int[]{wasmInstance.instanceId}, null);
                    }
                }
            } else if (code == 4) {
                ExitGuardSession session = owner.session;
                if (info != null && session.isRemoteOwner(info.pid)) {
                    WasmInstance wasmInstance = session.currentRuntime();
                    if (wasmInstance != null) {
                        DirichletRuntime.getInstance().dispatchEvent(6, new int[]{wasmInstance.instanceId}, null);
                    }
                }
            } else if (code == 5) {
                // Sends a bare event of kind 19.
                ExitGuardSession session = owner.session;
                if (info != null && session.isRemoteOwner(info.pid)) {
                    JSONObject event = new JSONObject();
                    try {
                        event.put("kind", 19);
                    } catch (Exception ignored) {
                        return;
                    }
                    session.sendEvent(event, null);
                }
            } else if (code == 6) {
                ExitGuardSession session = owner.session;
                // Normalises a missing reason so the result event always carries a string.
                if (reason == null) {
                    reason = "";
                }
                if (info != null && session.isRemoteOwner(info.pid)) {
                    session.sendResultEvent(ExitGuardSession.buildProcessIdentity(new ProcessIdentity(info.pid, info.processName, info.extra)), ready, reason);
                }
            }
        }
    }

    /**
     * Command 2, with the commit string written after the session id and token.
     */
    public static void sendCommitId(CapsuleOwner owner, IBinder binder, String commitId) {
        transactCommand(owner, binder, 2, parcel -> parcel.writeString(commitId));
    }

    /**
     * Command 5, with the integer written after the session id and token.
     */
    public static void sendIntArgument(CapsuleOwner owner, IBinder binder, int value) {
        transactCommand(owner, binder, 5, parcel -> parcel.writeInt(value));
    }

    /**
     * Writes the interface token, session id and token, then the optional payload. A null binder
     * does nothing, and any error is swallowed.
     */
    public static void transactCommand(CapsuleOwner owner, IBinder binder, int code, ParcelHandler payload) {
        if (binder == null) {
            return;
        }
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(REMOTE_INTERFACE);
            data.writeString(owner.sessionId);
            data.writeString(owner.token);
            if (payload != null) {
                payload.handle(data);
            }
            // One-way, so the caller doesn't wait for the remote side and no reply parcel is
            // needed.
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (Throwable ignored) {
        } finally {
            // Recycled on every path, including after a thrown error.
            data.recycle();
        }
    }

    /**
     * The action is built from the app's package name and the intent is limited to that package,
     * so only this app receives it; the owner's id, token and pid identify the session.
     */
    public static Intent buildCapsuleIntent(Context context, String command, CapsuleOwner owner) {
        Intent intent = new Intent(context.getPackageName() + ".tapad.reward_fallback_capsule");
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND, command);
        intent.putExtra(EXTRA_SESSION_ID, owner.sessionId);
        intent.putExtra(EXTRA_SESSION_TOKEN, owner.token);
        intent.putExtra(EXTRA_OWNER_PID, owner.pid);
        return intent;
    }

    /**
     * Ignores intents with another action, any missing field or a non-positive owner pid, and
     * intents from the owner's own process, so the owner skips its own broadcast.
     */
    public static void onFallbackIntent(RewardCapsuleBridge bridge, Context context, Intent intent) {
        if (intent == null || !(context.getPackageName() + ".tapad.reward_fallback_capsule")
                .equals(intent.getAction())) {
            return;
        }
        String command = intent.getStringExtra(EXTRA_COMMAND);
        String sessionId = intent.getStringExtra(EXTRA_SESSION_ID);
        String sessionToken = intent.getStringExtra(EXTRA_SESSION_TOKEN);
        int ownerPid = intent.getIntExtra(EXTRA_OWNER_PID, -1);
        if (TextUtils.isEmpty(command) || TextUtils.isEmpty(sessionId)
                || TextUtils.isEmpty(sessionToken) || ownerPid <= 0
                || ownerPid == android.os.Process.myPid()) {
            return;
        }
        // start links to the owner's binder taken from the endpoints bundle; with no binder,
        // nothing happens.
        if (COMMAND_START.equals(command)) {
            Bundle endpoints = intent.getBundleExtra(EXTRA_ENDPOINTS);
            IBinder ownerEndpoint = endpoints == null ? null
                    : endpoints.getBinder(KEY_OWNER_ENDPOINT);
            if (ownerEndpoint != null) {
                bridge.connectEndpoint(context, sessionId, sessionToken, ownerPid, ownerEndpoint);
            }
        } else if (COMMAND_SELECT.equals(command)) {
            RemoteCapsuleClient client = bridge.endpointLinks.get(sessionId);
            // A stored client counts only if its id, token and owner pid all match the intent;
            // otherwise it is treated as absent and left in place.
            if (client != null && (!client.requestId.equals(sessionId)
                    || !client.trackId.equals(sessionToken)
                    || client.pid != ownerPid)) {
                client = null;
            }
            // A missing target extra reads as -1, which never matches a real pid, so the link is
            // dropped.
            int target = intent.getIntExtra(EXTRA_TARGET_PID, -1);
            if (client != null && target != android.os.Process.myPid()) {
                bridge.unlinkEndpoint(client);
            }
        } else if (COMMAND_STOP.equals(command)) {
            RemoteCapsuleClient client = bridge.endpointLinks.get(sessionId);
            if (client != null && (!client.requestId.equals(sessionId)
                    || !client.trackId.equals(sessionToken)
                    || client.pid != ownerPid)) {
                client = null;
            }
            if (client != null) {
                bridge.unlinkEndpoint(client);
            }
        }
    }

    /**
     * Falls back to the held application context when none is given. From API 33 the receiver is
     * registered as not exported, so broadcasts from other apps don't reach it.
     */
    public final void registerReceiver(Context context) {
        Context appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) {
            appContext = AppContextHolder.appContext;
        }
        if (appContext == null || registered.get()) {
            return;
        }
        synchronized (this) {
            if (registered.get()) {
                return;
            }
            CapsuleReceiver receiver = new CapsuleReceiver(this);
            try {
                IntentFilter filter = new IntentFilter(
                        appContext.getPackageName() + ".tapad.reward_fallback_capsule");
                // The exported flag is only passed on API levels that accept it; older levels use
                // the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    appContext.registerReceiver(receiver, filter);
                }
                registered.set(true);
                android.os.Process.myPid();
                DeviceInfoCollector.getProcessName(appContext);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Ensures the receiver is registered, then broadcasts start with the owner's binder in the
     * endpoints bundle; send failures are swallowed.
     */
    public final void sendStartBroadcast(Context context, String sessionId) {
        Context appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) {
            appContext = AppContextHolder.appContext;
        }
        CapsuleOwner owner = sessionsByKey.get(sessionId);
        // Nothing is sent without a context or a known owner, or once the owner has selected its
        // own pid.
        if (appContext == null || owner == null || owner.selectedPid == owner.pid) {
            return;
        }
        registerReceiver(appContext);
        Intent intent = buildCapsuleIntent(appContext, COMMAND_START, owner);
        Bundle endpoints = new Bundle();
        endpoints.putBinder(KEY_OWNER_ENDPOINT, owner.binder);
        intent.putExtra(EXTRA_ENDPOINTS, endpoints);
        try {
            appContext.sendBroadcast(intent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Links this process to an owner's binder after a start broadcast, replacing any link for the
     * same session that belongs to a different token or owner.
     */
    public final void connectEndpoint(Context context, String sessionId, String sessionToken,
                                      int ownerPid, IBinder ownerEndpoint) {
        Context appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) {
            appContext = AppContextHolder.appContext;
        }
        if (appContext == null) {
            return;
        }
        RemoteCapsuleClient current = endpointLinks.get(sessionId);
        // A link that already matches id, token and pid is kept, so repeated start broadcasts do
        // nothing.
        if (current != null) {
            if (current.requestId.equals(sessionId)
                    && current.trackId.equals(sessionToken)
                    && current.pid == ownerPid) {
                return;
            }
            unlinkEndpoint(current);
        }
        RemoteCapsuleClient client = new RemoteCapsuleClient(this, appContext, sessionId,
                sessionToken, ownerPid, ownerEndpoint);
        // Stored before linkToDeath so that unlinkEndpoint can find and remove it if linking
        // fails.
        endpointLinks.put(sessionId, client);
        try {
            // linkToDeath throws when the owner's process is already gone, and the link is then
            // undone at once.
            ownerEndpoint.linkToDeath(client.deathRecipient, 0);
        } catch (RemoteException ignored) {
            client.manager.unlinkEndpoint(client);
            return;
        }
        // Sends command 1 to the owner with this client's binder; if the client is no longer
        // mapped afterwards, no timeout is scheduled.
        client.sendCommand(1, null, false, "", client.remoteBinder);
        if (endpointLinks.get(sessionId) != client) {
            return;
        }
        // Drop the link if the remote side never binds in time.
        mainHandler.postDelayed(() -> {
            // Checking both the map and started leaves alone any client that was replaced,
            // unlinked or has already started.
            if (endpointLinks.get(sessionId) == client && !client.started) {
                android.os.Process.myPid();
                unlinkEndpoint(client);
            }
        }, BIND_TIMEOUT_MS);
        android.os.Process.myPid();
    }
}
