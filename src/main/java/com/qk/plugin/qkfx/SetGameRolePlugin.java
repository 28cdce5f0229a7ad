/*
 * Uses only args[0], the Activity, and ignores the role and create flag. It shows the qkfx
 * AlertDialog through runOnUiThread, so callers on any thread reach the UI thread.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.util.Log;

import com.mfpplvivo.plugin.Plugin;

/**
 * Called by the SDK on each role report (activity, role, isCreate): shows the plugin dialog.
 */
public class SetGameRolePlugin implements Plugin {
	@Override
	public void callPlugin(Object... args) {
		Log.d(Manager.TAG, "SET_GAME_ROLE");
		final Activity activity = (Activity) args[0];
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog(activity).show();
			}
		});
	}
}
