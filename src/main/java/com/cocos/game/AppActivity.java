/*
 * Wires the engine's script bridge to the native ad code. On create it installs one callback that
 * offers each script event to TapTapSDKManager and falls back to a fixed set of ad event names; on
 * destroy it releases both managers before the engine tears down.
 */
package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.JsbBridge;

/**
 * The activity the engine host starts. Script events go to the game-services bridge first; those
 * it does not take go to the ad bridge.
 */
public class AppActivity extends CocosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every script event lands in this callback; handleEvent returning true means the event
        // was consumed, and a name neither handler takes is dropped by the default branch.
        JsbBridge.setCallback(new JsbBridge.ICallback() {
            @Override
            public void onScript(String name, String arg) {
                if (TapTapSDKManager.handleEvent(AppActivity.this, name, arg)) {
                    return;
                }
                switch (name) {
                    case "taptap_ad_init":           TapTapBridge.handleInit(AppActivity.this, arg); break;
                    case "taptap_ad_set_oaid":       TapTapBridge.handleSetOaid(arg); break;
                    case "taptap_ad_load_rewarded":  TapTapBridge.handleLoadRewarded(arg); break;
                    case "taptap_ad_show_rewarded":  TapTapBridge.handleShowRewarded(arg); break;
                    default: break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        TapTapSDKManager.onActivityDestroy();
        TapTapBridge.onActivityDestroy();
        super.onDestroy();
    }
}
