/*
 * Shows the agreement dialog and records the user's choice. The privacy and user-agreement links
 * come from application meta-data under yinsiLicenseUrl and yonghuLicenseUrl; otherwise the
 * defaults are kept. Agreeing saves the hide value under YswPlayerActivityWhitLicense.SP_KEY, so
 * that activity routes past this screen on later launches. It then moves on to the game or the
 * splash action. Refusing saves nothing and just closes, so the dialog appears again on the next
 * launch.
 */
package com.almeza.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.almeza.unity.YswPlayerActivity;

/**
 * 带有条约的Activity，使用简单的条约Dialog
 * 
 * @see #yinsiUrl
 * @see #yonghuUrl
 */
public class LicenseActivity extends Activity {

	private static final String TAG = "LicenseActivity";
    private SimpleDialog dialog;

	/**
	 * Opened under the package name, the same file YswPlayerActivityWhitLicense reads its flag
	 * from.
	 */
	private SharedPreferences mSharedPreferences;

	/** 隐私协议的链接 */
	private String yinsiUrl = "http://www.baidu.com";

	/** 用户协议的链接 */
	private String yonghuUrl = "http://www.baidu.com";

	/**
	 * Filled in onCreate; displayGameActivity declares its own local ai and does not use this
	 * field.
	 */
	ApplicationInfo ai = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSharedPreferences = getSharedPreferences(getPackageName(),
				Context.MODE_PRIVATE);

		try {
			ai = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai.metaData.containsKey("yinsiLicenseUrl")) {
				yinsiUrl = ai.metaData.getString("yinsiLicenseUrl");
			}
			if (ai.metaData.containsKey("yonghuLicenseUrl")) {
				yonghuUrl = ai.metaData.getString("yonghuLicenseUrl");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Both callbacks are passed in here, and the dialog only forwards button taps to them.
		dialog = new SimpleDialog(this, new ICallback() {
			@Override
			public void callbackAgree() {
				SharedPreferences.Editor meditor = mSharedPreferences.edit();
				meditor.putString(YswPlayerActivityWhitLicense.SP_KEY,
						YswPlayerActivityWhitLicense.HIDE_LICENSE_ACTIVITY);
				// commit writes synchronously, so the flag is stored before the next activity is
				// started.
				meditor.commit();
                // finish only marks the activity to close, so the startActivity calls that follow
                // still run.
                finish();
                displayGameActivity();
			}

			@Override
			public void callbackRefuse() {
                // The dialog is dismissed here, before finish, because SimpleDialog never
                // dismisses itself on a button tap.
                dialog.dismiss();
				// exit
				LicenseActivity.this.finish();
			}
		}, yinsiUrl, yonghuUrl);
		dialog.show();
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
            // license2Splash counts as false when the key is missing from the meta-data.
            if (license2Splash) {
                Log.e("Tag", "display Th3 Splash Activity");
                Intent intent = new Intent();
                // Implicit intent with only an action, so it is delivered to whichever activity
                // declares that action.
                intent.setAction("com.almeza.license2Splash");
                startActivity(intent);
            } else {
                Log.e("Tag", "display YswPlayerActivity");
                startActivity(new Intent(LicenseActivity.this,
                        YswPlayerActivity.class));
                finish();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

	}

	@Override
	protected void onDestroy() {
		// The dialog is also dismissed when the activity is destroyed without the refuse path,
		// such as after agreeing.
		dialog.dismiss();
		super.onDestroy();
	}
}
