package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's message bridge: what the game would receive is written to
 * the log under the tag "Unity", as "gameObject.method: message".
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unlike Unity, which calls the method on the named GameObject, this stub only logs.
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
