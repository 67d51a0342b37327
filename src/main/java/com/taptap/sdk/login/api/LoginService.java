/*
 * The interface through which other modules read the signed-in account.
 */
package com.taptap.sdk.login.api;

import com.taptap.sdk.login.TapTapAccount;

/** What the login module offers the other modules: the signed-in account, or null. */
public interface LoginService {
  TapTapAccount getCurrentTapAccount();
}
