/*
 * Shows a gift-package card for one SysPackageInfo passed in the Intent. Tapping the closed card
 * flips it in 3D and asks the server to claim the package. When the reply arrives, setData writes
 * a received status onto the static currMsg, both on the stored message and on the matching
 * history command rows. It then opens RosePackageActivity with the parsed result and closes this
 * screen. On a successful claim the reply handler also sends a command message back to currMsg's
 * conversation and refreshes the cached current user. initView depends on packageInfo having been
 * set by setView.
 */
package com.elmetia.barchat.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.animation.RotateAnimation;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.PackageDetailEntity;
import com.elmetia.barchat.entity.RobRoseEntity;
import com.elmetia.barchat.entity.RobRoseResponse;
import com.elmetia.barchat.entity.SysPackageInfo;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GetPackageEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.entity.HisCommandMesageData;
import com.elmetia.barchat.message.entity.MessageComandResultEntity;
import com.elmetia.barchat.message.entity.MessageCommandDataEntity;
import com.elmetia.barchat.message.util.ChatMessageSendUtil;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandNotificationMessage;

public class RobRoseActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static slot shared between showRobRose and the running instance. It supplies the message
	 * whose status is updated and the conversation the reply is sent to. It is cleared in
	 * onDestroy.
	 */
	public static Message currMsg = null;
	Context context;
	/**
	 * Intent extra key under which showRobRose stores the serializable SysPackageInfo and setView
	 * reads it back.
	 */
	public static final String PACKAGE_PID = "RobRoseActivity.packageid";
	@InjectView(R.id.rob_rose_layout1)
	RelativeLayout rl_RobRose1;
	@InjectView(R.id.tv_rob_rose_state)
	TextView tv_RobState;
	@InjectView(R.id.iv_rob_group_dismiss)
	ImageView iv_RobDismiss;
	@InjectView(R.id.tv_rob_invalid_time)
	TextView tv_InvalidTime;
	@InjectView(R.id.rob_rose_layout2)
	RelativeLayout rl_RobRose2;
	@InjectView(R.id.viewgroup_container)
	ViewGroup mContainer;
	@InjectView(R.id.tv_rob_check_other)
	TextView tv_CheckOther;
	@InjectView(R.id.tv_rob_user_nkname)
	TextView tv_UserName;
	@InjectView(R.id.iv_rob_user_head)
	ImageView iv_HeadImg;
	@InjectView(R.id.tv_rob_blessing)
	TextView tv_Blessing;

	/**
	 * Copied from packageInfo in setView. requestGetPackage sends nothing while it is null.
	 */
	Long p_id;
	private DisplayImageOptions options;
	private LoadingDialog mDialog;
	/**
	 * Filled from the claim response. startRosePack does nothing while it is still null.
	 */
	private RobRoseEntity roseResult;

	/**
	 * A null message leaves the previous currMsg in place rather than clearing it. The zoom-in
	 * transition is applied to the calling activity right after the start.
	 */
	public static void showRobRose(Activity context, SysPackageInfo info, Message message) {
		if (message != null) {
			currMsg = message;
		}
		Intent intent = new Intent();
		intent.setClass(context, RobRoseActivity.class);
		intent.putExtra(PACKAGE_PID, info);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.zoom_enter, R.anim.base_slide_remain);
	}

	/**
	 * Resets the static message so a later launch without a message does not act on this one.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		currMsg =null;
	}
	@Override
	public void setView() {
		setContentView(R.layout.activity_rob_rose);
		ButterKnife.inject(this);
		context = getApplicationContext();
		mDialog = new LoadingDialog(this);
		packageInfo = (SysPackageInfo) getIntent().getSerializableExtra(PACKAGE_PID);
		if (packageInfo == null) {
			ToastUtil.showShort(context, "红包不存在");
			finishOnZoom();
		} else {
			p_id = packageInfo.getP_id();
			options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ico_head_default_male)
			.showImageForEmptyUri(R.drawable.ico_head_default_male).showImageOnFail(R.drawable.ico_head_default_male)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new CircleBitmapDisplayer()).build();
		}
	}

	/**
	 * Both outcomes open the result screen; they differ only in the status code, 6 on success and
	 * 8 otherwise. The code is saved on the message and copied into the receivedStatus column of
	 * every HisCommandMesageData row matching the message id and command name. A null command name
	 * passes through StringUtils.doNullStr before it is used in the query.
	 */
	public void setData(Boolean isHbSucces,Boolean isFirstTime) {
		Message.ReceivedStatus receivedStatus = null;
		int msgState = 0;
		if (isHbSucces) {
			startRosePack();
			msgState = 6;
		} else {
			startRosePack();
			msgState = 8;
		}
		// 更新当前消息的领取状态
		if (currMsg != null) {
			receivedStatus = new Message.ReceivedStatus(msgState);
			currMsg.setReceivedStatus(receivedStatus);
			ChatMessageSendUtil.savedMsgReceiveState(currMsg.getMessageId(), receivedStatus, "抢红包消息状态修改");
			// 同步更新历史命令消息的领取状态
			if (currMsg.getContent() instanceof CommandNotificationMessage) {
				MessageContent content = currMsg.getContent();
				CommandNotificationMessage commandMsg = (CommandNotificationMessage) content;
				String cmdName = StringUtils.doNullStr(commandMsg.getName());
				ContentValues updateValues = new ContentValues();
				updateValues.put("receivedStatus", msgState);
				HisCommandMesageData.updateAll(HisCommandMesageData.class, updateValues,
						"messageId = ? and commandName = ?", currMsg.getMessageId() + "", cmdName);
			}
		}
	}


	/**
	 * Does nothing until roseResult is set. isPrivate is only ever set to true here, never reset,
	 * and it tells the next screen whether currMsg came from a private conversation. The
	 * needShowAnim flag is set before the result is handed to RosePackageActivity, and then this
	 * screen closes.
	 */
	private void startRosePack() {
		// 开启另一个界面
		if(roseResult!=null){
			if(currMsg!=null){
				Conversation.ConversationType conType = currMsg.getConversationType();
				if (conType == Conversation.ConversationType.PRIVATE) {
					isPrivate = true;
				}
			}
			roseResult.setNeedShowAnim(true);
			RosePackageActivity.showRosePackage(context,roseResult,isPrivate);
			finishOnZoom();
		}
	}
	// 礼品包
	SysPackageInfo packageInfo = null;
	boolean isPrivate = false;

	@Override
	public void initView() {
		needTint = false;
		// Keeps the container's drawing cache during animations, which the two-stage flip below
		// runs on.
		mContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
		String head_icon = packageInfo.getHead_icon();
		packageInfo.getInvalide_time();
		packageInfo.getCreator_m_id();
		String username = packageInfo.getCreator_username();
		tv_UserName.setText(username);
		tv_InvalidTime.setText("截止日期：" + TimeUtils.convert_before(packageInfo.getInvalide_time()));
		if (!TextUtils.isEmpty(head_icon)) {
			ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app/", head_icon), iv_HeadImg, options);
		} else {
			iv_HeadImg.setImageResource(R.drawable.ico_head_default_male);
		}
	}

	@Override
	public void setListener() {
		tv_CheckOther.setOnClickListener(this);
		iv_RobDismiss.setOnClickListener(this);
		rl_RobRose1.setOnClickListener(this);
		rl_RobRose2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_rob_group_dismiss:
			finishOnZoom();
			break;
		case R.id.rob_rose_layout1:
			if (p_id != -1) {
				applyRotation(0, 0, 90);
				requestGetPackage();
			}
			break;
		case R.id.tv_rob_check_other:
		case R.id.rob_rose_layout2:
			requestGetPackage();
			break;
		}
	}

	/**
	 * The loading dialog is shown before the checks and is dismissed in the callback. The request
	 * is only sent when both the current user id and p_id are non-null, and it always asks for the
	 * list info.
	 */
	public void requestGetPackage() {
		mDialog.showDialog("正在拼命抢");
		GetPackageEntity requestEntity = new GetPackageEntity();
		Long m_id = User.getCachedCurrUser().getM_id();
		if (m_id != null) {
			requestEntity.setM_id(m_id);
			if (p_id != null) {
				requestEntity.setP_id(p_id);
				requestEntity.setNeedsListInfo(true);
				IConnResult resultProcessor = new IConnResult() {
					@Override
					public void commonConectResult(String result, int connectionType, Object requestObject) {
						mDialog.dismiss();
						System.out.println(result);
						try {
							NetResultDataEntity dataEntity = NetResultDataEntity.parseDataResultEntity(result);
							if (NetResultDataEntity.isSuccess(dataEntity)) {
								String datas = NetResultDataEntity.getDatas(dataEntity);
								if (datas != null) {
									System.out.println("请求成功");
									roseResult = JSONObject.parseObject(datas, RobRoseEntity.class);
									RobRoseResponse response = roseResult.getResponse();
									response.getMyReceiveInfo();
									PackageDetailEntity packageDetail = response.getPackageDetail();
									response.getAllReceiveInfo();
									boolean FirstTime = response.FirstTime();
									boolean isHbSucces = response.isHbSucces();
									// Runs before the command message is built, so the status is
									// stored and the next screen opened even if sending fails
									// later. The rest of this callback still runs after the
									// activity has asked to finish.
									setData(isHbSucces,FirstTime);
									if (isHbSucces) {
										long creator_m_id = packageDetail.getCreator_m_id();
										User mUser = User.getCachedCurrUser();
										//抢到红包后发送消息
										MessageComandResultEntity cmdEntity = new MessageComandResultEntity();
										MessageCommandDataEntity cmdDataEntity = new MessageCommandDataEntity();
										// Command fields are filled with show 1, an empty action
										// and type "2", then serialized with fastjson as the
										// message body.
										cmdEntity.setCommand_show(1l);
										cmdEntity.setCommand_action("");
										cmdEntity.setCommand_type("2");
										cmdDataEntity.setReceiver_m_id(mUser.getM_id());
										cmdDataEntity.setReceiver_username(User.getUserName(mUser));
										cmdDataEntity.setCreator_m_id(creator_m_id);
										cmdDataEntity.setCreator_username(packageDetail.getUsername());
										cmdDataEntity.setP_id(packageDetail.getP_id());
										// Both quantity fields take the same value from the
										// package detail, narrowed to int.
										cmdDataEntity.setPackage_quantity(packageDetail.getQuantity().intValue());
										cmdDataEntity.setQuantity(packageDetail.getQuantity().intValue());
										cmdEntity.setContent(cmdDataEntity);
										String msgString = JSONObject.toJSONString(cmdEntity);
										// The reply goes to the same conversation and target as
										// the message that opened this screen.
										Conversation.ConversationType conType = currMsg.getConversationType();
										String targetId = currMsg.getTargetId();
										MessageContext.getInstance().sendPackageReceivedMessage(targetId, conType, msgString);
									}
									updateCurrUserInfo();
								}
							} else {
								String errorMsg = NetResultDataEntity.getErrorMsg(dataEntity);
								System.out.println(errorMsg);
							}
						} catch (Exception e) {
							ToastUtil.showShort(context, R.string.query_failed);
							e.printStackTrace();
						}
					}
				};
				NetRequests.requestGetGiftPackage(context, requestEntity, resultProcessor);
			}
		}
	}

	/**
	 * Reloads the current user from the server so the cached copy reflects the claim. On success
	 * it replaces the in-memory user and persists it. Any failure is only logged.
	 */
	private void updateCurrUserInfo() {
		if (context == null) {
			return;
		}
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				LogUtil.i(result);
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					User userInfo = NetResultDataEntity.parseResultObject(resultEntity, User.class);
					if (userInfo == null) {
						LogUtil.i("查询用户信息失败 userInfo == null");
					} else {
						User.setUser(userInfo);
						User.save2Sp(RobRoseActivity.this.getApplicationContext(), userInfo);
					}
				} else {
					String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
					System.out.println("查询用户信息失败" + errorMsg);
				}
			}

		};
		NetRequests.requestUserInfo(context, null, User.getCachedCurrUser().getM_id(), null, resultProcessor);
	}

	/**
	 * First half of the flip: rotates the container from start to end degrees around its center,
	 * with 310 as the depth value. With the onClick values that is 0 to 90 degrees over 500 ms,
	 * accelerating. fillAfter holds the edge-on pose until DisplayNextView starts the second half.
	 */
	private void applyRotation(int position, float start, float end) {
		final float centerX = mContainer.getWidth() / 2.0f;
		final float centerY = mContainer.getHeight() / 2.0f;
		RotateAnimation rotation = new RotateAnimation(start, end, centerX, centerY, 310.0f, true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(position));
		mContainer.startAnimation(rotation);
	}

	/**
	 * When the first half ends, it posts the swap to the container's queue instead of running it
	 * inside the listener, and reveals the state text.
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
		private final int mPosition;

		private DisplayNextView(int position) {
			mPosition = position;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			mContainer.post(new SwapViews(mPosition));
			tv_RobState.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	private final class SwapViews implements Runnable {
		private final int mPosition;

		public SwapViews(int position) {
			mPosition = position;
		}

		@Override
		public void run() {
			final float centerX = mContainer.getWidth() / 2.0f;
			final float centerY = mContainer.getHeight() / 2.0f;
			RotateAnimation rotation;
			if (mPosition > -1) {
				rl_RobRose1.setVisibility(View.GONE);
				rl_RobRose2.setVisibility(View.VISIBLE);
				rotation = new RotateAnimation(90, 180, centerX, centerY, 310.0f, false);
			} else {
				rl_RobRose2.setVisibility(View.GONE);
				rl_RobRose1.setVisibility(View.VISIBLE);
				rotation = new RotateAnimation(90, 0, centerX, centerY, 310.0f, false);
			}
			rotation.setDuration(500);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());
			mContainer.startAnimation(rotation);
		}
	}
}
