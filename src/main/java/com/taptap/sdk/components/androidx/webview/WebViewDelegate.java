package com.taptap.sdk.components.androidx.webview;

/**
 * Empty abstract class with no members; it can only be subclassed.
 */
public abstract class WebViewDelegate {
}
