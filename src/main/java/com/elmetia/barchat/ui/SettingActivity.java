/*
 * Builds the main settings screen: the version text, three switches, and rows that open other
 * screens or log out. Each time initView runs, which onResume triggers, the switch states are read
 * from the "config" preferences, or from SharedPreferenceUtils for privacy. The receive-messages
 * and keep-history switches update positions 0 and 1 of the cached user's six-character config and
 * send it. The privacy switch only opens the number-lock screen, with a mode value that depends on
 * its new state.
 */
package com.elmetia.barchat.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.app.AppManager;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.SharedPreferenceUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.PullScrollView;
import com.elmetia.barchat.widget.ToggleButton;

/**
 * 功能描述----------------------------设置------------------------------
 */

public class SettingActivity extends BaseActivity implements ToggleButton.OnToggleChanged,
		PullScrollView.OnTurnListener {
	View contentView;
	@InjectView(R.id.setting_pick_up_togglebutn)
	ToggleButton  pickupToggleButn;
	@InjectView(R.id.setting_his_save_togglebutn)
	ToggleButton  hisSaveToggleButn;
	@InjectView(R.id.setting_privacy_togglebutn)
	ToggleButton  privacyToggleButn;
	@InjectView(R.id.setting_scrollview)
	PullScrollView pullScrollView; 
	@InjectView(R.id.setting_head_view)
	View headView; 
	@InjectView(R.id.titlebar_back)
	ImageView iv_back;
	@InjectView(R.id.setting_curr_version_tv)
	TextView versionInfoTv;
	
	@InjectView(R.id.titlebar_title)
	TextView  tv_title;
	
	private SharedPreferences sp;
	private String[] configs;
	

	@Override
	public void setView() {  
		contentView = LayoutInflater.from(this).inflate(R.layout.activity_setting,
				null);
		setContentView(contentView);
		// Injection must follow setContentView, because every field is found by id in the content
		// layout.
		ButterKnife.inject(this);
	}
	
	/**
	 * Rebuilding the view state on each resume makes the switches reflect preference changes made
	 * while this screen was hidden, for example after returning from the number lock.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initView();
	}

	@OnClick(R.id.titlebar_back)
	void backTop() {
		finish();
	}
	@Override
	public void initView() {
		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText("设置");
		//设置版本号
		versionInfoTv.setText(getString(R.string.version)+SysUtil.getCurrentVersionName(this));
		
		sp = getSharedPreferences("config", MODE_MULTI_PROCESS);

		// Privacy is read through SharedPreferenceUtils under its own key rather than from sp; a
		// missing value means off.
		final Boolean is_privacy = (Boolean)SharedPreferenceUtils.get(mActivity, "setting_privacy", false);
		 

		
		
		// pick_up and his_save default to on when absent.
		if (sp.getBoolean("pick_up", true)) {
			pickupToggleButn.setChecked(true);
		} else {
			pickupToggleButn.setChecked(false);
		}
		if (sp.getBoolean("his_save", true)) {
			hisSaveToggleButn.setChecked(true);
		} else {
			hisSaveToggleButn.setChecked(false);
		}
		
		if (is_privacy) {
			privacyToggleButn.setChecked(true);
		} else {
			privacyToggleButn.setChecked(false);
		}
		
		
		
		// pullScrollView gets headView as its header on each initView, and this activity is its
		// turn listener.
		pullScrollView.setHeader(headView);
		pullScrollView.setOnTurnListener(this);
		
		
		hideScanNotiButn();

	}

	@Override
	public void setListener() {

		pickupToggleButn.setOnToggleChanged(this);
		hisSaveToggleButn.setOnToggleChanged(this);
		privacyToggleButn.setOnToggleChanged(this);
		

	}

	/**
	 * Dispatches by view id: switch rows flip their switch, other rows open screens, check for
	 * updates or log out, and unknown ids are ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		// 接收新消息
		case R.id.setting_pick_up_setting_view:
			pickupToggleButn.toggle();
			break;
		// 新消息通知
		case R.id.setting_layout_infoAlert:
			UIHelper.showNewMsgSet(this);
			break;
		// 聊天记录保存
		case R.id.setting_his_save_setting_view:
			hisSaveToggleButn.toggle();
			break;
		// 隐私设置
		case R.id.setting_layout_privacy:
			privacyToggleButn.toggle();
			break;

		// 反馈中心
		case R.id.setting_layout_report:
			UIHelper.showFeedBack(this);
			break;
		case R.id.setting_check_update:
			//检查软件更新
			MaibowUpdateAgent.manuallyCheckUpdate(mActivity);
			break;
		// 关于我们
		case R.id.setting_layout_aboutUs:
			Intent intent = new Intent(mActivity, AboutusActivity.class);
			startActivity(intent);
			break;

		case R.id.setting_layout_pwd_modify:
			UIHelper.showChangePwd(v.getContext());
			break;

		// 退出登录
		case R.id.setting_btn_logout:
			AppManager.loginOut(this);
			break;
		default:
			break;
		}
	}

	LoadingDialog mDialog;
	/**
	 * Remembers the switch from the latest toggle so the reply callback knows which one to revert;
	 * only the pick-up and history switches ever lead to a request.
	 */
	private ToggleButton pendingToggle;
	@Override
	public void onToggle(ToggleButton toggleButton, boolean on) {
		SharedPreferences.Editor edit = sp.edit();
		pendingToggle = toggleButton;
		
		 User user = User.getCachedCurrUser();
		 // Unlike on the new-message screen, the base here is always the cached user's config,
		 // which changes only after a successful reply; empty, wrong-length or non-0/1 strings
		 // fall back to "111111".
		 String config = user.getConfig();
		 if(TextUtils.isEmpty(config)||config.length()!="111111".length()){
		  config = "111111";
		 }
		 for(int i=0;i<config.length();i++){
		  char charat = config.charAt(i);
		  String valueOf = String.valueOf(charat);
		  if(!(valueOf.equals("1")||valueOf.equals("0"))){
		   config="111111";
		   break;
		  }
		 }
		
		 configs = new String[config.length()];
		  for(int i=0;i<config.length();i++){
		   char charat = config.charAt(i);
		   String valueOf = String.valueOf(charat);
		   configs[i] = valueOf;
		  }
		 
		  String Myconfig = "";
		 
		// For example, with a cached "111111" and pick-up turned off, configs[0] becomes "0" and
		// "011111" is sent.
		switch (toggleButton.getId()) {
		// 是否接收新消息
		case R.id.setting_pick_up_togglebutn:
			if (on) {
				edit.putBoolean("pick_up", true);
				configs[0]="1";  
				for(int i=0;i<configs.length;i++){
					Myconfig += configs[i];
				}
				//设置接收聊天信息
				SettingInfo(Myconfig);
			} else {
				edit.putBoolean("pick_up", false); 
				configs[0]="0";
				for(int i=0;i<configs.length;i++){
					Myconfig += configs[i];
				}
				SettingInfo(Myconfig); 
			} 
			break;
		// 是否保存同聊天记录
		case R.id.setting_his_save_togglebutn:
			if (on) {
				edit.putBoolean("his_save", true); 
				configs[1]="1";
				for(int i=0;i<configs.length;i++){
					Myconfig += configs[i];
				}
				SettingInfo(Myconfig);
			} else {
				edit.putBoolean("his_save", false);
				configs[1]="0";
				for(int i=0;i<configs.length;i++){
					Myconfig += configs[i];
				}
				SettingInfo(Myconfig);
			}   
			break;
		// 隐私设置：开启或关闭数字锁
		case R.id.setting_privacy_togglebutn:
			if (on) {
				
				// This branch writes no preference and sends no config; the mode argument given to
				// the number-lock screen depends only on the new state.
				NumBerLockActivity.showNumberLock(this, 2);
			} else {
				
				NumBerLockActivity.showNumberLock(this, 4);
			}   
			break;
			
		}
		// pick_up and his_save are committed locally before the request; a failed request restores the previous value.
		edit.commit();
	}

	/**
	 * Required by PullScrollView.OnTurnListener; no action is taken.
	 */
	@Override
	public void onTurn() {
	}
	
	private void SettingInfo(final String Myconfig) {
		if (mDialog == null) {
			mDialog = new LoadingDialog(this);
			// Not cancelable, so the screen stays blocked until the reply dismisses the dialog.
			mDialog.setCancelable(false);
		}
		mDialog.show();

		// The request names the user by mobile when one is present, otherwise by m_id, and adds
		// the new config.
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
				if (mDialog != null)
					mDialog.dismiss();
				

				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				
				System.out.println(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {// 成功

					// The config is written into the cached user and saved, so the next toggle
					// starts from it.
					User u= User.getCachedCurrUser();
					u.setConfig(Myconfig);
					User.save2Sp(mActivity, User.getCachedCurrUser());
					 
					System.out.println(u.getConfig());
				} else {
					// Any switch other than pick-up maps to slot 1, and previous is the opposite
					// of the bit that was sent. If "011111" was sent for pick-up off, charAt(0) is
					// '0', so previous is true and both pick_up and the switch go back to on.
					int index = pendingToggle == pickupToggleButn ? 0 : 1;
					boolean previous = Myconfig.charAt(index) != '1';
					sp.edit().putBoolean(index == 0 ? "pick_up" : "his_save", previous).commit();
					pendingToggle.setChecked(previous);
					String errorMsg = NetResultDataEntity
							.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, getString(R.string.modify_failed) + " " + errorMsg);
				}

			}
		};
		NetRequests.requestModifyUserInfo(this, user, resultProcessor);
	}
	
	
	
}
