package com.taptap.sdk.achievement.web;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface WebViewJsbResultCallback {
    /**
     * @param value the callback value
     */
    void onResult(Object value);
}
