/*
 * Shows one gift's details from an entity passed in the launching intent, and lets a logged-in
 * user exchange it for rose points using a mobile number. startDetail puts the entity into the
 * intent. setView inflates and binds the views. initView reads the entity, fills the text and
 * image, and prepares the animation that ends in the result dialog. A tap on the exchange button
 * checks the number and calls ExChangeGift; on success it broadcasts an unread marker, plays a
 * "-N" overlay and refreshes the user through queryUserInfo. initData redraws the point balance
 * from the cached user on resume and after each refresh or failed exchange.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.GiftsCentreEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GiftExchangeRequst;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 礼物详情页
 *
 */
public class GiftDetailsActivity extends BaseActivity implements View.OnClickListener{
	
	@InjectView(R.id.user_account_change_imageview)
	ImageView ivChangeImage; 
	@InjectView(R.id.gift_detail_img)
	ImageView ivDetailImg;   
	@InjectView(R.id.tv_gift_user_rosenum)
	TextView tvUserRoseNum;	 
	@InjectView(R.id.butn_gift_detail_exchange)
	Button butnExchange;	 
	@InjectView(R.id.item_gift_desc_tv)
	TextView tvGiftDesc;
	
	@InjectView(R.id.item_gift_desc_view)
	View vGiftDesc;
	
	@InjectView(R.id.exchange_gift_mobile_edt)
	EditText etMobile;
	
	
	@InjectView(R.id.user_account_change_view)
	View AccountChangeView;
	@InjectView(R.id.user_account_change_text)
	TextView tvChangeText;
	
	@InjectView(R.id.item_gift_rose_tv)
	TextView tvGiftRoseNum;
	@InjectView(R.id.item_gift_name_tv)
	TextView tvGiftName;
	
	@InjectView(R.id.butn_gift_desc_pack_up)
	Button butnDescUp;
	@InjectView(R.id.butn_open_gift_desc)
	Button butnDescOpen;
	
	
	private ImageView iv_back;//标题栏返回
	private TextView tv_title;
	/**
	 * Extra key for the serialized gift entity; startDetail writes it and initView reads it back.
	 */
	static final String GIFT_DETAIL_KEY = "GiftDetailsActivity.GIFT_DETAIL_KEY";
	/**
	 * Loaded in initView; its end callback hides the overlay and chooses which result dialog to
	 * show.
	 */
	Animation mChangeAnim;
	AlertDialog showBuyDrinks; 
	private LoadingDialog mDialog;
	/**
	 * Stays null when the intent carried no entity, and initView then finishes the activity.
	 */
	private GiftsCentreEntity giftEntity;
	private DisplayImageOptions options;
	
	/**
	 * Expands or collapses the description by toggling vGiftDesc between VISIBLE and GONE; the
	 * visibility check makes a second tap on the same button do nothing.
	 */
	@OnClick({R.id.butn_open_gift_desc,R.id.butn_gift_desc_pack_up})
	void DescClick(View view){
		boolean isVisible = (vGiftDesc.getVisibility() == View.VISIBLE ? true:false);
		switch (view.getId()) {
		case R.id.butn_open_gift_desc: // 展开
			if (!isVisible) {
				vGiftDesc.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.butn_gift_desc_pack_up: // 收起
			if (isVisible) {
				vGiftDesc.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * The entity travels as a Serializable extra. FLAG_ACTIVITY_NEW_TASK allows the start from a
	 * context that is not an Activity.
	 */
	public static void startDetail(Context context, GiftsCentreEntity giftEntity) {
		Intent intent = new Intent(context, GiftDetailsActivity.class);
		intent.putExtra(GIFT_DETAIL_KEY, giftEntity);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}
	
	@Override
	public void setView() {
		setContentView(R.layout.activity_gift_details);
		// Binding must follow setContentView, because the views are looked up in the layout that
		// was just inflated.
		ButterKnife.inject(this);
		// The same drawable serves as the loading, empty-URL and failure placeholder; RGB_565 and
		// IN_SAMPLE_INT scaling cut the bitmap's memory use.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.bg_default_empty_img) 
		.showImageForEmptyUri(R.drawable.bg_default_empty_img)
		.showImageOnFail(R.drawable.bg_default_empty_img) 
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new ScaleBitmapDisplayer())
		.build();
	}

	@Override
	public void initView() {
		mActivity = this;
		mDialog = new LoadingDialog(this);
		iv_back = (ImageView) findViewById(R.id.titlebar_back);
		iv_back.setVisibility(View.VISIBLE);
		tv_title = (TextView) findViewById(R.id.titlebar_title);
		tv_title.setText("礼物商城");
		giftEntity = (GiftsCentreEntity)getIntent().getSerializableExtra(GIFT_DETAIL_KEY);
		// Without an entity, a toast is shown and the screen closes; none of the view setup below
		// runs.
		if(giftEntity == null){
			ToastUtil.showShort(mActivity, "商品不存在");
			finish();
		}else{
			String img_original = giftEntity.getImg_original();
			String img_thumb = giftEntity.getImg_thumb();
			String img_url;
			// The original image is preferred, and the thumbnail is the fallback when the original
			// path is empty; either path is appended to the same base URL.
			if(!TextUtils.isEmpty(img_original)){
				img_url = StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app/", img_original);
			}else{
				img_url = StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app/", img_thumb);
			}
			ImageLoader.getInstance().displayImage(img_url, ivDetailImg ,options);
			tvGiftDesc.setText(StringUtils.doNullStr(giftEntity.getDescription()));
			tvGiftName.setText(giftEntity.getProduct_name());
			// The exchange number is a Double, so a cost of 100 is shown as "100.0".
			tvGiftRoseNum.setText(String.valueOf(giftEntity.getExchange_number()));
			final User mUser = User.getCachedCurrUser();
			// Prefills the phone field from the cached user when it holds a number, so the user
			// can exchange without retyping it.
			if (!TextUtils.isEmpty(mUser.getMobile())) {
				etMobile.setText(mUser.getMobile());
			}
			initData();
			mChangeAnim = AnimationUtils.loadAnimation(mActivity, R.anim.account_change_anim);
			mChangeAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					AccountChangeView.setVisibility(View.GONE);
					// A null or 1 gift type shows the default dialog, which keeps the record
					// button. Type 2 shows the given text with only an OK button. Any other type
					// shows no dialog.
					if( giftEntity.getGift_type() == null || giftEntity.getGift_type() == 1){
						showDialog(null);
					}else if(giftEntity.getGift_type() == 2){
						showDialog("兑换成功\n流量将在1小时内到账");
					}
					
				}
			});
			
		}
		
	}
	
	/**
	 * Shows the overlay with the given text, for example "-100.0", and starts the animation; the
	 * overlay stays visible until onAnimationEnd hides it.
	 */
	public void startAnim(String str){
		AccountChangeView.setVisibility(View.VISIBLE);
		tvChangeText.setText(str);
		AccountChangeView.startAnimation(mChangeAnim);
	}
	
	/**
	 * A logged-in user sees the cached user's gift_total; otherwise the balance reads 0.
	 */
	private void initData(){
		if (isLogin) {
			tvUserRoseNum.setText("账户玫瑰积分："+StringUtils.doNullStr(User.getCachedCurrUser().getGift_total().toString()));
		}else{
			tvUserRoseNum.setText("账户玫瑰积分：0");
		}
	}
	
	/**
	 * A null or empty str keeps the layout's default text and both buttons. Non-empty text
	 * replaces the message, hides the record button and its separator line, and restyles OK as a
	 * single acknowledgement button.
	 */
	private void showDialog(String str){
		final Dialog alertDialog = new Dialog(mActivity,
				R.style.dialog);
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.alert_exchange_ok, null);
		alertDialog.setContentView(view);
		Button btnOK = (Button) view.findViewById(R.id.butn_ok);
        View btn_Check = view.findViewById(R.id.btn_check_record);
		View btnDismiss = view.findViewById(R.id.dialog_dimss);
		View ViewLine = view.findViewById(R.id.btn_buttom_line);
        TextView tvText = (TextView)view.findViewById(R.id.dialog_nologin_text);
		if(!TextUtils.isEmpty(str)){
			tvText.setText(str);
			btn_Check.setVisibility(View.GONE);
			ViewLine.setVisibility(View.GONE);
			btnOK.setBackgroundResource(R.drawable.bg_butn_dialog_nologin);
			btnOK.setText("我知道了");
		}
		
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				
			}
		});
		
		// Opens the exchange record screen, then closes the dialog.
		btn_Check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, ExChangeGiftActivity.class);
				startActivity(intent);
				alertDialog.dismiss();
			}
		});
		
		btnDismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				
			}
		});
		
		alertDialog.show();
		
	}
	
	/**
	 * Builds a request for one unit of the gift. The unit cost is the entity's exchange number and
	 * the contact is the validated phone. The loading dialog stays up until the response callback
	 * runs.
	 */
	private void ExChangeGift(String phone){
		mDialog.show();
		GiftExchangeRequst requestgiftExchange = new GiftExchangeRequst();
		requestgiftExchange.setGift_id(giftEntity.getGift_id());
		requestgiftExchange.setGoods_id(giftEntity.getProduct_id());
		requestgiftExchange.setOrgan_id(1);
		requestgiftExchange.setQuantity(1.0);
		requestgiftExchange.setUnit_ex_rose_num(giftEntity.getExchange_number());
		requestgiftExchange.setM_id(User.getUserMId(User.getCachedCurrUser()));
		requestgiftExchange.setContact_mobile(phone);
		requestgiftExchange.setGift_type(giftEntity.getGift_type());
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,Object requestObject) {
				// Dismissed before any parsing, so every response path closes the loading dialog,
				// including those that throw.
				mDialog.dismiss();
				System.out.println(result);
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						Intent intent = new Intent();
						// The broadcast, plus the saved config entry under the same key, marks
						// that there is an unread exchange record.
						intent.setAction("GIFT.unreaddot");//action与接收器相同
						sendBroadcast(intent);
						Constant.Seve_config(mActivity, "GIFT.unreaddot", "GIFT.unreaddot");
						Double exChangeNum = giftEntity.getExchange_number();
						// The deducted amount is shown as a negative, so an exchange number of
						// 50.0 displays "-50.0".
						startAnim("-"+exChangeNum);
						// Reloads the user from the server, so the balance shown reflects the
						// deduction.
						queryUserInfo();
						
					} else {
						User mUser = User.getCachedCurrUser();
						String msg = NetResultDataEntity.getErrorMsg(resultEntity);
						int code = NetResultDataEntity.getErrorCode(resultEntity);
						System.out.println(msg);
						
						// Code -1 means too few points, and the message text is parsed as the
						// user's current balance. That balance is stored on the cached user, saved
						// and redrawn. Code -2 means out of stock. Other error codes show nothing.
						if(code == -1){ //too few
							showToast("玫瑰积分不足");
							mUser.setGift_total(Double.parseDouble(msg));
                            if(mUser != null){
                                User.save2Sp(mActivity, mUser);
                            	initData();
                            }
						}
						else if(code == -2){ //库存不足
							showToast("库存不足，无法完成兑换");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showShort(mActivity, R.string.query_failed);
				}

			}
		};
		NetRequests.requestGiftsExchange(mActivity, requestgiftExchange, resultProcessor);
	}

	/**
	 * 用户信息
	 */
	private void queryUserInfo() {
		// On success the fetched user replaces the cached one, is saved, and the balance is
		// redrawn. A null user or an error result is only logged.
		if (mActivity != null) {
			IConnResult resultProcessor = new IConnResult() {

				@Override
				public void commonConectResult(String result,
						int connectionType, Object requestObject) {
					LogUtil.i(result);
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						User userInfo = NetResultDataEntity.parseResultObject(
								resultEntity, User.class);
						if (userInfo == null) {
							LogUtil.i("查询用户信息失败 userInfo == null");
						} else {
							User.setUser(userInfo);
							User.save2Sp(getApplicationContext(), userInfo);
							initData();
							
						}
					} else {
						String msg = NetResultDataEntity
								.getErrorMsg(resultEntity);

						System.out.println("查询用户信息失败" + msg);
					}

				}
			};
			NetRequests.requestUserInfo(mActivity, null, User.getCachedCurrUser().getM_id(), null,
					resultProcessor);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the balance each time the screen returns, so it follows the current isLogin
		// state and cached user.
		initData();
	};
	
	@Override
	public void setListener() {
		// iv_back is assigned in initView, so this must run after initView.
		iv_back.setOnClickListener(this);
		butnExchange.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butn_gift_detail_exchange:
			// Not logged in opens the login prompt. A logged-in user's number must first pass
			// isMobileNO; numbers starting with "17" or "147" are then refused with a toast. For
			// example, a valid number beginning 147 never reaches ExChangeGift.
			if (isLogin) {
				String mobile = etMobile.getText().toString().trim();
				if(!StringUtils.isMobileNO(mobile)){
					showToast("请输入正确的手机号");
				}else{
					if(((mobile.startsWith("17") || mobile.startsWith("147")))){
						showToast("暂不支持虚拟运营商");
					}
					else{
						ExChangeGift(mobile);
					}
				}
			}else{
				NoLoginDialog.showNoLoginDialog(mActivity);
			}
			break;
		case R.id.titlebar_back:
			finish();
			break;
		default:
			break;
		}
	}


}
