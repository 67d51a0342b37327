package com.tapsdk.tapad.group.model;

import com.tapsdk.tapad.group.AdLoadRunnable;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedInnerAd;

/** The code-bit loader of one ad network for ExpressFeed slots, pinning the older path's ad types. */
public abstract class ExpressFeedAdLoadRunnable extends AdLoadRunnable<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> {
}
