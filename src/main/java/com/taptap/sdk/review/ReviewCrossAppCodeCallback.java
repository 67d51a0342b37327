/*
 * Declares a single-method callback that receives a code as a String.
 */
package com.taptap.sdk.review;

public interface ReviewCrossAppCodeCallback {

  void onCodeResult(String code);
}
