package com.tapsdk.tapad.group.model;

import com.tapsdk.tapad.group.AdLoadRunnable;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;

/** The code-bit loader of one ad network for Banner slots, pinning the older path's ad types. */
public abstract class BannerAdLoadRunnable extends AdLoadRunnable<DirichletBannerInnerAd, DirichletBannerAd> {
}
