/*
 * Agreement dialog with a fixed notice text and two tappable titles that open the user-agreement
 * and privacy URLs in a browsing intent. It cannot be cancelled. The only ways out are the agree
 * and refuse buttons, which call the matching ICallback method. The callback owner must dismiss
 * the dialog or finish its activity.
 */
package com.almeza.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 *
 * 命名说明。Simple 开头表示仅仅是一个精简的实现可以用来参考
 */
public class SimpleDialog extends AlertDialog {

	Button btnClose = null;
	Button btnAgree = null;
	Button btnRefuse = null;
	ICallback mCallback;

	WebView webView = null;
	ScrollView scrollView = null;
	TextView tvContent = null;
	Context mContext;
	String mYinsiUrl;
	String mYonghuUrl;

	public SimpleDialog(Context context, ICallback callback, String yinsi,
			String yonghu) {
		super(context);
		this.mContext = context;
		this.mCallback = callback;
		this.mYinsiUrl = yinsi;
		this.mYonghuUrl = yonghu;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("Tag", " SimpleDialog  onCreate");
		// The layout has to be set before initUI and the findViewById calls below, or they find
		// nothing.
		setContentView(com.almeza.androidv4.R.layout.custompermissiondialog);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Back key and outside touches can't close it, so only the two buttons end the dialog.
		setCancelable(false);
		// initUI runs before setListener because setListener uses the buttons that initUI looks
		// up.
		initUI();
		setListener();

		tvContent = findViewById(com.almeza.androidv4.R.id.tvcontent);
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append("在开启游戏旅途前，请充分阅读并理解《用户协议》及《隐私协议》，以帮助您了解我们提供的服务，以及如何收集、处理您的个人信息。如您拒绝，将无法进入游戏，请点击同意，开启我们的游戏旅程，祝您游戏愉快。");
		ForegroundColorSpan span1 = new ForegroundColorSpan(
				Color.parseColor("#ff0000"));
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// The URL is opened with ACTION_VIEW, so any app that handles the link opens it.
				Uri uri = Uri.parse(mYonghuUrl);
				Intent it = new Intent();
				it.setAction(Intent.ACTION_VIEW);
				it.setData(uri);
				mContext.startActivity(it);
			}
		};

		ClickableSpan clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Uri uri = Uri.parse(mYinsiUrl);
				Intent it = new Intent();
				it.setAction(Intent.ACTION_VIEW);
				it.setData(uri);
				mContext.startActivity(it);
			}
		};

		// 《用户协议》与《隐私协议》在文本中的位置
		sb.setSpan(clickableSpan, 17, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// Span ends are exclusive. 17 to 23 covers the six characters of the first bracketed
		// title, and 24 to 30 covers the second. Changing the sentence before them shifts both
		// ranges.
		sb.setSpan(clickableSpan2, 24, 30, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		tvContent.setText(sb);
		// Without LinkMovementMethod, taps on a ClickableSpan do not reach its onClick.
		tvContent.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void setListener() {

		btnAgree.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping does not dismiss the dialog; the callback decides what happens.
				mCallback.callbackAgree();
			}
		});
		btnRefuse.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.callbackRefuse();
			}
		});
	}

	/**
	 * Ids come from the com.almeza.androidv4 resources, matching the layout set in onCreate.
	 */
	public void initUI() {

		// Called from onCreate after setContentView, so both buttons are set before setListener
		// runs.
		btnAgree = findViewById(com.almeza.androidv4.R.id.btnAgree);
		btnRefuse = findViewById(com.almeza.androidv4.R.id.btnRefuse);
	}
}
