/*
 * One static Activity slot: YswPlayerActivity.onCreate fills it and ConfigHelper reads it. It is
 * null before that.
 */
package com.almeza.android;

import android.app.Activity;

/**
 * Holds the game's current Activity, which the channel agent works on.
 */
public class ActivityManager {

	private static Activity sActivity;

	public static Activity getActivity() {
		return sActivity;
	}

	public static void setActivity(Activity activity) {
		sActivity = activity;
	}
}
