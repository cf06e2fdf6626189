/*
 * Shows the signed-in user's wallet balance, with a title-bar link to the transaction detail list
 * and a button that opens the cash-out screen. setView inflates and binds the views first.
 * initView then runs on every onResume, so the balance is reread from the cached user each time
 * the screen comes back to the front.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.ui.base.BaseActivity;

public class MineWalletActivity extends BaseActivity {

	@InjectView(R.id.tv_user_wallet_amount)
	TextView tvWalletAmount;
	@InjectView(R.id.butn_wallet_apply)
	TextView tvApply;
	@InjectView(R.id.titlebar_right_tv)
	TextView tvRight;

	private User mUser;

	public static void showWallet(Context c) {
		Intent intent = new Intent(c, MineWalletActivity.class);
		c.startActivity(intent);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_mine_wallet_layout);
		// Must follow setContentView, since the injector looks the ids up in the inflated layout.
		ButterKnife.inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initView();
	}

	@Override
	public void initView() {
		titleLeftButn.setVisibility(View.VISIBLE);
		tv_title.setText("我的钱包");
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("查看明细");
		hideScanNotiButn();

		mUser = User.getCachedCurrUser();
		Double wallet = mUser.getWallet();
		// A missing balance is shown as zero rather than failing on unboxing.
		if (wallet == null) {
			wallet = 0d;
		}
		// The formatted value is still a double, so 12.5 shows as ¥12.5 and 12 as ¥12.0, not with
		// two fixed decimals.
		tvWalletAmount.setText("¥" + String.valueOf(doubleFomat(wallet)));
	}

	/**
	 * 格式化保留两位小数
	 */
	private double doubleFomat(double d) {
		// Truncates toward zero rather than rounding: 12.349 becomes 1234.9, then 1234, then
		// 12.34. The 1e-6 keeps a whole cent that the double holds just below (0.29 * 100 is
		// 28.999999999999996) from being cut. The int cast caps values above 21474836.47.
		d = ((int) (d * 100 + 1e-6)) / 100d;
		return d;
	}

	@Override
	public void setListener() {
		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MineWalletDetailListActivity.showWalletDetail(mActivity);
			}
		});

		titleLeftButn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		tvApply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ApplyCashActivity.showApplyCash(mActivity);
			}
		});
	}
}
