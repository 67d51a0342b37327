/*
 * Lets a caller abandon one pin request by its token. The first cancel removes the PendingPin from
 * the registry and releases it, so the receiver and the timeout task later find no entry and
 * deliver no result.
 */
package com.tapsdk.tapad.internal.shortcut;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一次固定快捷方式请求的取消句柄。
 *
 * <p>这里只负责释放等待态资源，不承诺系统或 launcher 真的撤回请求。</p>
 */
public final class PinRequestHandle {

    /**
     * 请求 token，用于把 PendingIntent、PendingPin 和系统广播重新关联回同一个请求。
     */
    public final String token;

    /**
     * In the shown code only cancel sets this flag, so it marks whether cancel has already run.
     */
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public final PinTokenOwner tokenOwner;

    public PinRequestHandle(String token, PinTokenOwner tokenOwner) {
        this.token = Objects.requireNonNull(token, "Shortcut pin token must not be null.");
        this.tokenOwner = tokenOwner;
    }

    /**
     * 主动取消本次等待并释放等待资源，只会生效一次。
     */
    public void cancel() {
        // compareAndSet lets only one of several repeated or concurrent cancel calls do the
        // removal.
        if (completed.compareAndSet(false, true)) {
            final PendingPin pendingPin = ShortcutPinRegistry.pendingPins.remove(token);
            if (pendingPin != null) {
                pendingPin.release();
            }
        }
    }
}
