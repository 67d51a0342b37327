/*
 * isInstalled asks the package manager for WeChat's package. launch checks that first, then uses
 * reflection to build the SDK's API object and a mini-program launch request, sets the program id
 * and path, and sends the request. It returns the SDK's boolean answer. Any missing SDK class,
 * method or field, and any exception the SDK throws, ends in false.
 */
package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

/**
 * Opens a WeChat mini program through the WeChat open SDK when the host app ships it (looked up
 * by reflection, as InitJsonBuilder does), and tells whether WeChat is installed.
 */
public final class MiniProgramLauncher {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private MiniProgramLauncher() {
    }

    public static boolean isInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Throws NameNotFoundException when the package is absent, which is the not-installed
            // answer.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the launch request was handed to WeChat; false without WeChat or its SDK. */
    public static boolean launch(Context context, String wxAppId, String miniProgramId, String path) {
        if (context == null || !isInstalled(context)) {
            return false;
        }
        try {
            Class<?> factory = Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory");
            Object api = factory.getMethod("createWXAPI", Context.class, String.class)
                    .invoke(null, context.getApplicationContext(), wxAppId);
            if (api == null) {
                return false;
            }
            Class<?> reqClass = Class.forName("com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram$Req");
            Object req = reqClass.getConstructor().newInstance();
            reqClass.getField("userName").set(req, miniProgramId);
            // A null path is sent as an empty string.
            reqClass.getField("path").set(req, path == null ? "" : path);
            Class<?> baseReq = Class.forName("com.tencent.mm.opensdk.modelbase.BaseReq");
            // sendReq is looked up by its declared BaseReq parameter type, because getMethod needs
            // the exact type rather than the Req subclass.
            Method sendReq = api.getClass().getMethod("sendReq", baseReq);
            Object sent = sendReq.invoke(api, req);
            // Anything other than a Boolean true, including null, counts as not sent.
            return sent instanceof Boolean && (Boolean) sent;
        } catch (Throwable e) {
            return false;
        }
    }
}
