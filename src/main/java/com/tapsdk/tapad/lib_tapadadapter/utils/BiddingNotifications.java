/*
 * Builds parameter maps for win and loss bid notifications. Both overloads are named create and
 * differ only in the second parameter's type, so a long selects the win map and a String selects
 * the loss map.
 */
package com.tapsdk.tapad.lib_tapadadapter.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameter maps that the ad SDK's sendWinNotification / sendLossNotification take.
 */
public final class BiddingNotifications {

    private BiddingNotifications() {}

    /** Win notice: the winning price and the second price, in the mediation's price unit. */
    public static Map<String, Object> create(long winPrice, long secondPrice) {
        Map<String, Object> params = new HashMap<>();
        // Prices are stored as boxed Long values, unchanged.
        params.put("win_price", winPrice);
        params.put("second_price", secondPrice);
        return params;
    }

    /** Loss notice: the price that won and why this ad lost; a null reason is sent as "". */
    public static Map<String, Object> create(long winPrice, String lossReason) {
        Map<String, Object> params = new HashMap<>();
        params.put("win_price", winPrice);
        params.put("loss_reason", lossReason == null ? "" : lossReason);
        return params;
    }
}
