package com.tapsdk.tapad.group.model;

import com.tapsdk.tapad.group.AdLoadRunnable;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;

/** The code-bit loader of one ad network for Splash slots, pinning the older path's ad types. */
public abstract class SplashAdLoadRunnable extends AdLoadRunnable<DirichletSplashInnerAd, DirichletSplashAd> {
}
