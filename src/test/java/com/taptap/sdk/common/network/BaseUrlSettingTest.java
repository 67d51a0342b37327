/*
 * Checks that Retrofits.provideRetrofit keeps the given host, with a trailing slash added, while
 * BASE_URL_PROPERTY is unset, and uses the property's address once it is set.
 */
package com.taptap.sdk.common.network;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class BaseUrlSettingTest {
  /**
   * Clears the property after each test so it cannot leak into other tests in the same JVM.
   */
  @After
  public void clear() {
    System.clearProperty(Retrofits.BASE_URL_PROPERTY);
  }

  @Test
  public void theSettingPointsEveryServiceAtThisMachineAndChangesNothingWhenUnset() {
    assertEquals("https://tapsdk.tapapis.cn/",
        Retrofits.provideRetrofit("https://tapsdk.tapapis.cn").baseUrl().toString());

    System.setProperty(Retrofits.BASE_URL_PROPERTY, "http://127.0.0.1:8080");
    assertEquals("http://127.0.0.1:8080/",
        Retrofits.provideRetrofit("https://tapsdk.tapapis.cn").baseUrl().toString());
  }
}
