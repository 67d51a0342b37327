/*
 * Holds no resource ids itself; the private constructor blocks instantiation.
 */
package com.taptap.sdk.rep;

public final class ResourceIds {

  private ResourceIds() {
  }
}
