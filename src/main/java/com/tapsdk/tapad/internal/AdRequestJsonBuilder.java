/*
 * Turns an AdRequest into the flat JSON payload for an ad request, copying fields under snake_case
 * keys. Any null string field is replaced with an empty string, so those keys are present even
 * when the request leaves them unset.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.AdRequest;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdRequestJsonBuilder {

    public static JSONObject buildRequestJson(AdRequest request) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("space_id", request.spaceId);
        payload.put("user_id", request.userId == null ? "" : request.userId);
        payload.put("reward_extras", request.extra1 == null ? "" : request.extra1);
        payload.put("reward_name", request.rewardName == null ? "" : request.rewardName);
        payload.put("reward_amount", request.rewardAmount);
        payload.put("query", request.query == null ? "" : request.query);
        payload.put("mina_id", request.minaId);
        // Read when the payload is built, so two payloads built from the same request differ in
        // this field.
        payload.put("wall_time_ms", System.currentTimeMillis());
        payload.put("from_change_ad", request.fromChangeAd);
        payload.put("change_ad_times", request.changeAdTimes);
        payload.put("request_id", request.requestId == null ? "" : request.requestId);
        return payload;
    }
}
