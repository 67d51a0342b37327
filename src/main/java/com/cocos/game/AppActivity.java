package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.JsbBridge;

/**
 * The activity the engine host starts. It hands every script event to the game-services bridge.
 */
public class AppActivity extends CocosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JsbBridge.setCallback(new JsbBridge.ICallback() {
            @Override
            public void onScript(String name, String arg) {
                TapTapSDKManager.handleEvent(AppActivity.this, name, arg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        TapTapSDKManager.onActivityDestroy();
        super.onDestroy();
    }
}
