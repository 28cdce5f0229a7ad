/*
 * Decides at launch whether the agreement screen or the game comes first. A stored "0" under
 * SP_KEY always skips the agreement. Otherwise this activity's own manifest meta-data under the
 * same key is read: "1" starts LicenseActivity, and any other value goes straight on. Going on
 * means starting either the license2Splash action or YswPlayerActivity. This activity finishes on
 * every path that launches something.
 */
package com.almeza.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.almeza.unity.YswPlayerActivity;

/**
 * 展示游戏场景之前，根据保存的选择和清单配置决定是否先展示条约Activity
 */

public class YswPlayerActivityWhitLicense extends Activity {

	private SharedPreferences mSharedPreferences;
	public static final String HIDE_LICENSE_ACTIVITY = "0";
	public static final String DISPLAY_LICENSE_ACTIVITY = "1";
	public static final String SP_KEY = "IsShowLicenseActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mSharedPreferences = getSharedPreferences(getPackageName(),
				Context.MODE_PRIVATE);
		// Defaults to DISPLAY when nothing is stored, for example on first run.
		String isShowLicenseActivity = mSharedPreferences.getString(SP_KEY,
				DISPLAY_LICENSE_ACTIVITY);
		Log.e("Tag", "0 isShowLicenseActivity:" + isShowLicenseActivity);
		if (HIDE_LICENSE_ACTIVITY.equals(isShowLicenseActivity)) {
			displayGameActivity();
		} else {
			// The preference held "1" or some other value, so the manifest setting decides. A
			// missing key returns "", which does not match "1" and so goes to the game.
			isShowLicenseActivity = getConfig(SP_KEY);
			Log.e("Tag", "1 isShowLicenseActivity:" + isShowLicenseActivity);
			if (DISPLAY_LICENSE_ACTIVITY.equals(isShowLicenseActivity)) {// 默认情况
				Log.e("Tag", "display  LicenseActivity");
				startActivity(new Intent(YswPlayerActivityWhitLicense.this,
						LicenseActivity.class));
				// Finishing takes this routing activity out of the back stack, so back does not
				// land on it.
				finish();
			} else {
				displayGameActivity();
			}
		}
	}

	private void displayGameActivity() {
		Log.e("Tag", "displayGameActivity");
		try {
			ApplicationInfo ai = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA); // 拿去清单中application信息

			// 判断是否是第三方引导页，如果是，从引导页展示，如果不是，直接进游戏界面
			boolean license2Splash = ai.metaData
					.containsKey("license2Splash") ? ai.metaData
					.getBoolean("license2Splash") : false;
			// Missing key means false, which leads to YswPlayerActivity.
			if (license2Splash) {
				Log.e("Tag", "display Th3 Splash Activity");
				Intent intent = new Intent();
				intent.setAction("com.almeza.license2Splash");
				startActivity(intent);
				finish();
			} else {
				Log.e("Tag", "display YswPlayerActivity");
				startActivity(new Intent(YswPlayerActivityWhitLicense.this,
						YswPlayerActivity.class));
				finish();
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取meta数据
	 */
	public String getConfig(String key) {
		ActivityInfo appInfo;
		try {
			// Reads the meta-data on this activity's own manifest entry, not the application-level
			// meta-data used in displayGameActivity.
			appInfo = getPackageManager().getActivityInfo(getComponentName(),
					PackageManager.GET_META_DATA);
			Bundle bundleConfig = appInfo.metaData;
			if (bundleConfig != null && bundleConfig.containsKey(key)) {
				// toString turns non-string meta-data into text; an integer 1 becomes "1" and so
				// counts as display.
				return bundleConfig.get(key).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Reached when the key is absent or the component lookup fails.
		return "";
	}
}
