package com.mfpplvivo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.mfpplvivo.plugin.IPluginInit;
import com.mfpplvivo.plugin.PluginManager;

/**
 * Stand-in for the channel SDK's entry (not rebuilt): init succeeds and loads the plugins named
 * in the application meta-data "sdk_plugins"; exit hands over to the ExitNotifier; lifecycle
 * calls are only logged (tag "Sdk").
 */
public class Sdk {
    private static final String TAG = "Sdk";
    private static final Sdk INSTANCE = new Sdk();
    private boolean pluginsLoaded;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (!pluginsLoaded) {
            pluginsLoaded = true;
            loadPlugins(activity);
        }
        Platform.getInstance().getInitNotifier().onSuccess();
    }

    private void loadPlugins(Activity activity) {
        try {
            Bundle metaData = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null || !metaData.containsKey("sdk_plugins")) {
                return;
            }
            for (String name : metaData.getString("sdk_plugins").split(",")) {
                IPluginInit init = (IPluginInit) Class.forName(name.trim())
                        .getDeclaredConstructor().newInstance();
                init.registerPlugins(PluginManager.getInstance());
            }
        } catch (Exception e) {
            Log.e(TAG, "loading plugins failed", e);
        }
    }

    public void exit(Activity activity) {
        Platform.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode);
    }
}
