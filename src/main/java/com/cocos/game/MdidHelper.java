/*
 * Exposes a static OAID lookup with a listener hook. init only logs and leaves the context and
 * listener untouched, so a listener such as TapTapBridge.applyOaid is never called from here.
 */
package com.cocos.game;

import android.content.Context;
import android.util.Log;

/**
 * OAID 助手类（空壳版本，未集成 MSA SDK）
 *
 * 对外 API 为静态方法 + OaidListener 接口；
 * getOaid() 始终返回空字符串，init 只记录日志，不会回调 listener。
 */
public class MdidHelper {
    private static final String TAG = "MdidHelper";

    public interface OaidListener {
        void onOaidReceived(String oaid);
    }

    /**
     * 空壳 init：仅记录日志，不实际请求 OAID。
     */
    public static void init(Context context, OaidListener listener) {
        Log.i(TAG, "init: 空壳版本，未集成 MSA SDK。如需 OAID，请按文件头注释集成 oaid_sdk aar 并替换本文件");
    }

    /**
     * 空壳 getOaid：永远返回空字符串。
     */
    public static String getOaid() {
        return "";
    }
}
