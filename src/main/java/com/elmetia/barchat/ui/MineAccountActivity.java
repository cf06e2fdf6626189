/*
 * Shows the wallet for the cached current user: the rose total, the total spent, and a
 * withdrawable amount derived from the rose count. It also links to buying roses, received gifts,
 * cash withdrawal and a change-record screen. ButterKnife binds the views and the four @OnClick
 * methods. initView fills in the figures and runs again on every onResume, so the numbers are
 * re-read from the cached user whenever the screen returns.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.entity.GiftsCentreEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包功能
 * 
 * 
 */
public class MineAccountActivity extends BaseActivity {
	@InjectView(R.id.titlebar_back)
	View iv_back;
	@InjectView(R.id.tv_can_cash_amount)
	TextView tvCanAmount;
	@InjectView(R.id.titlebar_right_tv)
	TextView tvRight;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;// 标题栏
	@InjectView(R.id.mine_consum_total_tv)
	TextView tvConsumTotal;// 消费总额
	@InjectView(R.id.user_rose_total_tv)
	TextView tvRoseTotal;// 玫瑰总数
	private String Url_img;
	private LoadingDialog mDialog;// 加载框
	private DisplayImageOptions mOptions;
	private List<GiftsCentreEntity> giftEntity = new ArrayList<GiftsCentreEntity>();

	public static void startAccount(final Context context) {
		Intent intent = new Intent(context, MineAccountActivity.class);
		context.startActivity(intent);
	}

	@OnClick(R.id.account_buy_rose)
	void showBuyRose(View v) {// 充值玫瑰
		Intent intent = new Intent(mActivity, BuyRoseActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.account_gift_market)
	void showGiftMarket(View v) {// 收到的礼物
		ReceivedGiftActivity.showReceived(mActivity);
	}

	@OnClick(R.id.mine_account_change)
	void showAccount(View v) {
	}

	@OnClick(R.id.butn_cash_to_wallet_apply)
	void showCash(View view) {
		CashToWalletActivity.showApplyCash(mActivity);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_mine_account);
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		mDialog = new LoadingDialog(mActivity);
		mOptions =
				new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_empty_img)
						.showImageForEmptyUri(R.drawable.bg_default_empty_img)
						.showImageOnFail(R.drawable.bg_default_empty_img).cacheInMemory(true)
						.cacheOnDisk(true).considerExifParams(true)
						.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new ScaleBitmapDisplayer())
						.build();

		tv_title.setText("帐户");
		User mUser = User.getCachedCurrUser();// 读取缓存中的user
		Long userRose = mUser.getRose_total();// 获取缓存中用户玫瑰的总数的值
		Double consunTotal = mUser.getConsum_total();// 获取用户消费总额
		String RoseNum;
		String consum;
		// A null total is shown as 0 rather than the text null.
		if (userRose == null) {
			RoseNum = "0";
		} else {
			RoseNum = String.valueOf(userRose);
		}
		if (consunTotal == null) {
			consum = "0";
		} else {
			consum = String.valueOf(consunTotal);
		}
		tvRoseTotal.setText(RoseNum);
		tvConsumTotal.setText(consum);
		// The withdrawable amount is 0.006 per rose, cut to two decimals: 1234 roses give 7.404,
		// which is shown as 7.4.
		tvCanAmount.setText(String.valueOf(doubleFomat((userRose == null ? 0L : userRose.longValue()) * 0.006)));
		iv_back.setVisibility(View.VISIBLE);
		hideScanNotiButn();
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("变动记录");
	}

	/**
	 * Truncates toward zero instead of rounding: 7.409 becomes (int)740.9 = 740, then 7.4.
	 */
	private double doubleFomat(double c) {
		double v = (int) (c * 100) / 100.0;
		return v;
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AccountChangeActivity.showAccount(v.getContext());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		initView();
	}

}
