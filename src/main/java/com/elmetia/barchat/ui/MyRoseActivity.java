/*
 * Shows the logged-in user's rose count, read from the cached User, and opens BuyRoseActivity from
 * its buy button. The count is read again from the cache on every resume, so a change made while
 * another screen was open shows up on return.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.widget.LoadingDialog;

/**
 * 我的玫瑰
 */
public class MyRoseActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	private TextView tv_title, tv_roseNum;
	private ImageView iv_back; // 返回按钮
	private Button btn_buy;
	private User user;
	private LoadingDialog mDialog;

	/**
	 * 启动"我的玫瑰"
	 * 
	 * @param context
	 */
	public static void startMyRose(Context context) {
		// Starts the screen from any context without extras, since the screen reads everything
		// from the cached user.
		Intent intent = new Intent(context, MyRoseActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_myrose);
	}

	@Override
	public void initView() {
		context = getApplicationContext();
		mDialog = new LoadingDialog(this);
		tv_title = (TextView) findViewById(R.id.titlebar_title);
		iv_back = (ImageView) findViewById(R.id.titlebar_back); // 返回
		tv_roseNum = (TextView) findViewById(R.id.myrose_tv_roseNum);
		btn_buy = (Button) findViewById(R.id.myrose_btn_buy);

		tv_title.setText(R.string.menu_user_my_rose);
		iv_back.setVisibility(View.VISIBLE);
		user = User.getCachedCurrUser();
		// A null total is shown as "0".
		if(user.getRose_total()==null){
			tv_roseNum.setText("0");
		}else{
			tv_roseNum.setText(""+user.getRose_total());
		}
	}

	@Override
	public void setListener() {
		btn_buy.setOnClickListener(this);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches the cached user again instead of reusing the field, so a total updated elsewhere
		// is shown.
		user = User.getCachedCurrUser();
		System.out.println("onResume"+user.getRose_total());
		if(user.getRose_total()==null){
			tv_roseNum.setText("0");
		}else{
			tv_roseNum.setText(""+user.getRose_total());
		}
	}
	
	/**
	 * Uses the user object kept from the last read; onResume runs after onRestart and rereads the
	 * cache anyway.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart"+user.getRose_total());
		if(user.getRose_total()==null){
			tv_roseNum.setText("0");
		}else{
			tv_roseNum.setText(""+user.getRose_total());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myrose_btn_buy:
			// Starting through this activity's startActivity means the application context needs
			// no new-task flag.
			Intent intent = new Intent(context, BuyRoseActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
