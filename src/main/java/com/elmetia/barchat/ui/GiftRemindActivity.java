/*
 * Shows a gift reminder dialog on top of this activity and closes the activity when the dialog
 * goes away. The two static starters put either one gift or a list of gifts into the intent under
 * different keys. processIntent runs from initView and again from onNewIntent, and picks the
 * dialog by which key is present. Both dialogs load thumbnails through the shared ImageLoader with
 * the same display options. They also share the dismiss and cancel listeners, which delete the
 * saved gift entity and finish the activity. So once a dialog is shown, the activity ends
 * whichever way the dialog closes.
 */
package com.elmetia.barchat.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.entity.GiftsCentreEntity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.List;

public class GiftRemindActivity extends BaseActivity {

	/**
	 * Intent extra keys. processIntent uses the one that is present to choose the dialog, and the
	 * single-gift key wins if both are set.
	 */
	private static final String KEY_SHOW_CAN_EXCHANGE_MSG = "KEY_SHOW_CAN_EXCHANGE_MSG";
	private static final String KEY_SHOW_REGIST_EXCHANGE_MSG = "KEY_SHOW_REGIST_EXCHANGE_MSG";
	/**
	 * Shared by both dialogs: every dismissal, whether from a button click or after a cancel,
	 * clears the saved gift and closes this activity, which has nothing else to show.
	 */
	private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			GiftsCentreEntity.deleteSaved(mActivity);
			finish();
		}
	};
	/**
	 * Runs on back press or outside touch, since both dialogs call setCancelable(true), and does
	 * the same cleanup as the dismiss listener.
	 */
	private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
			GiftsCentreEntity.deleteSaved(mActivity);
			finish();
		}
	};

	/**显示可以兑换的积分礼品*/
	public static void showCanExChange(Context context,GiftsCentreEntity giftEntity) {
		// FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
		Intent intent = new Intent(context, GiftRemindActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(KEY_SHOW_CAN_EXCHANGE_MSG, giftEntity);
		context.startActivity(intent);
	}
	
	/** 显示注册送礼品*/
	public static void showRegistExChange(Context context, List<GiftsCentreEntity> giftList) {
		Intent intent = new Intent(context, GiftRemindActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The cast picks putExtra's Serializable overload, so the list's concrete type and all its
		// elements have to be serializable.
		intent.putExtra(KEY_SHOW_REGIST_EXCHANGE_MSG,(Serializable)giftList);
		context.startActivity(intent);
	}
	
	
	@Override
	public void setView() {
		setContentView(R.layout.activity_empty_view_bg_layout);
	}

	@Override
	public void initView() {
		// The dialog is chosen from the intent here; onNewIntent repeats this for later launches
		// that reach the same instance.
		processIntent();
	}

	private void processIntent(){
		Intent intent = getIntent();
		// The single-gift key is checked first. With neither extra present, no dialog is shown and
		// the activity stays open.
		if (intent.hasExtra(KEY_SHOW_CAN_EXCHANGE_MSG)) {// 显示可以兑换的信息积分
			GiftsCentreEntity giftEntity = (GiftsCentreEntity) intent.getSerializableExtra(KEY_SHOW_CAN_EXCHANGE_MSG);
			showCanExChangeDialog(this, giftEntity);
		} else if (intent.hasExtra(KEY_SHOW_REGIST_EXCHANGE_MSG)) {//显示注册赠送的积分礼品
			// The extra was written as a Serializable, so the list's element type is lost and has
			// to be cast back unchecked.
			@SuppressWarnings("unchecked")
			List<GiftsCentreEntity> giftList = (List<GiftsCentreEntity>) intent.getSerializableExtra(KEY_SHOW_REGIST_EXCHANGE_MSG);
			showRegistExChangeDialog(this, giftList);
		}
	}
	
	@Override
	public void setListener() {
	}

	/**显示注册赠送的积分礼品*/
	private void showRegistExChangeDialog(final Context context, List<GiftsCentreEntity> giftList) {
		// Without a list there is nothing to show, so the activity closes at once rather than
		// staying as a bare screen.
		if (giftList == null) {
			finish();
			return;
		}
		// Thumbnails are cached in memory and on disk, and fall back to the default image for an
		// empty URL or a failed load. They are decoded with subsampling in RGB_565 to keep bitmap
		// memory low.
		final DisplayImageOptions Options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.showImageForEmptyUri(R.drawable.bg_default_empty_img).showImageOnFail(R.drawable.bg_default_empty_img)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
		// Inflated with no parent; the Dialog takes the view as its content through
		// setContentView.
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_gift_remind_regist_layout, null);
		/*礼品1*/
		View giftView1 = ButterKnife.findById(contentView, R.id.gift_view1);
		ImageView giftImg1 = (ImageView)ButterKnife.findById(contentView, R.id.gift_image_view1);
		TextView tvExchangeNum1 = (TextView)ButterKnife.findById(contentView, R.id.gift_total_exchange_number1);
		/*礼品2*/
		View giftView2 = ButterKnife.findById(contentView, R.id.gift_view2);
		ImageView giftImg2 = (ImageView)ButterKnife.findById(contentView, R.id.gift_image_view2);
		TextView tvExchangeNum2 = (TextView)ButterKnife.findById(contentView, R.id.gift_total_exchange_number2);
		/*礼品3*/
		View giftView3 = ButterKnife.findById(contentView, R.id.gift_view3);
		ImageView giftImg3 = (ImageView)ButterKnife.findById(contentView, R.id.gift_image_view3);
		TextView tvExchangeNum3 = (TextView)ButterKnife.findById(contentView, R.id.gift_total_exchange_number3);
		
		Button butnGiftCenter = (Button) ButterKnife.findById(contentView, R.id.gift_giftcenter_tv);
		// The layout has three fixed gift slots, so only the first three list entries are shown
		// and any further entries are ignored. A slot is made visible only when it is filled: a
		// two-item list shows slots 1 and 2 and leaves slot 3 as laid out.
		int giftSize = giftList.size();
		// A null entry skips only its own slot. For example, [a, null, c] fills slots 1 and 3.
		if (giftSize > 0 && giftList.get(0) != null) {
			giftView1.setVisibility(View.VISIBLE);
			GiftsCentreEntity giftEntity = giftList.get(0);
			Double number = giftEntity.getExchange_number();
			// The text is the exchange number followed by the points suffix. A Double prints with
			// a decimal, so 100 shows as 100.0积分, and a null number prints as null积分.
			tvExchangeNum1.setText(new StringBuilder().append(number).append("积分").toString());
			String imgthumd = giftEntity.getImg_thumb();
			// The thumbnail path is joined to the image server base by
			// StringUtils.getImgAppendUrl.
			String imaegUrl = StringUtils.getImgAppendUrl("http://203.0.113.10:8088/example-service/", imgthumd);
			ImageLoader.getInstance().displayImage(imaegUrl, giftImg1, Options);
		}
		if (giftSize > 1 && giftList.get(1) != null) {
			giftView2.setVisibility(View.VISIBLE);
			GiftsCentreEntity giftEntity = giftList.get(1);
			Double number = giftEntity.getExchange_number();
			tvExchangeNum2.setText(new StringBuilder().append(number).append("积分").toString());
			String imgthumd = giftEntity.getImg_thumb();
			String imaegUrl = StringUtils.getImgAppendUrl("http://203.0.113.10:8088/example-service/", imgthumd);
			ImageLoader.getInstance().displayImage(imaegUrl, giftImg2, Options);
		}
		if (giftSize > 2 && giftList.get(2) != null) {
			giftView3.setVisibility(View.VISIBLE);
			GiftsCentreEntity giftEntity = giftList.get(2);
			Double number = giftEntity.getExchange_number();
			tvExchangeNum3.setText(new StringBuilder().append(number).append("积分").toString());
			String imgthumd = giftEntity.getImg_thumb();
			String imaegUrl = StringUtils.getImgAppendUrl("http://203.0.113.10:8088/example-service/", imgthumd);
			ImageLoader.getInstance().displayImage(imaegUrl, giftImg3, Options);
		}
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(contentView);
		// The gift-centre button opens the gift centre first. Every click then dismisses the
		// dialog, and through dismissListener that clears the saved gift and finishes this
		// activity.
		android.view.View.OnClickListener clicker = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.gift_giftcenter_tv:
					// 跳转到了兑换中心
					GiftCenterActivity.showGiftCenter(mActivity);
					break;
				default:
					break;
				}
				dialog.dismiss();
			}
		};
		// With both listeners finishing the activity, this activity lives only as long as the
		// dialog.
		dialog.setOnDismissListener(dismissListener);
		dialog.setOnCancelListener(cancelListener);
		butnGiftCenter.setOnClickListener(clicker);
		dialog.setCancelable(true);
		dialog.show();
	}
	
	/**显示可以兑换的积分礼品*/
	private void showCanExChangeDialog(final Context context, final GiftsCentreEntity giftEntity) {
		// Same early exit as the list dialog when the gift is missing.
		if (giftEntity == null) {
			finish();
			return;
		}
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_gift_remind_layout, null);
		ImageView giftImg = (ImageView) ButterKnife.findById(contentView, R.id.gift_image_view);
		TextView tvExchangeNum = (TextView) ButterKnife.findById(contentView, R.id.gift_total_exchange_number);
		Button butnGiftCenter = (Button) ButterKnife.findById(contentView, R.id.gift_giftcenter_tv);
		Button butnconfirm = (Button) ButterKnife.findById(contentView, R.id.gift_confirm_tv);
		final DisplayImageOptions Options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.showImageForEmptyUri(R.drawable.bg_default_empty_img).showImageOnFail(R.drawable.bg_default_empty_img)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
		// Same text format as the list slots; for example, 50 shows as 50.0积分.
		Double number = giftEntity.getExchange_number();
		tvExchangeNum.setText(new StringBuilder().append(number).append("积分").toString());
		String imgthumd = giftEntity.getImg_thumb();
		String imaegUrl = StringUtils.getImgAppendUrl("http://203.0.113.10:8088/example-service/", imgthumd);
		ImageLoader.getInstance().displayImage(imaegUrl, giftImg, Options);

		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(contentView);
		android.view.View.OnClickListener clicker = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.gift_giftcenter_tv:
					// 跳转到了兑换中心
					GiftCenterActivity.showGiftCenter(mActivity);
					break;
				case R.id.gift_confirm_tv:
					// Opens the details of the same gift this dialog shows.
					GiftDetailsActivity.startDetail(mActivity, giftEntity);
					break;
				default:
					break;
				}
				dialog.dismiss();
				/** 删除之前保存的对象*/
				GiftsCentreEntity.deleteSaved(mActivity);
			}
		};
		dialog.setOnDismissListener(dismissListener);
		dialog.setOnCancelListener(cancelListener);
		butnGiftCenter.setOnClickListener(clicker);
		butnconfirm.setOnClickListener(clicker);
		dialog.setCancelable(true);
		dialog.show();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before processIntent, which reads getIntent(); without it the first
		// launch's extras would be read again.
		setIntent(intent);
		processIntent();
	}
}
