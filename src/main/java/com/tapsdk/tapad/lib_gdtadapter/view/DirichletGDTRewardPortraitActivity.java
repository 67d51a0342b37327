package com.tapsdk.tapad.lib_gdtadapter.view;

/**
 * The GDT native reward screen in portrait orientation (the manifest fixes it), which
 * TapGDTRewardNativeInnerAd starts when its code bit's screen type asks for portrait.
 */
public class DirichletGDTRewardPortraitActivity extends DirichletGDTRewardActivity {
}
