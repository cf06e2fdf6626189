/*
 * Shows one of two award views, chosen by which extra is set. A QR string extra renders the QR
 * code and the challenge details parsed from it; otherwise a RobRoseEntity extra shows the award
 * that was claimed. Both static starters go through start(), and initView branches on whether the
 * QR extra is present. showQRCode and showAward fill the same layout ids through setText and
 * showUser, which turn null text into empty text, and the back and confirm buttons both close the
 * screen.
 */
package com.elmetia.barchat.ui.adventure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.decoding.QRCodeBitmapGenerateAndDecoder;
import com.elmetia.barchat.entity.AwardQRResultEntity;
import com.elmetia.barchat.entity.PackageDetailEntity;
import com.elmetia.barchat.entity.RobRoseEntity;
import com.elmetia.barchat.entity.RobRoseResponse;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 悬赏大冒险的打赏二维码页，两种用法：
 * 出示（发起者打赏应战者）：显示悬赏二维码，应战者在主界面扫码领取；
 * 领取（应战者扫码领取成功后）：显示领到的悬赏
 */
public class AdventureAwardQRShowOrGetActivity extends BaseActivity {
	/**
	 * initView reads EXTRA_QR_VALUE first; EXTRA_AWARD is only read when the QR extra is absent.
	 */
	private static final String EXTRA_QR_VALUE = "AdventureAwardQRShowOrGetActivity.qr_value";
	private static final String EXTRA_AWARD = "AdventureAwardQRShowOrGetActivity.award";

	/**
	 * Head image options: circular display, the default avatar for an empty or failed URI, cached
	 * in memory and on disk.
	 */
	private DisplayImageOptions headOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.ico_head_default_male)
			.showImageOnFail(R.drawable.ico_head_default_male)
			.displayer(new CircleBitmapDisplayer())
			.build();

	/**
	 * 出示悬赏二维码
	 *
	 * @param qrValue 二维码内容："…qr_code=" 后接AwardQRResultEntity的JSON
	 */
	public static void startAdventureQRCodeActivity(Context context, String qrValue) {
		Intent intent = new Intent(context, AdventureAwardQRShowOrGetActivity.class);
		intent.putExtra(EXTRA_QR_VALUE, qrValue);
		start(context, intent);
	}

	/**
	 * 显示扫码领到的悬赏
	 */
	public static void startAdventureQRCodeActivity(Context context, RobRoseEntity award) {
		Intent intent = new Intent(context, AdventureAwardQRShowOrGetActivity.class);
		intent.putExtra(EXTRA_AWARD, award);
		start(context, intent);
	}

	/**
	 * A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
	 * added for it.
	 */
	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_adventure_award_layout);
	}

	@Override
	public void initView() {
		// This screen uses neither the scan nor the message button.
		hideScanNotiButn();
		findViewById(R.id.titlebar_back).setVisibility(View.VISIBLE);
		TextView titleTv = (TextView) findViewById(R.id.titlebar_title);
		String qrValue = getIntent().getStringExtra(EXTRA_QR_VALUE);
		if (qrValue != null) {
			titleTv.setText("悬赏二维码");
			showQRCode(qrValue);
		} else {
			titleTv.setText("领取悬赏");
			showAward((RobRoseEntity) getIntent().getSerializableExtra(EXTRA_AWARD));
		}
	}

	/** 出示：二维码和发起者、悬赏内容 */
	private void showQRCode(String qrValue) {
		AwardQRResultEntity awardInfo = null;
		// The JSON is everything after the first "qr_code="; if the marker is missing or parsing
		// throws, awardInfo stays null and only the QR image and the prompt are shown.
		int index = qrValue.indexOf("qr_code=");
		if (index >= 0) {
			try {
				awardInfo = JSONObject.parseObject(qrValue.substring(index + "qr_code=".length()), AwardQRResultEntity.class);
			} catch (Exception e) {
				LogUtil.e("悬赏二维码内容解析失败 " + e.getMessage());
			}
		}
		if (awardInfo != null) {
			showUser(awardInfo.getHead_icon(), awardInfo.getUsername());
			// A null rose count leaves the field blank instead of printing "null".
			setText(R.id.award_rose_num_tv, awardInfo.getRose_num() == null ? "" : "悬赏玫瑰" + awardInfo.getRose_num() + "朵");
			setText(R.id.award_content_tv, awardInfo.getChallenge());
		}
		setText(R.id.award_action_name_tv, "请应战者用扫一扫扫描二维码领取悬赏");
		// 250 dp converted to pixels, e.g. 750 px at density 3.0, used for both width and height.
		int size = (int) (250 * getResources().getDisplayMetrics().density);
		// The whole qrValue is encoded, not just its JSON part, so a scan returns the same string
		// that was passed in.
		Bitmap qrBitmap = QRCodeBitmapGenerateAndDecoder.generateQRCode(qrValue, BarcodeFormat.QR_CODE, size, size);
		if (qrBitmap == null) {
			showToast("二维码生成失败");
		} else {
			((ImageView) findViewById(R.id.award_view)).setImageBitmap(qrBitmap);
		}
	}

	/** 领取：发起者和领到的玫瑰数 */
	private void showAward(RobRoseEntity award) {
		((ImageView) findViewById(R.id.award_view)).setImageResource(R.drawable.ico_award_get_img);
		setText(R.id.award_action_name_tv, "领取悬赏成功");
		// With no award or no response, only the image and the success text are shown.
		RobRoseResponse response = award == null ? null : award.getResponse();
		if (response == null) {
			return;
		}
		PackageDetailEntity packageDetail = response.getPackageDetail();
		PackageDetailEntity myReceive = response.getMyReceiveInfo();
		if (packageDetail != null) {
			showUser(packageDetail.getHead_icon(), packageDetail.getUsername());
			setText(R.id.award_content_tv, packageDetail.getBlessing());
		}
		// Prefers the amount this user received and falls back to the package amount; e.g. a
		// received quantity of 5.0 shows 5, while no received info and a package quantity of 20.0
		// shows 20.
		Double quantity = myReceive != null && myReceive.getQuantity() != null ? myReceive.getQuantity()
				: (packageDetail != null ? packageDetail.getQuantity() : null);
		if (quantity != null) {
			// intValue truncates, so 5.9 is shown as 5.
			setText(R.id.award_rose_num_tv, "获得玫瑰" + quantity.intValue() + "朵");
		}
	}

	private void showUser(String headIcon, String userName) {
		// An empty icon passes "" to the loader, which then shows the default avatar set in
		// headOptions.
		String headUrl = TextUtils.isEmpty(headIcon) ? "" : User.appendHeandPrifix(headIcon);
		ImageLoader.getInstance().displayImage(headUrl, (ImageView) findViewById(R.id.award_user_info_head_img), headOptions);
		setText(R.id.award_user_name_tv, userName);
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text == null ? "" : text);
	}

	@Override
	public void setListener() {
		// One listener is shared by the back and confirm buttons.
		View.OnClickListener closer = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		findViewById(R.id.titlebar_back).setOnClickListener(closer);
		findViewById(R.id.award_confirm_tv).setOnClickListener(closer);
	}
}
