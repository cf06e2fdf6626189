/*
 * Shows the new-message notification settings as four switches and seeds them from the shared
 * "config" preferences. Each switch change writes its preference, a static flag in Constant, and
 * one position of the user's six-character 0/1 config string, then sends that string to the
 * server. Positions 2 to 5 belong to notify, hide push content, sound and vibrate, and positions 0
 * and 1 pass through unchanged. A successful reply copies the string into the cached user and
 * saves it.
 */
package com.elmetia.barchat.ui;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.ToggleButton;

/**
 * 功能描述----------------------------新消息通知------------------------------
 */
public class SetNewMsgActivity extends BaseActivity implements ToggleButton.OnToggleChanged {

	private ImageView iv_back;

	private TextView tv_title;

	private ToggleButton setNewMsgNotify;

	private ToggleButton setHidePushContent;
	
	private ToggleButton setPlaySound;
	private ToggleButton setVibrate;
	private View notyMethodView;
	
	private SharedPreferences sp;
	
	private User user;
	/**
	 * Per-character split of the working config, rebuilt on every toggle; after validation each
	 * slot holds "0" or "1".
	 */
	private String[] configs;
	/**
	 * Null until the first request from this screen; after that it holds the last string sent,
	 * whether or not the server accepted it.
	 */
	private String pendingConfig;
	@Override
	public void setView() {
		setContentView(R.layout.activity_set_newmsg);
	}

	@Override
	public void initView() {
		// MODE_MULTI_PROCESS makes getSharedPreferences reload the file, so values written by
		// another process are seen; SettingActivity opens the same "config" name.
		sp = getSharedPreferences("config", MODE_MULTI_PROCESS);
		iv_back = (ImageView) findViewById(R.id.titlebar_back);
		tv_title = (TextView) findViewById(R.id.titlebar_title);
		setNewMsgNotify = (ToggleButton) findViewById(R.id.set_new_msg_notify);
		setHidePushContent = (ToggleButton) findViewById(R.id.set_hide_push_content);
		setPlaySound = (ToggleButton) findViewById(R.id.set_new_msg_play_sound);
		setVibrate = (ToggleButton) findViewById(R.id.set_new_msg_vibrate);
		notyMethodView = findViewById(R.id.menu_item_noti_method_view);

		tv_title.setText(R.string.message_notify);
		iv_back.setVisibility(View.VISIBLE);
		// Must run after the findViewById calls above, because it calls setChecked and
		// setVisibility on those views.
		initData();

		System.out.println("User.getUser().getConfig()="
				+ User.getCachedCurrUser().getConfig());
		// Used as the base config only for the first toggle; later toggles start from
		// pendingConfig.
		user = User.getCachedCurrUser();

	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setHidePushContent.setOnToggleChanged(this);
		setNewMsgNotify.setOnToggleChanged(this);
		setPlaySound.setOnToggleChanged(this);
		setVibrate.setOnToggleChanged(this);
	}

	/**
	 * Missing keys default to on, except isHideMsg, which defaults to off; the notification-method
	 * block is shown only while notify is on.
	 */
	private void initData() {
		// 消息内容隐藏与显示
		if (sp.getBoolean("isHideMsg", false)) {
			setHidePushContent.setChecked(true);
		} else {
			setHidePushContent.setChecked(false);
		}

		// 新消息通知
		if (sp.getBoolean("isNotify", true)) {
			setNewMsgNotify.setChecked(true);
			notyMethodView.setVisibility(View.VISIBLE);
		} else {
			setNewMsgNotify.setChecked(false);
			notyMethodView.setVisibility(View.GONE);
		}
		
		// 方式状态
		if (sp.getBoolean("isSound", true)) {
			setPlaySound.setChecked(true);
		} else {
			setPlaySound.setChecked(false);
		}
		
		if (sp.getBoolean("isVibrate", true)) {
			setVibrate.setChecked(true);
		} else {
			setVibrate.setChecked(false);
		}
	}

	/**
	 * Created lazily by saveSttingInfo and reused for every request.
	 */
	LoadingDialog mDialog;
	/**
	 * Rebuilds the six-character config on every toggle, starting from the last config sent from
	 * this screen, or from the cached user before any has been sent.
	 */
	@Override
	public void onToggle(ToggleButton toggleButton, boolean isChecked) {
		SharedPreferences.Editor edit = sp.edit();
		 
		 String config = pendingConfig != null ? pendingConfig : user.getConfig();
		 // An empty config, or one that is not exactly six characters long, is replaced by all
		 // ones; for example "1011" becomes "111111".
		 if(TextUtils.isEmpty(config)||config.length()!="111111".length()){
		  config = "111111";
		 }
		 for(int i=0;i<config.length();i++){
		  char charat = config.charAt(i);
		  String valueOf = String.valueOf(charat);
		  // Any character other than 0 or 1 also resets the whole string, so "11a101" becomes
		  // "111111" and its valid bits are dropped.
		  if(!(valueOf.equals("1")||valueOf.equals("0"))){
		   config="111111";
		   break;
		  }
		 }
		
		 // One single-character string per position, so each case below overwrites one slot and
		 // then joins the slots back together.
		 configs = new String[config.length()];
		  for(int i=0;i<config.length();i++){
		   char charat = config.charAt(i);
		   String valueOf = String.valueOf(charat);
		   configs[i] = valueOf;
		  }
		  String Myconfig="";
		 // Each case sets its preference, the matching Constant flag and one slot, then joins and
		 // sends; for example, base "111111" with vibrate turned off gives configs[5]="0" and
		 // sends "111110".
		 switch (toggleButton.getId()) {
		case R.id.set_new_msg_notify:
			// 设置
			setHidePushContent.setEnabled(isChecked);
			setPlaySound.setEnabled(isChecked);
			setVibrate.setEnabled(isChecked);
			edit.putBoolean("isNotify", isChecked);
			Constant.isNotify = isChecked;
			
			configs[2] = isChecked==true ? "1":"0";
			
			for(int i=0;i<configs.length;i++){
				Myconfig+=configs[i];
			}
			saveSttingInfo(Myconfig);
			
			// 方式
			showNotyContentAnim(isChecked);
			
			break;
		// 隐藏推送内容
		case R.id.set_hide_push_content:
			edit.putBoolean("isHideMsg", isChecked);
			Constant.isHideMsg = isChecked;
			
			configs[3] = isChecked==true ? "1":"0";
			
			for(int i=0;i<configs.length;i++){
				Myconfig+=configs[i];
			}
			saveSttingInfo(Myconfig);
			 
			break;
		
		// 声音
		case R.id.set_new_msg_play_sound:
			edit.putBoolean("isSound", isChecked);
			Constant.isSound = isChecked;
			
			configs[4] = isChecked==true ? "1":"0";
			
			for(int i=0;i<configs.length;i++){
				Myconfig+=configs[i];
			}
			saveSttingInfo(Myconfig);
			
			break;
		// 震动
		case R.id.set_new_msg_vibrate:
			edit.putBoolean("isVibrate", isChecked);
			Constant.isVibrate = isChecked;
			configs[5] = isChecked==true ? "1":"0";
			
			for(int i=0;i<configs.length;i++){
				Myconfig+=configs[i];
			}
			saveSttingInfo(Myconfig);
			break;
		}
		// The preference edits are committed after the request has been dispatched, whatever the
		// server later replies.
		edit.commit();
	}

	/**
	 * The block is made visible before either animation so the slide-in can be seen; this method
	 * never sets it GONE, so after a slide-out it stays VISIBLE and is only moved by the 300 ms
	 * animation.
	 */
	private void showNotyContentAnim(boolean isChecked) {
		notyMethodView.setVisibility(View.VISIBLE);
		if (isChecked){
			 YoYo.with(Techniques.SlideInRight).duration(300)
			.playOn(notyMethodView);
		}else{
			YoYo.with(Techniques.SlideOutLeft).duration(300)
			.playOn(notyMethodView); 
		}
	}
	
	 
	// 保存设置到服务端
		private void saveSttingInfo(final String Myconfig) {
			// Recorded before the request, so the next toggle builds on this string even while the
			// reply is still pending.
			pendingConfig = Myconfig;
			if (mDialog == null) {
				mDialog = new LoadingDialog(this);
				// Cancelable, unlike the dialog in SettingActivity, so the user can dismiss it
				// before the reply arrives.
				mDialog.setCancelable(true);
			}
			mDialog.show();

			// The request body names the user by mobile when one is cached, otherwise by m_id, and
			// carries that key plus the new config.
			final User user = new User();
			User cachedUser = User.getCachedCurrUser();
			String mobile = cachedUser.getMobile();
			Long m_id = cachedUser.getM_id();

			if(!TextUtils.isEmpty(mobile)){
				user.setMobile(mobile);
			}else{
				user.setM_id(m_id);
			}
			user.setConfig(Myconfig);
			IConnResult resultProcessor = new IConnResult() {

				@Override
				public void commonConectResult(String result,
						int connectionType, Object requestObject) {
					// The dialog is dismissed first, whichever way the reply goes.
					if (mDialog != null)
						mDialog.dismiss();
					

					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					
					System.out.println(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {// 成功

						// Only a successful reply writes the new config into the cached user and
						// saves it.
						User u= User.getCachedCurrUser();
						u.setConfig(Myconfig);
						User.save2Sp(mActivity, User.getCachedCurrUser());
						 
						System.out.println(u.getConfig());
					} else {
						// On failure the switches, preferences and pendingConfig keep the new
						// value; only a toast with the server's error text is shown.
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						ToastUtil.showShort(mActivity, getString(R.string.modify_failed) + " " + errorMsg);
					}

				}
			};
			NetRequests.requestModifyUserInfo(this, user, resultProcessor);
		}
		
	  
	/**
	 * Maps a row's id to its switch and calls toggle(), so a tap on the row and a tap on the
	 * switch reach the same switch.
	 */
	public void myClick(View v) {
		switch (v.getId()) {
		// 开启新消息通知
		case R.id.menu_item_set_notify:
			setNewMsgNotify.toggle();
			break;
		// 隐藏消息
		case R.id.menu_item_hide_msg:
			setHidePushContent.toggle();
			break;
		// 声音
		case R.id.menu_play_sound:
			setPlaySound.toggle();
			break;
		// 震动
		case R.id.menu_item_vibrate:
			setVibrate.toggle();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
