/*
 * Builds the dialog's content in code, with no layout resource: a white, centred, vertical panel
 * with a grey notice and a close button. The button's fixed id 10004 is how it is found with
 * findViewById, as the plugin tests do.
 */
package com.qk.plugin.qkfx;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plugin dialog's view, built in code: a notice and a close button (id 10004).
 */
public class AlertDialogLayout extends LinearLayout {

	public AlertDialogLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundColor(Color.WHITE);
		setPadding(40, 40, 40, 40);

		TextView notice = new TextView(context);
		notice.setText("角色信息已上报");
		notice.setTextColor(Color.DKGRAY);
		addView(notice);

		Button close = new Button(context);
		// This is a plain number rather than a generated resource id, so any lookup of the button
		// must use this same value.
		close.setId(10004);
		close.setText("关闭");
		addView(close);
	}

	public ViewGroup.LayoutParams getMyLayoutParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
