/*
 * A screen with only a title and a back button; startVideoAuth opens it with a plain intent and
 * the back button finishes it.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;

/**
 * 视频认证 screen, opened from the profile editor.
 */
public class VideoAuthActivity extends BaseActivity implements View.OnClickListener {

	private View iv_back;

	/**
	 * Starts the screen with no extras or flags, so context should be able to start an activity
	 * directly.
	 */
	public static void startVideoAuth(Context context) {
		Intent intent = new Intent(context, VideoAuthActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_video_auth);
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.titlebar_title)).setText("视频认证");
		iv_back = findViewById(R.id.titlebar_back);
		iv_back.setVisibility(View.VISIBLE);
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.titlebar_back)
			finish();
	}
}
