/*
 * Converts between org.json objects and WebViewJavascriptBridgeMessage for a WebView JavaScript
 * bridge. jsonToMessage copies each of the five known keys that is present, and messageToJson
 * writes back each field that is non-null. A key missing on one side therefore stays null or
 * absent on the other. Both methods log a JSONException and still return the partly filled result.
 */
package com.taptap.sdk.achievement.web;

import org.json.JSONException;
import org.json.JSONObject;

public final class AchievementWebViewKt {

    static final String JS_BRIDGE_NAME = "TapSDKApi";

    /**
     * Of these codes only EXEC_SCRIPT and HANDLE_MESSAGE are visible to the rest of the package.
     */
    static final int EXEC_SCRIPT = 1;
    private static final int LOAD_URL = 2;
    private static final int LOAD_URL_WITH_HEADERS = 3;
    static final int HANDLE_MESSAGE = 4;

    final static WebViewJavascriptBridgeMessage jsonToMessage(JSONObject jsonObject) {
        WebViewJavascriptBridgeMessage message = new WebViewJavascriptBridgeMessage(null, null, null, null,
                null);
        try {
            if (jsonObject.has("callbackId")) {
                // getString coerces non-string values, so a numeric callbackId of 42 becomes "42";
                // data and responseData use get and keep their JSON type.
                message.setCallbackId(jsonObject.getString("callbackId"));
            }
            if (jsonObject.has("data")) {
                message.setData(jsonObject.get("data"));
            }
            if (jsonObject.has("handlerName")) {
                message.setHandlerName(jsonObject.getString("handlerName"));
            }
            if (jsonObject.has("responseId")) {
                message.setResponseId(jsonObject.getString("responseId"));
            }
            if (jsonObject.has("responseData")) {
                message.setResponseData(jsonObject.get("responseData"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    final static JSONObject messageToJson(WebViewJavascriptBridgeMessage message) {

        JSONObject jsonObject = new JSONObject();
        try {
            if (message.getCallbackId() != null) {
                jsonObject.put("callbackId", message.getCallbackId());
            }
            if (message.getData() != null) {
                jsonObject.put("data", message.getData());
            }
            if (message.getHandlerName() != null) {
                jsonObject.put("handlerName", message.getHandlerName());
            }
            if (message.getResponseId() != null) {
                jsonObject.put("responseId", message.getResponseId());
            }
            if (message.getResponseData() != null) {
                jsonObject.put("responseData", message.getResponseData());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
