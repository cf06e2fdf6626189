/*
 * Shows a vehicle authentication form with four text inputs and a commit button under a title bar
 * with a back icon. setView inflates the layout and binds the fields through ButterKnife. initView
 * and setListener then use those bound views, so they depend on setView having run first.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;

public class CarAuthActivity extends BaseActivity implements View.OnClickListener {
	
	@InjectView(R.id.et_car_icard)
	EditText etCard;
	@InjectView(R.id.et_car_license)
	EditText etCarLicense;
	@InjectView(R.id.et_car_name)
	EditText etName;
	@InjectView(R.id.titlebar_back)
	ImageView iv_back;
	@InjectView(R.id.butn_commit)
	Button butnCommit;
	@InjectView(R.id.et_car_mark)
	EditText etCarMark;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	
	/**
	 * Callers open this screen through this helper, which needs no extras. With a non-Activity
	 * context, the platform may require a new-task flag.
	 */
	public static void startCarAuth(Context context) {
		Intent intent = new Intent(context, CarAuthActivity.class);
		context.startActivity(intent);
	}
	
	
	
	@Override
	public void setView() {
		setContentView(R.layout.activity_car_auth);
		ButterKnife.inject(this);
		
	}
	
	@Override
	public void initView() {
		// tv_title and iv_back are already bound here, because ButterKnife.inject runs in setView.
		tv_title.setText("车辆认证");
		iv_back.setVisibility(View.VISIBLE);
		
		
	}
	
	@Override
	public void setListener() {
		// Both clicks go to onClick, which decides what to do by the view id.
		butnCommit.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back icon closes this screen.
		case R.id.titlebar_back:
			finish();
			break;
		
		}
	}
	
}
