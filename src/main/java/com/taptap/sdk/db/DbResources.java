/*
 * Holds one mutable int string resource id in a nested holder class.
 */
package com.taptap.sdk.db;

public final class DbResources {
  private DbResources() {
  }

  public static final class string {
    public static int tap_event_switch_tips = 2131755133;

    private string() {
    }
  }
}
