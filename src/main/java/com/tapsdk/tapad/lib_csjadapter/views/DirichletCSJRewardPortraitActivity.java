package com.tapsdk.tapad.lib_csjadapter.views;

/**
 * The CSJ native reward screen in portrait orientation (the manifest fixes it), which
 * TapCSJRewardNativeInnerAd starts when its code bit's screen type asks for portrait.
 */
public class DirichletCSJRewardPortraitActivity extends DirichletCSJRewardActivity {
}
