/*
 * Reflection helpers for the CSJ SDK. getAppId scans the static fields of TTAdSdk for a TTAdConfig
 * and returns its app id. getCSJPrice reflectively calls getMediaExtraInfo and reads its "price"
 * entry. Both swallow every exception and fall back to "" or 0.
 */
package com.tapsdk.tapad.lib_csjadapter.utils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTClientBidding;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class Utils {


    public static String getAppId() {
        Class<TTAdSdk> clazz = TTAdSdk.class;
        // field.get(null) works only for static fields. An instance field throws and is skipped by
        // the catch, so the first static TTAdConfig field found is the one used.
        for (Field field : clazz.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                Object object = field.get(null);
                if (object instanceof TTAdConfig) {
                    TTAdConfig config = (TTAdConfig) object;
                    return config.getAppId();
                }
            } catch (Exception ignore) {

            }
        }
        return "";
    }

    public static long getCSJPrice(TTClientBidding ttClientBidding) {
        try {
            // getMethod finds public methods, inherited ones included. If the method is missing or
            // the call fails, the catch makes the result 0.
            Method method = ttClientBidding.getClass().getMethod("getMediaExtraInfo");
            Object result = method.invoke(ttClientBidding);
            if (result instanceof Map) {
                Map map = (Map) result;
                // A Number is truncated by longValue, so 12.9 becomes 12. A String must parse as a
                // whole long: "12.5" throws and yields 0, as does a missing key or a value of any
                // other type.
                Object price = map.get("price");
                if (price instanceof Number) {
                    return ((Number) price).longValue();
                } else if (price instanceof String) {
                    return Long.parseLong((String) price);
                }
            }
        } catch (Exception ignore) {

        }
        return 0L;
    }
}
