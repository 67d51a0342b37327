/*
 * Pulls bid fields out of an ad response JSON into a plain HashMap. Every non-null entry of
 * media_extra_info is copied first. Then bid_price and bid_type are normalized with toLong and
 * toInteger, falling back to root-level keys, and each key is dropped when no exact whole number
 * is found for it.
 */
package com.tapsdk.tapad.internal;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class BidInfoParser {

    public static HashMap extractBidFields(JSONObject responseBody) {
        HashMap bid = new HashMap();

        // 1. Copy all non-null fields inside "media_extra_info" as the base
        JSONObject mediaExtraInfo = responseBody.optJSONObject("media_extra_info");
        if (mediaExtraInfo != null) {
            Iterator<String> keys = mediaExtraInfo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = mediaExtraInfo.opt(key);
                if (value != null && value != JSONObject.NULL) {
                    bid.put(key, value);
                }
            }
        }

        // 2. bid_price: fall back to root-level "price" when missing or not an exact long
        Long price = toLong(bid.get("bid_price"));
        if (price == null) {
            price = toLong(responseBody.opt("price"));
        }
        if (price == null) {
            bid.remove("bid_price");
        } else {
            bid.put("bid_price", price);
        }

        // 3. bid_type: must be an exact integer
        //    Check media_extra_info first, then root level
        Integer bidType = toInteger(bid.get("bid_type"));
        if (bidType == null) {
            bidType = toInteger(responseBody.opt("bid_type"));
        }
        if (bidType == null) {
            bid.remove("bid_type");
        } else {
            bid.put("bid_type", bidType);
        }

        return bid;
    }

    /**
     * Returns a long only when the value is a Number whose decimal string is a whole number in
     * long range; 12.0 gives 12, while 12.5 or a NaN Double gives null, and the string "12" also
     * gives null because it is not a Number.
     */
    public static Long toLong(Object value) {
        if (!(value instanceof Number)) {
            return null;
        }
        try {
            return new java.math.BigDecimal(value.toString()).longValueExact();
        } catch (ArithmeticException | NumberFormatException error) {
            return null;
        }
    }

    /**
     * Same rule as toLong but with int range, so 3000000000 gives null.
     */
    public static Integer toInteger(Object value) {
        if (!(value instanceof Number)) {
            return null;
        }
        try {
            return new java.math.BigDecimal(value.toString()).intValueExact();
        } catch (ArithmeticException | NumberFormatException error) {
            return null;
        }
    }
}
