/*
 * Coordinates one pin request from validation to result. It first settles the cases that need no
 * launcher: an old API level, a shortcut that is already pinned, or a launcher without pin
 * support. Otherwise it registers a token-scoped receiver and PendingPin, schedules a timeout, and
 * then calls requestPinShortcut. The result reaches the session through
 * ShortcutPinRegistry.dispatchResult from one of these: an early exit, a false return, an
 * exception, the launcher broadcast or the timeout.
 */
package com.tapsdk.tapad.internal.shortcut;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.runtime.HostApiBridge;

import java.util.Objects;
import java.util.UUID;

/**
 * Shortcut 固定请求的统一入口。
 *
 * <p>这里负责把请求校验、系统调用、结果广播匹配、超时后的 pinned 查询等步骤串起来：</p>
 * <ul>
 *     <li>`requestPinShortcut()` 返回 true 只表示请求已提交给系统，不表示用户已完成固定。</li>
 *     <li>launcher 可能延迟回调，也可能完全不回调，因此超时后还要做 pinned query。</li>
 * </ul>
 */
public abstract class ShortcutPinRequester {

    /**
     * 判断当前设备是否提供“请求固定快捷方式”能力。
     *
     * <p>该方法只回答“系统是否允许发起请求”，不回答“用户是否已经固定成功”。</p>
     */
    public static boolean isPinSupportedOnDevice(Context context) {
        // API 26 is the first level with ShortcutManager pinning, so older devices answer false
        // without touching the service.
        if (context == null || Build.VERSION.SDK_INT < 26) {
            return false;
        }
        // The application context is preferred, with the given context as a fallback when it
        // returns null.
        final Context applicationContext = context.getApplicationContext();
        return ShortcutPinHelper.isPinSupported(applicationContext != null ? applicationContext : context);
    }

    /**
     * 判断某个指定 shortcutId 是否已经出现在 Pinned Shortcuts 列表中。
     *
     * <p>这一查询只覆盖“当前查询 API 可见的 pinned shortcuts”，不等同于用户最终是否在桌面上看到它。</p>
     */
    public static boolean isShortcutPinned(Context context, String shortcutId) {
        if (context == null || TextUtils.isEmpty(shortcutId) || Build.VERSION.SDK_INT < 26) {
            return false;
        }
        final Context applicationContext = context.getApplicationContext();
        return ShortcutPinHelper.isAlreadyPinned(applicationContext != null ? applicationContext : context, shortcutId);
    }

    /**
     * 发起一次带超时约束的固定快捷方式请求，结果通过 session 回调。
     */
    public static PinRequestHandle requestPinShortcut(Context context,
                                                      ShortcutRequest request,
                                                      HostApiBridge session,
                                                      PinTimeout timeout) {
        // context and the request's validate() are checked outside the try, so failures here throw
        // to the caller instead of becoming an ERROR result.
        Objects.requireNonNull(context, "Context must not be null.");
        request.validate();

        final Context applicationContext = context.getApplicationContext();
        final Context appContext = applicationContext != null ? applicationContext : context;
        // A random UUID token names this request in the broadcast URI, the extras and the registry
        // key.
        final String token = UUID.randomUUID().toString();
        // The handle is created before the early exits so that every path returns one; cancelling
        // after an early exit finds no registry entry and does nothing.
        final PinRequestHandle handle = new PinRequestHandle(token, new PinTokenOwner());

        // 这些分支不依赖系统回调，因此在本地直接终止，无需注册等待态。
        if (Build.VERSION.SDK_INT < 26) {
            ShortcutPinRegistry.dispatchResult(session, new PinResult(
                    request.id,
                    PinResultStatus.REQUEST_NOT_SUPPORTED,
                    PinResultSource.LOCAL_VALIDATION,
                    false,
                    "Shortcut pinning requires Android 8.0 (API 26) or later."
            ));
            return handle;
        }

        // The already-pinned check comes before the support check, so a pinned shortcut reports
        // ALREADY_PINNED even when the launcher cannot pin.
        if (ShortcutPinHelper.isAlreadyPinned(appContext, request.id)) {
            ShortcutPinRegistry.dispatchResult(session, new PinResult(
                    request.id,
                    PinResultStatus.ALREADY_PINNED,
                    PinResultSource.PINNED_SHORTCUTS_QUERY,
                    true,
                    "Shortcut is already pinned."
            ));
            return handle;
        }

        if (!ShortcutPinHelper.isPinSupported(appContext)) {
            ShortcutPinRegistry.dispatchResult(session, new PinResult(
                    request.id,
                    PinResultStatus.REQUEST_NOT_SUPPORTED,
                    PinResultSource.LOCAL_VALIDATION,
                    false,
                    "Default launcher does not support requestPinShortcut()."
            ));
            return handle;
        }

        // Records whether the waiting state is in the registry, which decides how the catch block
        // reports an error.
        boolean pendingRegistered = false;
        try {
            final Intent resultBroadcastIntent = new Intent("com.tapsdk.tapad.internal.shortcut.action.STANDARD_RESULT")
                    .setPackage(appContext.getPackageName())
                    // 以 token 作为 data URI 路径，让每次请求的 PendingIntent 与 receiver 过滤器一一对应。
                    .setData(Uri.parse("tapad-shortcut-pin://result/".concat(token)))
                    .putExtra("com.tapsdk.tapad.internal.shortcut.extra.TOKEN", token)
                    .putExtra("com.tapsdk.tapad.internal.shortcut.extra.SHORTCUT_ID", request.id);
            // The token's hash is the request code, and the token-specific data URI also sets this
            // PendingIntent apart from other requests; FLAG_IMMUTABLE stops the sender from
            // changing the intent's contents.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    appContext,
                    token.hashCode(),
                    resultBroadcastIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            final Context pendingContext = appContext.getApplicationContext();
            final PendingPin pendingPin = new PendingPin(pendingContext == null ? appContext : pendingContext,
                    request.id, session);
            // The receiver, the registry entry and the timeout are all set up before the system
            // request, so a callback that arrives at once finds its PendingPin.
            PendingPin.register(pendingPin, token);
            PinTimeoutTask pinTimeoutTask = new PinTimeoutTask(token, pendingPin, request.id);
            pendingPin.timeoutTask = pinTimeoutTask;
            ShortcutPinRegistry.pendingPins.put(token, pendingPin);

            // The timeout runs on the main handler after timeoutMillis; release removes it if the
            // request finishes first.
            ShortcutPinRegistry.mainHandler.postDelayed(pinTimeoutTask, timeout.timeoutMillis);
            pendingRegistered = true;

            // 发起固定快捷方式请求
            final boolean submitted = ShortcutPinHelper.requestPin(appContext, request, pendingIntent.getIntentSender());
            // A false return is final, so the request is rejected now instead of waiting for the
            // timeout.
            if (!submitted) {
                // 请求直接返回 false 时立刻给出明确结果，不必等到超时。
                final PinResult rejectedResult = new PinResult(
                        request.id,
                        PinResultStatus.REQUEST_REJECTED,
                        PinResultSource.LOCAL_VALIDATION,
                        false,
                        "ShortcutManager.requestPinShortcut() returned false."
                );
                // The entry may already be gone if cancel or the timeout finished first; then
                // nothing is released or reported here.
                final PendingPin completed = ShortcutPinRegistry.pendingPins.remove(token);
                if (completed != null) {
                    final HostApiBridge hostSession = completed.session;
                    completed.release();
                    if (hostSession != null) {
                        ShortcutPinRegistry.dispatchResult(hostSession, rejectedResult);
                    }
                }
            }
        } catch (Throwable throwable) {
            // An exception with no message is reported by its simple class name, for example
            // "IllegalArgumentException".
            final String message = TextUtils.isEmpty(throwable.getMessage())
                    ? throwable.getClass().getSimpleName()
                    : throwable.getMessage();
            // 等待态已登记时通过注册表完成并释放，否则直接回调。
            final PinResult errorResult = new PinResult(
                    request.id,
                    PinResultStatus.ERROR,
                    PinResultSource.EXCEPTION,
                    false,
                    message
            );
            // After registration the error goes through the registry, so the receiver and timeout
            // are released and only one result is reported.
            if (pendingRegistered) {
                final PendingPin completed = ShortcutPinRegistry.pendingPins.remove(token);
                if (completed != null) {
                    final HostApiBridge hostSession = completed.session;
                    completed.release();
                    if (hostSession != null) {
                        ShortcutPinRegistry.dispatchResult(hostSession, errorResult);
                    }
                }
            } else {
                // Before registration nothing is waiting, so the error goes straight to the
                // caller's session.
                ShortcutPinRegistry.dispatchResult(session, errorResult);
            }
        }

        // The handle is returned on every path; the outcome itself arrives only through the
        // session.
        return handle;
    }

}
