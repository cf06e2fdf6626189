/*
 * Runs the screen where the signed-in user sends roses ("初吻") as a red packet, either privately to
 * one user or to a group. The launch extras pick the mode in initView, and the mode then decides
 * which inputs are visible. The send button parses the count and checks login and self-sending,
 * then sendRose builds a GiftPackageEntity and posts it. On success the server's new rose total is
 * cached and shown, a rose chat message is sent, and a short animation runs. When that animation
 * ends, the chat opens and this screen closes. The two text fields share one watcher that keeps
 * the total preview in tvAmount current.
 */
package com.elmetia.barchat.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.animation.FlakeView;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.GiftGroup;
import com.elmetia.barchat.entity.GiftPackageEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.SendRoseGroupResult;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.SendGiftsEnyity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.AppUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.elmetia.barchat.widget.UIRippleButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity also acts as the click listener for the send and package-type buttons, which
 * setListener registers and onClick dispatches by view id.
 */
public class SendRoseAcivity extends BaseActivity implements View.OnClickListener
{
	private static final String INTENT_EXTRA_KEY_USER_ID = "SendRoseAcivity.INTENT_EXTRA_KEY_USER_ID";
	@InjectView(R.id.titlebar_back)
	ImageButton backButn;
	@InjectView(R.id.send_rose_input)
	EditText etRoseNum;
	@InjectView(R.id.rose_ramain_num_tv)
	TextView roseRemainTv;
	@InjectView(R.id.rose_send_butn)
	UIRippleButton roseSendButn;
	@InjectView(R.id.user_account_change_view)
	View AccountChangeView;
	@InjectView(R.id.user_account_change_imageview)
	ImageView ivChangeImage;
	@InjectView(R.id.user_account_change_text)
	TextView tvChangeText;
	@InjectView(R.id.titlebar_left_tv)
	TextView titleLeftTvDefaultGone;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.titlebar_right_tv)
	TextView titleRightTvDefaultGone;
	@InjectView(R.id.titlebar_right_imgbutn_default_scan)
	ImageButton rightImgMoreDefaultGone;
	@InjectView(R.id.titlebar_right_noty_imgbutn)
	ImageButton rightTvImgButnNotyGone;
	@InjectView(R.id.titlebar_progress)
	ProgressBar rightProgressBarDefaultGone;
	/**
	 * These ids come from the launch intent, and 0 means "absent". In private mode group_Id stays
	 * 0, and in group mode Receive_user_id stays 0.
	 */
	private long Receive_user_id;
	private long group_Id;
	/**
	 * Holds SEND_ROSE_PRIVATE or SEND_ROSE_GROUP. Set once in initView, it then steers sendRose,
	 * the success handler and the end of the animation.
	 */
	private int sendType;
	public static final int SEND_ROSE_PRIVATE = 1000;
	public static final int SEND_ROSE_GROUP = 2000;
	private LoadingDialog mDialog;
	private User user;
	private Animation mChangeAnim;
	AlertDialog DialogPassWord;
	/**
	 * This is a cached copy of the user's rose balance, refreshed in initView and onResume. It may
	 * be null, which setRoseNumText shows as 0.
	 */
	private Long UserRoseTotal;
	/**
	 * This is the last parsed count from the input field. onClick sets it before sendRose reads
	 * it, and initView presets it to 9 in the isCoverGril case.
	 */
	private int RoseNums;

	@OnClick(R.id.titlebar_back)
	void backRecent()
	{
		finish();
	}

	@Override
	public void setView()
	{
		setContentView(R.layout.activity_send_rose_layout);

		// Injection must follow setContentView, because the generated injector looks up every
		// bound id in the layout just set.
		ButterKnife.inject(this);

	}

	@Override
	public void setListener()
	{
		// These listeners need the injected fields, so setListener has to run after setView.
		roseSendButn.setOnClickListener(this);
		butnPackageTypeChange.setOnClickListener(this);

	}

	/**
	 * Private-mode entry point. Without the group extra, initView falls into private mode and
	 * reads this receiver id.
	 */
	public static void startSendRose(Context context, Long receive_id)
	{
		Intent intent = new Intent(context, SendRoseAcivity.class);
		intent.putExtra(INTENT_EXTRA_KEY_USER_ID, receive_id);
		context.startActivity(intent);
	}

	/**
	 * This variant also passes isCoverGril. When it is true, the count is prefilled with 9 and
	 * sendRose rejects any count below 9.
	 */
	public static void startSendRose(Context context, Long receive_id,
			boolean isCoverGril)
	{
		Intent intent = new Intent(context, SendRoseAcivity.class);
		intent.putExtra(INTENT_EXTRA_KEY_USER_ID, receive_id);
		intent.putExtra(EXTRA_IS_COVER_GRIL, isCoverGril);
		context.startActivity(intent);
	}

	private static final String EXTRA_IS_COVER_GRIL = "SendRoseAcivity.EXTRA_IS_COVER_GRIL";
	private boolean isCoverGril;

	@Override
	public void initView()
	{
		setTintColor(Color.parseColor("#db2b13"));
		// If the cached user has no id, it is reloaded from saved storage and fetched again from
		// the cache before any field is read from it.
		user = User.getCachedCurrUser();
		if (user.getM_id() == null)
		{
			User.getSavedUser(this);

			user = User.getCachedCurrUser();
		}
		UserRoseTotal = user.getRose_total();
		mDialog = new LoadingDialog(this);
		// The mode is chosen only by whether the group-id extra is present. Any intent without it
		// is treated as a private send.
		if (getIntent().hasExtra(INTENT_SEND_ROSE_GROUP))
		{
			group_Id = getIntent().getLongExtra(INTENT_SEND_ROSE_GROUP, 0);
			sendType = SEND_ROSE_GROUP;
			if (group_Id == 0)
			{
				showToast("群组不存在！");
				finish();
			}
		}
		else
		{
			isPrivateType = true;
			Receive_user_id = getIntent().getLongExtra(INTENT_EXTRA_KEY_USER_ID, 0);
			isCoverGril = getIntent().getBooleanExtra(EXTRA_IS_COVER_GRIL, false);
			sendType = SEND_ROSE_PRIVATE;
			if (Receive_user_id == 0)
			{
				showToast("用户不存在！");
				finish();
			}
		}
		// In the isCoverGril case, the cursor is moved to the end of the prefilled "9" so the user
		// can edit it straight away.
		if (isCoverGril)
		{
			RoseNums = 9;
			etRoseNum.setText(String.valueOf(RoseNums));
			etRoseNum.setSelection(String.valueOf(RoseNums).length());
		}
		// The package-amount row, the type switch, the divide input and the group detail line
		// apply only to group packets, so in private mode they are hidden.
		RoseAmountView.setVisibility(sendType == SEND_ROSE_GROUP ? View.VISIBLE
				: View.GONE);
		PackageTypeView.setVisibility(sendType == SEND_ROSE_GROUP ? View.VISIBLE
				: View.GONE);
		ViewDivide.setVisibility(sendType == SEND_ROSE_GROUP ? View.VISIBLE
				: View.GONE);
		tvGroupDetail.setVisibility(sendType == SEND_ROSE_GROUP ? View.VISIBLE
				: View.GONE);
		tv_title.setTextColor(Color.parseColor("#ffffff"));
		tv_title.setText("发红包");
		backButn.setVisibility(View.VISIBLE);
		backButn.setImageResource(R.drawable.btn_back_white);
		tvGroupDetail
				.setText("本群人数%s人（最多%s个）");
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new ScaleBitmapDisplayer()).build();
		// The balance is shown once here, and onResume shows it again after the user returns, for
		// example from the buy screen.
		setRoseNumText(UserRoseTotal);

		mChangeAnim = AnimationUtils.loadAnimation(mActivity,
				R.anim.account_change_anim);

		mChangeAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation)
			{

			}

			public void onAnimationRepeat(Animation animation)
			{

			}

			// The animation is what ends the send flow: once it finishes, the overlay is hidden,
			// the matching chat is opened and this activity closes.
			public void onAnimationEnd(Animation animation)
			{

				AccountChangeView.setVisibility(View.GONE);
				// 跳转到聊天窗口
				if (sendType == SEND_ROSE_PRIVATE)
				{
					ChatDetailActivity.startChat(mActivity,
							Conversation.ConversationType.PRIVATE, Receive_user_id + "");
					finish();
				}
				else if (sendType == SEND_ROSE_GROUP)
				{
					ChatDetailActivity.startChat(mActivity, ChatUtil
							.getConversationTypeToIntValue(Conversation.ConversationType.GROUP), group_Id
							+ "", "群组聊天");
					finish();
				}
			}
		});

		// Both fields share one watcher type, so editing either the count or the number of shares
		// recomputes the preview total.
		etRoseNum.addTextChangedListener(new TextChangeListener());
		etDivide.addTextChangedListener(new TextChangeListener());
		initPackageType();

		hideScanNotiButn();
	}

	/**
	 * Shows the balance-change overlay with the given text, for example "-15", and starts the
	 * animation whose end listener opens the chat.
	 */
	public void startAnim(String text)
	{
		AccountChangeView.setVisibility(View.VISIBLE);
		tvChangeText.setText(text);
		AccountChangeView.startAnimation(mChangeAnim);
	}

	private void setRoseNumText(Long roseTotal)
	{
		if (roseTotal == null)
			roseRemainTv.setText("账户剩余初吻：0个");
		else
			roseRemainTv.setText("账户剩余初吻：" + roseTotal + "个");
	}

	/**
	 * Sends RoseNums of goods id 1 straight to Receive_user_id through requestSendGift. On success
	 * it stores and shows the returned rose total. On a failure result it shows the server's error
	 * and the not-enough-roses dialog.
	 */
	private void getData()
	{
		mDialog.show();
		Long user_id = user.getM_id();
		SendGiftsEnyity requestSendGifts = new SendGiftsEnyity();
		requestSendGifts.setGiving_user_id(user_id);
		requestSendGifts.setReceive_user_id(Receive_user_id);
		requestSendGifts.setGoods_id(1);
		requestSendGifts.setGoods_num(RoseNums);
		IConnResult resultProcessor = new IConnResult() {
			public void commonConectResult(String result, int connectionType,
					Object requestObject)
			{
				mDialog.dismiss();
				System.out.println(result);
				try
				{
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity))
					{
						String barData = NetResultDataEntity
								.getDatas(resultEntity);
						if (barData != null)
						{
							User users = JSONObject.parseObject(barData,
									User.class);
							user.setRose_total(users.getRose_total());
							User.save2Sp(mActivity, user);
							setRoseNumText(users.getRose_total());
							ToastUtil.showShort(mActivity, "已送出" + RoseNums
									+ "朵玫瑰！");
						}

					}
					else
					{
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						ToastUtil.showShort(mActivity, errorMsg);
						showRoseNotreach();
					}
				}
				catch (Exception e)
				{
					ToastUtil.showShort(mActivity, R.string.query_failed);
				}

			}
		};
		NetRequests.requestSendGift(mActivity, requestSendGifts,
				resultProcessor);
	}

	/**
	 * This single list is reused by clearing it before each private send, so it always carries
	 * just the one receiver id.
	 */
	List<String> m_ids = new ArrayList<String>();

	/**
	 * Group mode first validates the number of shares. Both modes then enforce the cover minimum,
	 * fill in the package fields by mode and target, attach the location if known, and post the
	 * request asynchronously.
	 */
	public void sendRose()
	{
		if (sendType == SEND_ROSE_GROUP)
		{
			String divide = etDivide.getText().toString().trim();
			if (TextUtils.isEmpty(divide))
			{
				showToast("请输入份数");
				return;

			}
			else
			{
				try
				{
					RoseDivide = Integer.parseInt(divide);
				}
				catch (NumberFormatException e)
				{
					showToast("请输入份数");
					return;
				}
				// In mode 1, RoseNums is the total to split, so there cannot be more shares than
				// roses. For example, 10 roses into 12 shares is rejected, while 12 into 12
				// passes.
				if (thisPackageType == 1 && RoseDivide > RoseNums)
				{
					showToast("每份不少于1个");
					return;
				}
			}
		}
		if (isCoverGril && RoseNums < 9)
		{
			showToast("不能少于9个");
		}
		else
		{
			mDialog.show();
			Long creator_m_id = user.getM_id();
			GiftPackageEntity requestEntity = new GiftPackageEntity();
			requestEntity.setCreator_m_id(creator_m_id);
			requestEntity.setOrder_no(null);
			requestEntity.setGoods_id(1);
			if (sendType == SEND_ROSE_GROUP)
			{
				// In mode 1, the typed count is the whole quantity, split into RoseDivide shares.
				// In mode 2, the typed count is per share, so 5 roses and 3 shares give a quantity
				// of 15.
				if (thisPackageType == 1)
				{
					requestEntity.setPackage_type(GiftPackageEntity.TYPE_GIFT_MUCH);
					requestEntity.setPackage_divide_number(RoseDivide);
					requestEntity.setQuantity(RoseNums);
				}
				else
				{
					requestEntity.setPackage_type(GiftPackageEntity.TYPE_GIFT_AVERAGE);
					requestEntity.setPackage_divide_number(RoseDivide);
					requestEntity.setQuantity(RoseNums * RoseDivide);
				}
			}
			else
			{
				// A private packet always has exactly one share holding the whole count.
				requestEntity.setPackage_type(GiftPackageEntity.TYPE_GIFT_PRIVATE);
				requestEntity.setPackage_divide_number(1);
				requestEntity.setQuantity(RoseNums);
			}

			// The target carries either the group id or the single receiver id, depending on the
			// mode.
			GiftGroup giftGroup = new GiftGroup();
			if (sendType == SEND_ROSE_GROUP)
			{
				giftGroup.setGroup_id(group_Id);
			}
			else
			{
				m_ids.clear();
				m_ids.add(String.valueOf(Receive_user_id));
				giftGroup.setM_ids(m_ids);
			}
			requestEntity.setTarget(giftGroup);

			// Coordinates are sent only when Appdatas.location is set. Otherwise the location
			// fields of the request are left unset.
			if (Appdatas.location != null)
			{
				double lat = Appdatas.location.getLatitude();
				double lon = Appdatas.location.getLongitude();
				requestEntity.setCreate_lat(lat);
				requestEntity.setCreate_lon(lon);
				System.out.println("lat" + lat + "-lon--" + lon);

			}
			IConnResult resultProcessor = new IConnResult() {

				public void commonConectResult(String result, int connectionType, Object requestObject)
				{
					// The quantity shown and messaged later comes from the entity the request
					// echoes back. In mode 2 that is the multiplied total, not the per-share count
					// that was typed.
					GiftPackageEntity requestDataEntity = (GiftPackageEntity) requestObject;
					// The dialog is checked before dismissing, because this callback may arrive
					// after the dialog has already closed.
					if (mDialog != null && mDialog.isShowing())
					{
						mDialog.dismiss();
					}
					System.out.println(result);

					try
					{
						NetResultDataEntity dataEntity = NetResultDataEntity.parseDataResultEntity(result);
						if (NetResultDataEntity.isSuccess(dataEntity))
						{
							System.out.println("请求成功");
							SendRoseGroupResult groupResult = NetResultDataEntity.parseResultObject(dataEntity, SendRoseGroupResult.class);
							User users = groupResult.getMembers();
							Long packageId = groupResult.getPackageId();
							user.setRose_total(users.getRose_total());
							User.save2Sp(mActivity, user);
							setRoseNumText(users.getRose_total());

							long targetId;
							if (sendType == SEND_ROSE_GROUP)
							{
								targetId = group_Id;
							}
							else
							{
								targetId = Receive_user_id;
							}
							// The chat message tells the target conversation which packageId to
							// open and how many roses it holds. Only after that does the animation
							// start that leads into the chat.
							MessageContext.getInstance().sendRoseMessage(targetId + "", packageId, requestDataEntity.getQuantity(), sendType);
							startAnim("-" + requestDataEntity.getQuantity());
						}
						else
						{
							String errorMsg = NetResultDataEntity.getErrorMsg(dataEntity);
							int errorCode = NetResultDataEntity.getErrorCode(dataEntity);
							System.out.println(errorMsg);
							// Error code -1 is treated as a balance shortfall. The not-enough
							// dialog is shown, and errorMsg is parsed as the new rose total, so a
							// message that is not numeric lands in the catch and shows the generic
							// failure toast.
							if (errorCode == -1)
							{
								showRoseNotreach();
								user.setRose_total(Long.parseLong(errorMsg));
								if (user != null)
								{
									User.save2Sp(mActivity, user);
								}

							}
						}
					}
					catch (Exception e)
					{
						ToastUtil.showShort(mActivity, "赠送失败");
					}
				}
			};
			NetRequests.requestGiftPackageCreate(mActivity, requestEntity, resultProcessor);
		}

	}

	/**
	 * This holder keeps the API-11 call in its own class, so it is only reached after the SDK
	 * check in showFlakeView passes.
	 */
	private static final class combHelper
	{
		/**
		 * 将雪花渲染层的硬件渲染关闭
		 * 
		 * @param acivity
		 */
		@TargetApi(11)
		static void setup(SendRoseAcivity acivity)
		{
			acivity.flakeView.setLayerType(View.LAYER_TYPE_NONE, null);
		}
	}

	FlakeView flakeView;
	@InjectView(R.id.send_rose_flake)
	RelativeLayout flakeLayout;

	/**
	 * 显示飞花动画
	 */
	private void showFlakeView()
	{
		// The FlakeView is created and added to flakeLayout only on the first call. Later calls
		// just resume the existing view.
		if (flakeView == null)
		{
			flakeView = new FlakeView(mActivity, true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				combHelper.setup(this);
			}
			flakeLayout.addView(flakeView);
		}
		else
		{
			flakeView.resume();
		}
	}

	protected DisplayImageOptions options;

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		// Toggles between package modes 1 and 2, then refreshes both the labels and the total
		// preview so they match the new mode.
		case R.id.btn_package_type_change:
			if (thisPackageType == 1)
			{
				thisPackageType = 2;
			}
			else
			{
				thisPackageType = 1;
			}
			initPackageType();
			initAmount();
			break;
		case R.id.rose_send_butn:
			// The count is parsed here, before the login and self checks, so sendRose always sees
			// the value currently typed. Empty or non-numeric input stops the send with a toast.
			String rosenum = etRoseNum.getText().toString().trim();
			if (rosenum.isEmpty())
			{
				ToastUtil.showShort(mActivity, "请输入初吻数量");
				return;
			}
			else
			{
				try
				{
					RoseNums = Integer.parseInt(rosenum);
				}
				catch (NumberFormatException e)
				{
					ToastUtil.showShort(mActivity, "请输入初吻数量");
					return;
				}
			}
			// isLogin is inherited from BaseActivity. When it is false, a login prompt is shown
			// instead of sending.
			if (!isLogin)
			{
				NoLoginDialog.showNoLoginDialog(mActivity);
				return;
			}
			// In group mode Receive_user_id is 0, so this check passes for any real user id.
			// Sending to yourself is only blocked in private mode.
			if (Receive_user_id != user.getM_id().longValue())
			{
				sendRose();
			}
			else
			{
				ToastUtil.showShort(mActivity, "不能对自己送");
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The user is reloaded as in initView, then the balance text is refreshed. This way a
		// purchase made on another screen shows up when the user returns.
		if (user.getM_id() == null)
		{
			User.getSavedUser(this);
			user = User.getCachedCurrUser();
		}
		UserRoseTotal = user.getRose_total();
		setRoseNumText(UserRoseTotal);
	}

	/**
	 * 群组发红包
	 * 
	 * @param context
	 * @param receive_id
	 */

	public static void startSendRoseGroup(Context context, Long receive_id)
	{
		Intent intent = new Intent(context, SendRoseAcivity.class);
		// The group id is stored under the group key, and the presence of that key is what makes
		// initView pick group mode.
		intent.putExtra(INTENT_SEND_ROSE_GROUP, receive_id);
		intent.putExtra(INTENT_SEND_ROSE_TYPE, SEND_ROSE_GROUP - 2000);
		context.startActivity(intent);
	}

	private static final String INTENT_SEND_ROSE_TYPE = "SendRoseAcivity.INTENT_SEND_ROSE_TYPE";
	private static final String INTENT_SEND_ROSE_GROUP = "SendRoseAcivity.INTENT_SEND_ROSE_GROUP";

	/**
	 * Every time the password field changes, the MD5 of the typed text is compared with the stored
	 * password value. On the first match it sends the roses and closes the password dialog, so no
	 * confirm button is needed.
	 */
	TextWatcher PassWordWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count)
		{
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{

		}

		public void afterTextChanged(Editable s)
		{
			if (s != null && !s.equals(""))
			{
				if (AppUtils.getMd5(s.toString()).equals(user.getPassword()))
				{
					sendRose();
					DialogPassWord.dismiss();
				}
			}
		}
	};

	/**
	 * Builds the password and confirm dialog from the current RoseNums and UserRoseTotal.
	 * UserRoseTotal must be non-null here, because it is unboxed for the comparisons.
	 */
	private void showPassWord()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.alert_password,
				null);
		builder.setView(view);

		View ll_RoseInsuff = view.findViewById(R.id.ll_rose_insufficient);
		// The "insufficient" row appears only when the balance is below the requested count. For
		// example, a balance of 5 with 9 requested shows it.
		ll_RoseInsuff
				.setVisibility(UserRoseTotal.longValue() < RoseNums ? View.VISIBLE
						: View.GONE);
		View btnDismiss = (View) view.findViewById(R.id.rose_group_dismiss);
		TextView tv_Rosenum = (TextView) view.findViewById(R.id.rose_group_num);
		tv_Rosenum.setText(String.valueOf(RoseNums));
		TextView tv_Ramain = (TextView) view
				.findViewById(R.id.rose_group_ramain_num);
		tv_Ramain.setText(String.valueOf(UserRoseTotal));
		EditText et_PassWord = (EditText) view
				.findViewById(R.id.rose_group_password);
		et_PassWord.addTextChangedListener(PassWordWatcher);
		TextView tv_BuyRose = (TextView) view.findViewById(R.id.rose_group_buy);
		
		// With too small a balance, the password field cannot take focus or input, so the watcher
		// can never trigger a send.
		et_PassWord.setFocusable(UserRoseTotal >= RoseNums);
		et_PassWord.setEnabled(UserRoseTotal >= RoseNums);

		builder.create();
		DialogPassWord = builder.show();
		Window window = DialogPassWord.getWindow();
		WindowManager.LayoutParams lps = window.getAttributes();
		lps.alpha = 1.0F;
		window.setAttributes(lps);

		android.view.View.OnClickListener dialogclick = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
				case R.id.rose_group_dismiss:
					DialogPassWord.dismiss();
					break;
				case R.id.rose_group_buy:// 兑换玫瑰
					Intent intent = new Intent();
					intent.setClass(SendRoseAcivity.this, BuyRoseActivity.class);
					startActivity(intent);
					break;
				default:
					break;

				}
				// Every click handled here closes the dialog at the end, including the buy action
				// after it has started the buy screen.
				if (DialogPassWord != null)
					DialogPassWord.dismiss();
			}

		};
		btnDismiss.setOnClickListener(dialogclick);
		tv_BuyRose.setOnClickListener(dialogclick);
	}

	/**
	 * Offers to buy roses or to dismiss. Both the left button and the close control only dismiss
	 * the dialog.
	 */
	private void showRoseNotreach()
	{
		// This local dialog shadows the mDialog field, so these buttons dismiss this dialog and
		// not the loading dialog.
		final Dialog mDialog = new Dialog(this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.alert_rose_notreach, null);
		mDialog.setContentView(view);

		View btnBuyRose = (View) view.findViewById(R.id.dialog_right_butn);
		View btnOnRose = (View) view.findViewById(R.id.dialog_left_butn);
		View btnDismiss = (View) view.findViewById(R.id.dialog_dimss);
		btnBuyRose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mActivity, BuyRoseActivity.class);
				startActivity(intent);
				mDialog.dismiss();
			}
		});
		btnOnRose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
			}
		});
		btnDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
			}
		});
		mDialog.show();

	}

	@InjectView(R.id.ll_send_rose_amount_view)
	View RoseAmountView;
	@InjectView(R.id.btn_package_type_change)
	TextView butnPackageTypeChange;
	@InjectView(R.id.tv_this_package_type)
	TextView tvThisPackageType;
	@InjectView(R.id.send_rose_input_hint)
	TextView tvInputHint;
	@InjectView(R.id.ll_package_type_change_view)
	View PackageTypeView;

	@InjectView(R.id.tv_send_rose_amount)
	TextView tvAmount;

	@InjectView(R.id.send_rose_group_detail_tv)
	TextView tvGroupDetail;
	@InjectView(R.id.send_rose_divide)
	EditText etDivide;
	@InjectView(R.id.send_rose_divide_view)
	View ViewDivide;
	private boolean isPrivateType = false;
	/**
	 * This is the number of shares parsed in sendRose. It is only set in group mode, and in
	 * private mode the request uses 1 in its place.
	 */
	private int RoseDivide;

	/**
	 * Sets the mode label, the switch button text and the input hint so the user knows whether the
	 * typed count is the total (mode 1) or the per-share amount (mode 2).
	 */
	private void initPackageType()
	{
		if (thisPackageType == 1)
		{
			tvThisPackageType.setText("当前为拼手气红包，");
			butnPackageTypeChange.setText("改为普通红包");
			tvInputHint.setText("总初吻数");
		}
		else
		{
			tvThisPackageType.setText("当前为普通红包，");
			butnPackageTypeChange.setText("改为拼手气红包");
			tvInputHint.setText("单个红包初吻数");
		}

	}

	/**
	 * Package mode for group sends: 1 means the typed count is the total to split, and 2 means it
	 * is per share and gets multiplied. The default is 1.
	 */
	int thisPackageType = 1;

	class TextChangeListener implements TextWatcher
	{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count)
		{
			// The preview is recomputed on every edit, before the text settles, using both fields'
			// current contents.
			initAmount();

		}

		@Override
		public void afterTextChanged(Editable s)
		{

		}

	}

	/**
	 * Previews the total that would be charged. Empty or non-numeric input counts as 0, so typing
	 * "abc" shows 0 instead of failing.
	 */
	private void initAmount()
	{
		String roseNum = etRoseNum.getText().toString().trim();
		int number = 0;
		int divide = 0;
		if (!TextUtils.isEmpty(roseNum))
		{
			try
			{
				number = Integer.parseInt(roseNum);
			}
			catch (NumberFormatException e)
			{
				number = 0;
			}
		}
		String divides = etDivide.getText().toString().trim();
		if (!TextUtils.isEmpty(divides))
		{
			try
			{
				divide = Integer.parseInt(divides);
			}
			catch (NumberFormatException e)
			{
				divide = 0;
			}
		}

		// In mode 1 the preview is the typed total. In mode 2 it is the per-share count times the
		// shares, so "5" and "3" show 15, and with no shares typed it shows 0.
		if (thisPackageType == 1)
		{
			tvAmount.setText(String.valueOf(number));
		}
		else
		{
			tvAmount.setText(String.valueOf(number * divide));
		}

	}
}
