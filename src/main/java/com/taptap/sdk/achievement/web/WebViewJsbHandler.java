package com.taptap.sdk.achievement.web;

/**
 * Answers the page's messages sent under the name it is registered with in AchievementWebView.
 */
public interface WebViewJsbHandler {
    /**
     * @param data the message's data as the page sent it: a JSON object, array, string or number
     * @param callBack takes the answer back to the page; null when the page asked for none
     */
    void handleData(Object data, WebViewJsbResultCallback callBack);
}
