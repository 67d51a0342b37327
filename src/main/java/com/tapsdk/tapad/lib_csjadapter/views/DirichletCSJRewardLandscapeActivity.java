package com.tapsdk.tapad.lib_csjadapter.views;

/**
 * The CSJ native reward screen in landscape orientation (the manifest fixes it), which
 * TapCSJRewardNativeInnerAd starts when its code bit's screen type asks for landscape.
 */
public class DirichletCSJRewardLandscapeActivity extends DirichletCSJRewardActivity {
}
