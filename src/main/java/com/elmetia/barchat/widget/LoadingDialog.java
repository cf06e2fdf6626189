/*
 * A dialog in the app's dialog style with one message line, which showDialog replaces just before
 * showing it.
 */
package com.elmetia.barchat.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.global.barchat.R;

/**
 * 加载中对话框：转圈加一行提示文字。
 */
public class LoadingDialog extends Dialog {

	private final TextView tvMessage;

	public LoadingDialog(Context context) {
		super(context, R.style.dialog);
		setContentView(R.layout.loadingdialog);
		tvMessage = (TextView) findViewById(R.id.alert_message);
		// Only outside touches are ignored here; the dialog stays cancelable otherwise, e.g. by
		// the back key.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 显示并设置提示文字。
	 */
	public void showDialog(String msg) {
		tvMessage.setText(msg);
		show();
	}
}
