/*
 * Plugin entry point: when registerPlugins is called, it registers a SetGameRolePlugin under the
 * SET_GAME_ROLE node.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.mfpplvivo.plugin.IPluginInit;
import com.mfpplvivo.plugin.PluginManager;
import com.mfpplvivo.plugin.PluginNode;

public class Manager implements IPluginInit {
	public static final String TAG = "plugin.qkfx";
	@Override
	public void registerPlugins(PluginManager pm) {
		Log.d(TAG, "registerPlugins");
		pm.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());
	}
}
