/*
 * Holds the shared state for pin requests that are still in flight: a map from request token to
 * PendingPin, and a main-thread Handler. The registering code, the receiver, the timeout task and
 * cancel all race to remove a token, and only the one that gets the entry back releases it and
 * reports. dispatchResult makes sure the host callback runs on the main thread.
 */
package com.tapsdk.tapad.internal.shortcut;

import android.os.Handler;
import android.os.Looper;

import com.tapsdk.tapad.internal.runtime.HostApiBridge;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 固定快捷方式请求的待完成结果注册表。
 *
 * <ul>
 *     <li>每次请求都注册独立 receiver，并通过唯一 token 区分“哪一次请求”的回调。</li>
 *     <li>结果优先响应标准回调广播，超时后再根据已固定快捷方式列表做兜底判断。</li>
 * </ul>
 *
 * <p>注意：`requestPinShortcut()` 本身是异步且可能被拒绝的，不能把 `requestPinShortcut()`
 * 的同步返回值直接当作“最终固定成功”。</p>
 */
public abstract class ShortcutPinRegistry {

    /**
     * 结果统一切回主线程分发。
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * An entry lives from registration until its first removal; ConcurrentHashMap.remove returns
     * the value to one caller only, and that is what makes each request finish once.
     */
    public static final ConcurrentHashMap<String, PendingPin> pendingPins = new ConcurrentHashMap<>();

    public static void dispatchResult(HostApiBridge session, PinResult pinResult) {
        // On the main thread the result is delivered at once; from any other thread it is posted,
        // so the host callback runs on the main looper in both cases.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            session.hostApi.completeShortcutPinSession(session.delegate, pinResult);
        } else {
            mainHandler.post(new PinResultDispatch(session, pinResult));
        }
    }
}
