/*
 * Builds and shows, in one static call, a dialog asking the user to log in. One shared listener
 * serves both buttons and the close view: it picks the UIHelper.showLogin code by view id and then
 * dismisses the dialog.
 */
package com.elmetia.barchat.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elmetia.barchat.app.UIHelper;
import com.global.barchat.R;

/**
 * "请先登录"对话框：左按钮登录，右按钮注册（都进入LoginActivity，logintype 2000登录、4000注册）。
 */
public class NoLoginDialog {

	private NoLoginDialog() {
	}

	public static void showNoLoginDialog(final Context context) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		// Inflated with no parent because setContentView supplies one, so the root's XML layout
		// params are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_nologin_layout, null);
		dialog.setContentView(view);
		((TextView) view.findViewById(R.id.dialog_nologin_text)).setText("您还没有登录哦~\n登录后才能使用此功能");
		Button loginButn = (Button) view.findViewById(R.id.dialog_left_butn);
		Button registButn = (Button) view.findViewById(R.id.dialog_right_butn);
		loginButn.setText("登录");
		registButn.setText("注册");
		View.OnClickListener clicker = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close view matches neither case and falls to default, so a tap on it only
				// dismisses.
				switch (v.getId()) {
				case R.id.dialog_left_butn:
					UIHelper.showLogin(context, 2000);
					break;
				case R.id.dialog_right_butn:
					UIHelper.showLogin(context, 4000);
					break;
				default:
					break;
				}
				// Runs for every click, after any navigation call.
				dialog.dismiss();
			}
		};
		loginButn.setOnClickListener(clicker);
		registButn.setOnClickListener(clicker);
		view.findViewById(R.id.dialog_nologin_dimss).setOnClickListener(clicker);
		dialog.show();
	}
}
