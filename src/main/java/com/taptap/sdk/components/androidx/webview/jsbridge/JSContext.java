package com.taptap.sdk.components.androidx.webview.jsbridge;

/**
 * Single-method interface for running a JavaScript source string.
 */
public interface JSContext {
  void evaluateJavascript(String script);
}
