/*
 * Shows the amount of a withdrawal just requested, read from the APPLY_CASH_AMOUNT extra, with a
 * complete button and a back button that both close the screen.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;

/**
 * 支付宝提现详情！
 */
public class ApplyCashDetailActivity extends BaseActivity implements OnClickListener {
	@InjectView(R.id.wallet_cash_complete_butn)
	Button butnComplete;

	@InjectView(R.id.cash_detail_amount_tv)
	TextView tvCashAmount;

	/**
	 * Extra key written by showCashDetail and read back in initView.
	 */
	public static final String APPLY_CASH_AMOUNT = "APPLY_CASH_AMOUNT";

	/**
	 * 进入用户提现详情页面
	 * 
	 * @param context
	 */
	public static void showCashDetail(Context context, Double amount) {
		Intent intent = new Intent(context, ApplyCashDetailActivity.class);
		// The boxed amount goes into the extra. A null amount or a missing extra reaches initView
		// as 0 through getDoubleExtra's default.
		intent.putExtra(APPLY_CASH_AMOUNT, amount);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_apply_cash_detail_layout);
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		tv_title.setText("提现详情");

		titleLeftButn.setVisibility(View.VISIBLE);

		double wallet = getIntent().getDoubleExtra(APPLY_CASH_AMOUNT, 0);
		// String.valueOf keeps Java's double formatting, so an amount of 50 shows as ¥50.0.
		tvCashAmount.setText("¥" + String.valueOf(wallet));
		hideScanNotiButn();
	}

	@Override
	public void setListener() {
		butnComplete.setOnClickListener(this);
		titleLeftButn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wallet_cash_complete_butn:
			finish();
			break;

		default:
			break;
		}

	}

}
