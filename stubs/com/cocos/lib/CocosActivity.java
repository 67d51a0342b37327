// Stand-in for the game engine's host activity (com.cocos.lib), which no package registry serves.
// The engine would create its surface and run the game script here; the stand-in is a plain
// Activity so that the project's start activity can extend it.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
