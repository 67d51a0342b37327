/*
 * Static helpers that build the maps GDT expects for bidding win and loss notifications, and that
 * read the SDK's app id by reflection.
 */
package com.tapsdk.tapad.lib_gdtadapter.utils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.IGDTAdManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Utils {

    private static final String GDT_BIDDER_NAME = "GDT";

    public static Map<String, Object> getLossMap(long winPrice, String lossReason, String adnId) {
        Map<String, Object> ret = new HashMap<>();
        ret.put("winPrice", winPrice);
        ret.put("lossReason", 1);
        // adnId maps to 1 only when it equals "GDT" exactly. Any other value, including null,
        // gives 2.
        ret.put("adnId", Objects.equals(adnId, GDT_BIDDER_NAME) ? 1 : 2);
        return ret;
    }

    public static Map<String, Object> getWinMap(long highestLossPrice, long expectCostPrice) {
        Map<String, Object> ret = new HashMap<>();
        // 可赢得的广告的竞价价格
        ret.put("expectCostPrice", expectCostPrice);
        // 本次竞争中的最高失败报价
        ret.put("highestLossPrice", highestLossPrice);
        return ret;
    }

    /**
     * 通过反射读取 GDT SDK 管理器中长度为 10 的字符串字段作为 AppId
     *
     * @return 当前 GDT SDK AppId，读取不到时为空字符串
     */
    public static String getOldAppId() {
        IGDTAdManager manager = GDTAdSdk.getGDTAdManger();
        if (manager == null) {
            return "";
        }
        Field[] fields = manager.getClass().getDeclaredFields();

        // getDeclaredFields has no defined order and covers only the manager's own runtime class,
        // not its superclasses. The first 10-character String field found is returned, and a field
        // that cannot be read is skipped.
        for (Field each : fields) {
            try {
                each.setAccessible(true);
                Object o = each.get(manager);
                if (o instanceof String) {
                    if (((String) o).length() == 10) {
                        return (String) o;
                    }
                }
            } catch (Exception ignore) {
            }
        }
        return "";
    }

}
