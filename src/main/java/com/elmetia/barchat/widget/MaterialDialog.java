package com.elmetia.barchat.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 简单的提示对话框：标题、内容和最多两个按钮；按钮的监听收到被点的按钮，由监听决定是否dismiss。
 */
public class MaterialDialog {

	private final AlertDialog.Builder builder;
	private AlertDialog dialog;
	private boolean canceledOnTouchOutside;
	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;

	public MaterialDialog(Context context) {
		builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
	}

	public MaterialDialog setTitle(int resId) {
		builder.setTitle(resId);
		return this;
	}

	public MaterialDialog setTitle(CharSequence title) {
		builder.setTitle(title);
		return this;
	}

	public MaterialDialog setMessage(int resId) {
		builder.setMessage(resId);
		return this;
	}

	public MaterialDialog setMessage(CharSequence message) {
		builder.setMessage(message);
		return this;
	}

	public MaterialDialog setPositiveButton(int resId, View.OnClickListener listener) {
		positiveListener = listener;
		builder.setPositiveButton(resId, null);
		return this;
	}

	public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
		positiveListener = listener;
		builder.setPositiveButton(text, null);
		return this;
	}

	public MaterialDialog setNegativeButton(int resId, View.OnClickListener listener) {
		negativeListener = listener;
		builder.setNegativeButton(resId, null);
		return this;
	}

	public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
		canceledOnTouchOutside = cancel;
		return this;
	}

	public void show() {
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface d) {
				bind(AlertDialog.BUTTON_POSITIVE, positiveListener);
				bind(AlertDialog.BUTTON_NEGATIVE, negativeListener);
			}
		});
		dialog.show();
	}

	/** 用自己的监听替换按钮的默认行为（默认会直接关闭对话框）。 */
	private void bind(int which, View.OnClickListener listener) {
		View butn = dialog.getButton(which);
		if (butn != null && listener != null)
			butn.setOnClickListener(listener);
	}

	public void dismiss() {
		if (dialog != null)
			dialog.dismiss();
	}
}
