package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity, which hosts the game engine. Not rebuilt here: a plain
 * Activity, so that the game activity that extends it runs.
 */
public class UnityPlayerActivity extends Activity {
}
