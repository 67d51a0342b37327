/*
 * Chooses the API host name from two values read from the TapTapKit singleton. isRND selects the
 * xdrnd host family, and the region type picks the .com or .cn variant.
 */
package com.taptap.sdk.kit.internal;

import errors.UnsupportedRegionException;

import androidx.annotation.RestrictTo;

import com.taptap.sdk.initializer.api.model.RegionType;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TapSDKHost {
  public static final TapSDKHost INSTANCE = new TapSDKHost();

  private TapSDKHost() {
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public final String getApiHost() {
    TapTapKit tapKit = TapTapKit.INSTANCE;
    boolean isRND = tapKit.isRND();
    RegionType regionType = tapKit.getRegionType$tap_common_release();

    // Example: with isRND true, a GLOBAL region gives the .com host, and any other region,
    // including null, gives the .cn host.
    if (isRND) {
      return regionType == RegionType.GLOBAL ? "tapsdk.api.xdrnd.com" : "tapsdk.api.xdrnd.cn";
    }

    if (isRND) {
      throw new UnsupportedRegionException();
    }
    return regionType == RegionType.GLOBAL ? "tapsdk.tapapis.com" : "tapsdk.tapapis.cn";
  }
}
