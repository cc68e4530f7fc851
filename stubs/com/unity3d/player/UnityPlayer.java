package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player. It only logs each message sent to the game's scripts under one tag,
 * as "object.method: message", so that a run or a test can read what reached Unity.
 */
public class UnityPlayer {
    public static final String TAG = "UnitySendMessage";

    /**
     * Only logs the message, unlike Unity, which calls the named method on the GameObject of that
     * name.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        Log.i(TAG, object + "." + method + ": " + message);
    }
}
