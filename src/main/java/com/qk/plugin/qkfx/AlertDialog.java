/*
 * Non-cancellable dialog whose theme is looked up by the name qk_game_style_loading and whose
 * content is an AlertDialogLayout. If that layout has a view with id 10004, tapping it dismisses
 * the dialog. It then signals success to the platform's exit notifier when one exists, or
 * otherwise finishes the activity and ends the process.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.mfpplvivo.Platform;

public class AlertDialog extends Dialog {
	private Activity mActivity;
	private Button closeButton;
	
	public AlertDialog(Activity activity){
		// getIdentifier returns 0 when the style is missing, and Dialog then uses the default
		// dialog theme.
		super(activity, activity.getResources().getIdentifier("qk_game_style_loading", "style", activity.getPackageName()));
		mActivity = activity;
		
		//强制不可取消
		this.setCancelable(false);
		setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				
			}
		});
		//定义按键事件
		this.setOnKeyListener(new OnKeyListener() {
            
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves keys to normal handling, where back has no effect because
                // the dialog is not cancellable.
                return false;
            }
        });
		
		//加载布局
		AlertDialogLayout mLayout = new AlertDialogLayout(activity);
		setContentView(mLayout, mLayout.getMyLayoutParams());
		
		//得到按钮ID，如果没有ID则认为自定义无此按钮
		closeButton = findViewById(10004);
		// With no such view, no close handler is attached and the dialog only goes away through
		// other code.
		if(closeButton != null) {//如果有关闭按钮
			closeButton.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					if(Platform.getInstance().getExitNotifier() != null) {
						Platform.getInstance().getExitNotifier().onSuccess();
					} else {
						mActivity.finish();
						// Used only when no exit notifier is set; finish runs first, then the
						// whole process stops.
						System.exit(0);
					}
				}
			});
		}
	}
	
	@Override
	public void show() {
		super.show();
	}
}
