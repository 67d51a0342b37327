// Stand-in for the game engine's host activity (com.cocos.lib), which no package registry serves.
// The engine would create its surface and run the game script here; the stand-in is an androidx
// FragmentActivity, as the engine's own activity is, so that the project's start activity can
// extend it and host the services' dialog fragments (the leaderboard page).
package com.cocos.lib;

import androidx.fragment.app.FragmentActivity;

public class CocosActivity extends FragmentActivity {
}
