/*
 * Subclasses supply the abstract account, payment, role-report, permission and back-key calls. The
 * lifecycle hooks default to doing nothing, so a subclass overrides only those its SDK needs.
 * YswPlayerActivity forwards each of its own callbacks to these hooks after calling super. The
 * three protected helpers are the only way results go back to the game. Each calls
 * UnityPlayer.UnitySendMessage with GAME_OBJECT and the method name OnLogin, OnLogout or
 * OnCommonEvent.
 */
package com.almeza.channel;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base of a channel agent: what the game calls, and the events it sends back to the game
 * through the engine (all to one game object).
 */
public abstract class ChannelAgent {

    /** The game object that receives the channel's events. */
    public static final String GAME_OBJECT = "ChannelSDK";

    public abstract String getChannelID();

    public abstract String getAgentID();

    public abstract String getInitUrl();

    public abstract void initialize();

    public abstract void login(String orderID);

    public abstract void logout(String orderID);

    public abstract void pay(String userInfo, String orderID, String productID, double amount);

    public abstract void commonUToS(String param, String eventTag, String value);

    public abstract void onExit();

    public abstract void reportEnterZone(String roleInfo);

    public abstract void reportCreateRole(String roleInfo);

    public abstract void reportLoginRole(String roleInfo);

    public abstract void reportLogoutRole(String roleInfo);

    public abstract void reportLevelUp(String roleInfo);

    public abstract void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults);

    public abstract void onBackPressed();

    public abstract void extrascallback(String param, String result);

    /**
     * The hooks are empty rather than abstract, so an agent with nothing to do at a lifecycle step
     * needs no code for it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** 登录成功，json 含 uid、token、channel */
    protected void triggerLoginEvent(String json) {
        // The JSON string goes to the engine unchanged. No field is checked here, so the agent
        // must build it complete.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnLogin", json);
    }

    protected void triggerLogoutEvent() {
        // OnLogout carries an empty string as its message, so the game gets no payload with it.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnLogout", "");
    }

    protected void triggerCommonEvent(String key, String value) {
        try {
            // The key and value are packed into one JSON object because the engine message takes a
            // single string. For example, key common|5 and value true give
            // {"key":"common|5","value":"true"}.
            JSONObject event = new JSONObject();
            event.put("key", key);
            event.put("value", value);
            UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnCommonEvent", event.toString());
        } catch (JSONException e) {
            // If building the object fails, the exception is printed and nothing is sent to the
            // game.
            e.printStackTrace();
        }
    }
}
