package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the Unity engine's player activity: the engine is not rebuilt, so the game
 * screen is one plain full-screen view.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unity's activity hosts the running engine's view; this stub shows only a black view.
        View view = new View(this);
        view.setBackgroundColor(Color.BLACK);
        setContentView(view);
    }
}
