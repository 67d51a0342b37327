package com.tapsdk.tapad.lib_gdtadapter.view;

/**
 * The GDT native reward screen in landscape orientation (the manifest fixes it), which
 * TapGDTRewardNativeInnerAd starts when its code bit's screen type asks for landscape.
 */
public class DirichletGDTRewardLandscapeActivity extends DirichletGDTRewardActivity {
}
