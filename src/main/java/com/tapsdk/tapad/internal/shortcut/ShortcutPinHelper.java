/*
 * Wraps ShortcutManager for three jobs: checking whether the default launcher accepts pin
 * requests, building and submitting a ShortcutInfo from a ShortcutRequest, and checking whether an
 * id appears among the pinned shortcuts. The two checks catch every Throwable and answer false.
 * requestPin lets exceptions through to ShortcutPinRequester, whose catch turns them into an ERROR
 * result.
 */
package com.tapsdk.tapad.internal.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.text.TextUtils;

/**
 * 与平台 Shortcut API 交互的静态辅助类：支持性判断、发起 `requestPinShortcut()` 以及查询已固定的快捷方式。
 *
 * <p>流程编排放在 {@link ShortcutPinRequester}。</p>
 */
public abstract class ShortcutPinHelper {

    /**
     * 判断当前默认 launcher 是否支持请求固定快捷方式。
     */
    public static boolean isPinSupported(Context context) {
        // Any failure, including a missing service, counts as not supported.
        try {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // 这里的判断是在询问“当前默认 launcher”，而不是应用本身是否具备 Shortcut 能力。
            if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 以上层提供的 IntentSender 作为结果回调，发起系统固定快捷方式请求。
     *
     * <p>该方法只负责把 request 转成 ShortcutInfo；异步结果、超时与回调关联由
     * {@link ShortcutPinRequester} 统一管理。</p>
     */
    public static boolean requestPin(Context context, ShortcutRequest request, IntentSender resultIntentSender) throws PackageManager.NameNotFoundException {
        // Unlike the checks, this method does not catch errors; anything thrown here reaches the
        // caller's catch block.
        final ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            return false;
        }

        // The shortcut id is request.id, the same id used later for pinned queries; the builder
        // gets a copy of request.intent.
        final ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, request.id)
                .setShortLabel(request.shortLabel)
                .setIntent(new Intent(new Intent(request.intent)));

        final Icon icon;
        // Only bitmap and resource icons are accepted; any other icon type, including null, ends
        // in IllegalArgumentException.
        if (request.icon instanceof BitmapShortcutIcon) {
            icon = Icon.createWithBitmap(((BitmapShortcutIcon) request.icon).bitmap);
        } else if (request.icon instanceof ResourceShortcutIcon) {
            final ResourceShortcutIcon resourceIcon = (ResourceShortcutIcon) request.icon;
            final String packageName = resourceIcon.packageName;
            final Context iconContext;
            // An empty package name, or this app's own package, uses the given context; another
            // package needs createPackageContext, which throws NameNotFoundException if that
            // package is absent.
            if (TextUtils.isEmpty(packageName) || packageName.equals(context.getPackageName())) {
                iconContext = context;
            } else {
                iconContext = context.createPackageContext(packageName, 0);
            }
            icon = Icon.createWithResource(iconContext, resourceIcon.resId);
        } else {
            throw new IllegalArgumentException("Unsupported shortcut icon type.");
        }

        builder.setIcon(icon);
        // The long label and disabled message are optional and are set only when non-empty.
        if (!TextUtils.isEmpty(request.longLabel)) {
            builder.setLongLabel(request.longLabel);
        }
        if (!TextUtils.isEmpty(request.disabledMessage)) {
            builder.setDisabledMessage(request.disabledMessage);
        }
        // True means the request was handed to the launcher; the outcome arrives later through
        // resultIntentSender, or never.
        return shortcutManager.requestPinShortcut(builder.build(), resultIntentSender);
    }

    /**
     * 通过当前已固定快捷方式列表，判断指定 shortcutId 是否其中一项。
     *
     * <p>这里只做 id 匹配，不尝试推断 launcher 是否展示在特定屏幕或文件夹里。</p>
     */
    public static boolean isAlreadyPinned(Context context, String shortcutId) {
        try {
            final ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager == null) {
                return false;
            }
            // A linear scan that compares ids only; the first match returns true.
            for (ShortcutInfo info : shortcutManager.getPinnedShortcuts()) {
                if (shortcutId.equals(info.getId())) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
            // 查询失败时按“无法确认已固定”处理。
        }
        return false;
    }

}
