/*
 * Generic callback that receives either a successful result or the exception that failed it.
 */
package com.tapsdk.tapad.group;

import android.support.annotation.Keep;

@Keep
public interface LocationCallback<T> {
  void onSuccess(T t);

  void onFail(Exception e);
}
