/*
 * The engine's player activity, extended to own the single ChannelAgent. onCreate records the
 * activity in ActivityManager, builds a MainAgent, initialises it and then passes it the saved
 * state. Every later lifecycle, intent, activity-result and permission callback runs the
 * superclass first and the agent second. The agent is static so the game can reach it through
 * getChannelAgent, and each new onCreate replaces it with a fresh one.
 */
package com.almeza.unity;

import android.content.Intent;
import android.os.Bundle;

import com.almeza.android.ActivityManager;
import com.almeza.channel.ChannelAgent;
import com.almeza.channelsdk.MainAgent;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game screen: creates the channel agent and hands it the activity's lifecycle.
 */
public class YswPlayerActivity extends UnityPlayerActivity {

    /**
     * Stays null until the first onCreate. Every forwarding method below assumes it has been set.
     */
    private static ChannelAgent sAgent;

    /** The game reaches the channel agent here. */
    public static ChannelAgent getChannelAgent() {
        return sAgent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the agent exists, so anything the agent reads through ActivityManager,
        // ConfigHelper included, is already available.
        ActivityManager.setActivity(this);
        sAgent = new MainAgent();
        // initialize runs first, and only then does the agent's own onCreate hook receive the
        // saved state.
        sAgent.initialize();
        sAgent.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sAgent.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sAgent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sAgent.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sAgent.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sAgent.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sAgent.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sAgent.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sAgent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sAgent.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The agent decides: it asks the player before exiting.
        sAgent.onBackPressed();
    }
}
