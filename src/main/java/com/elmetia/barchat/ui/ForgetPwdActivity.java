/*
 * Lets a user reset a password by phone number. getVeryCode first asks the server whether the
 * number belongs to a user, then posts to phoneLoginHandler, which requests an SMS code, stores it
 * in btnGetCode's tag and runs a 60-second countdown on the button. ForgetPwdLogin compares the
 * typed code with that tag and the typed phone with the one saved in etPhone's tag, checks the new
 * password and sends it through modifyUserPwd. While the activity is resumed, an SMS receiver
 * fills the code field through smsHandler. The two view tags are the shared state between the
 * steps, so a code must be fetched before confirming.
 */
package com.elmetia.barchat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.VeryCodeResultEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageInitor;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.NetworkUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.EyeEdittext;
import com.elmetia.barchat.widget.LoadingDialog;

public class ForgetPwdActivity extends BaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.titlebar_back)
	View iv_back;
	

	@InjectView(R.id.forget_et_newpwd)
	EyeEdittext etNewPwd;

	@InjectView(R.id.btn_forgetpwd_affirm)
	Button btnAffirm;
	
	@InjectView(R.id.forget_et_authCode)
	EditText etAuthCode;
	
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	
	
	@InjectView(R.id.forget_btn_getCode)
	Button btnGetCode;
	
	
	@InjectView(R.id.forget_et_phone)
	EditText etPhone;
	

	/**
	 * Created in initView; it is shown before each network request and dismissed in the callbacks.
	 */
	LoadingDialog mDialog;

	// requestCode
	private final int TYPE_PWD = 1;
	/**
	 * Passed as requestCode to the input checks, where it only chooses which field shakes and
	 * which empty-input tip appears.
	 */
	private final int TYPE_VERYCODE = 2;

	@OnClick(R.id.parent_layout) void HideKey(View v){
		SysUtil.disMissKeyBorad(mActivity, v);
	}
	
	public static void showForgetPwd(Context context){
		Intent intent = new Intent(context, ForgetPwdActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Stores the number in etPhone's tag and clears any earlier code from btnGetCode's tag before
	 * the lookup, so a code fetched for a previous number can no longer be confirmed.
	 */
	@OnClick(R.id.forget_btn_getCode) void getVeryCode(View v){
		String phoneNum = etPhone.getText().toString();
		if (checkPhoneInput(TYPE_VERYCODE, phoneNum)) {
			etPhone.setTag(phoneNum);
			btnGetCode.setTag(null);
			IConnResult resultProcessor = new IConnResult() {
				@Override
				public void commonConectResult(String result,
						int connectionType, Object requestObject) {
					mDialog.dismiss();
					// 请求是否成功
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						// 成功
						String datas = NetResultDataEntity
								.getDatas(resultEntity);
						// An empty data string or an empty JSON array means no user has this
						// number, so no code is requested.
						if (TextUtils.isEmpty(datas) || datas.equals("[]")) {
							ToastUtil.showShort(mActivity,R.string.unregist_phone);
						} else {
							// 手机号已注册，请求验证码
							Message msg = phoneLoginHandler.obtainMessage();
							msg.obj = phoneNum;
							msg.what = 1;
							phoneLoginHandler.sendMessage(msg);
						}
					} else {
						// 失败
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						ToastUtil.showShort(mActivity,
								getString(R.string.login_getverycode_fail)
										+ " " + errorMsg);
					}
				}
			};
			mDialog.show();
			NetRequests.requestUserInfo(this, phoneNum, null, null,
					resultProcessor);
		}
		
	}
	/**
	 * The checks run in order, and each failure shows a toast and stops. They are: phone format, a
	 * code was requested (etPhone's tag), the phone is unchanged since then, a code has arrived
	 * (btnGetCode's tag), the code field is filled and the network is up, the code matches, and
	 * finally the password is non-empty and at least six characters.
	 */
	@OnClick(R.id.btn_forgetpwd_affirm) void ForgetPwdLogin(View v){
		String phoneNum = etPhone.getText().toString().trim();
		String Newpwd=etNewPwd.getText().toString().trim();
		if (checkPhoneInput(TYPE_VERYCODE, phoneNum)) {
		String valiedPhone = (String) etPhone.getTag();
		if (TextUtils.isEmpty(valiedPhone)) {
			// 未获取验证码
			ToastUtil.showShort(this, R.string.authcode_no_getvery_code);
			YoYo.with(Techniques.Shake).duration(300).playOn(etAuthCode);
			return;
		}
		String veryCodeInput = etAuthCode.getText().toString().trim();
		if (!valiedPhone.equals(phoneNum)) {
			ToastUtil.showShort(mActivity, R.string.authcode_phone_changed);
			YoYo.with(Techniques.Shake).duration(300).playOn(etAuthCode);
			return;
		}
		
		// Set only by a successful code response in phoneLoginHandler, and cleared by every new
		// getVeryCode call.
		String localeCode = (String) btnGetCode.getTag();
		if (TextUtils.isEmpty(localeCode)) {
			ToastUtil.showShort(mActivity, R.string.authcode_no_getvery_code);
			return;
		}
		// The typed code is passed as the pwd argument with TYPE_VERYCODE, so an empty code shakes
		// etAuthCode and shows the authcode_null tip.
		if(checkInputState(phoneNum, veryCodeInput, TYPE_VERYCODE)){
			if (localeCode.equals(veryCodeInput)) {
				if(Newpwd.equals("")){
					showToast(mActivity, "请输入密码");
					YoYo.with(Techniques.Shake).duration(300).playOn(etNewPwd);
				}else{
					// Example: "12345" has length 5 and is rejected, while "123456" passes.
					if(Newpwd.length()<6){
					showToast(mActivity, "请输入六位以上的密码");
					YoYo.with(Techniques.Shake).duration(300).playOn(etNewPwd);
					}else{
						modifyUserPwd(phoneNum,Newpwd);
							
					}
				
				}
			} else {
				ToastUtil.showShort(mActivity, R.string.login_auth_code_wrong);
				YoYo.with(Techniques.Shake).duration(300).playOn(etAuthCode);
			}

		}
	}
	}

	/**
	 * 修改用户密码
	 * @param phoneNum
	 * @param password
	 */
	private void modifyUserPwd(String phoneNum,String password){
		// Only the mobile number and new password are set on a fresh User; the dialog stays up
		// until the callback runs.
		mDialog.show();
		User user = new User();
		user.setMobile(phoneNum);
		user.setPassword(password);
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				mDialog.dismiss();
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				// On success the returned user becomes the current user and the screen closes. If
				// setUser throws, the same login_fail tip as a parse failure is shown.
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					// 修改成功，保存用户并关闭页面
					User resultUser = NetResultDataEntity.parseResultObject(
							resultEntity, User.class);
					if (resultUser != null) {
						try {
							User.setUser(resultUser);
							ToastUtil.showShort(mActivity,"修改成功");
							finish();
						} catch (Exception e) {
							e.printStackTrace();
							ToastUtil.showShort(mActivity, R.string.login_fail);
						}
					} else {
						// 解析用户信息失败
						ToastUtil.showShort(mActivity, R.string.login_fail);
					}
				} else {
					String errorMsg = NetResultDataEntity
							.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, getString(R.string.login_fail)
							+ " " + errorMsg);
				}
				LogUtil.i(result);
			}
		};
		NetRequests.requestModifyUserInfo(this, user, resultProcessor);
	}
	
	
	/**
	 * Shows the login toast, saves the cached current user, then requests an IM token. The
	 * listener removes itself on its first callback: a null token clears the current user, and a
	 * non-null one closes the screen.
	 */
	private void onLoginSuccess() {
		ToastUtil.showShort(mActivity, R.string.login_succ);		

		// 保存客户象到缓存中
		User.save2Sp(mActivity,
					User.getCachedCurrUser());
		// 获取IM token
		MessageInitor.ITokenGet tokenGetListener = new MessageInitor.ITokenGet() {

			@Override
			public void onGetToken(MessageInitor messInitor, String token) {
				messInitor.setTokenGetListener(null);
				if (token == null) {
					User.setUser(null);
					ToastUtil.showShort(mActivity, "获取token失败");
				} else {
					// 获取到token
					finish();
				}

			}
		};
		MessageInitor.getChatToken(this, tokenGetListener);

	}
	/**
	 * Returns true only when the phone is valid, pwd is non-empty and the network is available.
	 * The first failing check shows its own tip and returns false.
	 */
	private boolean checkInputState(String phoneNum, String pwd, int requestCode) {
		boolean isValidPhone = checkPhoneInput(requestCode, phoneNum);
		if (!isValidPhone) {
			return false;
		}

		if (TextUtils.isEmpty(pwd)) {
			int tips = requestCode == TYPE_PWD ? R.string.pwd_null
					: R.string.authcode_null;
			if (requestCode == TYPE_PWD) {
				// 请求密码
				YoYo.with(Techniques.Shake).duration(300).playOn(etPhone);
			} else {
				// 请求 验证码
				YoYo.with(Techniques.Shake).duration(300).playOn(etAuthCode);
			}
			ToastUtil.showShort(mActivity, tips);
			return false;
		}

		if (!NetworkUtils.isNetworkAvailable(mActivity)) {
			ToastUtil.showShort(mActivity, R.string.network_no);
			return false;
		}

		return true;
	}
	@Override
	public void setView() {
		setContentView(R.layout.activity_forgetpwd);
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		// iv_back and tv_title are injected in setView, so that must already have run for these
		// calls to work.
		hideScanNotiButn();

		mDialog = new LoadingDialog(this);
		
		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText("忘记密码");
		// Copies the latest smsContent into the code field and moves the cursor to its end;
		// msg.what is not checked.
		smsHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				etAuthCode.setText(smsContent);
				etAuthCode.setSelection(smsContent.length());
			}
		};
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Message codes for the countdown tick and the error path. They differ from 1, the
	 * code-request message, so all three share one handler.
	 */
	final static private int TIME = 0x3e9; // timer
	final static private int GETCODE_ERROR = 0x3ea;

	
	/**
	 * 校验手机号输入，不合法时提示并抖动输入框
	 */
	private boolean checkPhoneInput(int requestCode, String phoneNum) {

		// An empty number and one failing StringUtils.isMobileNO each show a different tip and
		// return false.
		if (TextUtils.isEmpty(phoneNum)) {
			// 输入的手机号为空
			ToastUtil.showShort(mActivity, R.string.phonenum_null);
			if (requestCode == TYPE_PWD) {
				// 请求密码
				YoYo.with(Techniques.Shake).duration(300).playOn(etPhone);
			} else {
				// 请求 验证码
				YoYo.with(Techniques.Shake).duration(300).playOn(etPhone);
			}
			return false;
		} else if (!StringUtils.isMobileNO(phoneNum)) {
			// 手机号格式验证
			ToastUtil.showShort(mActivity, R.string.phonenum_auth_error);
			if (requestCode == TYPE_PWD) {
				// 请求密码
				YoYo.with(Techniques.Shake).duration(300).playOn(etNewPwd);
			} else {
				// 请求 验证码
				YoYo.with(Techniques.Shake).duration(300).playOn(etPhone);
			}
			return false;
		}
		return true;
	}

	Handler phoneLoginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed on every message, including countdown ticks, where it is
			// usually already closed.
			mDialog.dismiss();
			switch (msg.what) {
			case 1:
				// 获取验证码
				final String phoneNum = (String) msg.obj;
				IConnResult codeResultProcessor = new IConnResult() {

					@Override
					public void commonConectResult(String result,
							int connectionType, Object requestObject) {
						NetResultDataEntity resultEntity = NetResultDataEntity
								.parseDataResultEntity(result);
						boolean success = false;
						if (NetResultDataEntity.isSuccess(resultEntity)) {
							// 解析验证码
							VeryCodeResultEntity veryCodeResultEntity = NetResultDataEntity
									.parseResultObject(resultEntity,
											VeryCodeResultEntity.class);
							// A missing result object or an empty code both count as failure.
							String veryCode = veryCodeResultEntity == null ? null
									: veryCodeResultEntity.getCode();
							if (!TextUtils.isEmpty(veryCode)) {
								// 保存带 btnGetCode 中
							
								btnGetCode.setTag(veryCode);
								// The code is kept only in the button's tag, and the countdown
								// starts at 60.
								btnGetCode.setText(String.valueOf(60));
								Message message = obtainMessage();
								message.what = TIME;
								message.obj = 60;
								sendMessage(message);
								ToastUtil.showShort(mActivity,
										R.string.login_auth_code_sended);
								success = true;
							}
						}

						// Failures toast the server's error text, with null turned into a string
						// by doNullStr, then post GETCODE_ERROR to re-enable the button.
						if (!success) {
							ToastUtil.showShort(mActivity,
									getString(R.string.login_getverycode_fail) + " "
											+ StringUtils.doNullStr(resultEntity.getErrorMsg()));
							sendEmptyMessage(GETCODE_ERROR);
						}
					}
				};
				NetRequests.requetGetSmsVeryCode(mActivity, phoneNum,
						codeResultProcessor);
				// Disabled as soon as the request is sent; it is re-enabled only when the
				// countdown reaches 0 or on GETCODE_ERROR.
				btnGetCode.setEnabled(false);
				break;
			// Each tick shows the remaining seconds and posts the next one 1000 ms later with one
			// less. Starting from 60 this shows 60 down to 0, and at 0 the button is enabled and
			// relabelled instead of rescheduled.
			case TIME:
				// Clearing pending ticks keeps a single countdown chain running if a new one
				// starts while another is still counting.
				removeMessages(TIME);
				int second = (Integer) msg.obj;
				btnGetCode.setText(second + "s" + "后重新获取");
				if (second <= 0) {
					btnGetCode.setEnabled(true);
					btnGetCode.setText("重新获取");
				} else {
					Message message = obtainMessage();
					message.what = TIME;
					message.obj = --second;
					sendMessageDelayed(message, 1000);
				}
				break;
			case GETCODE_ERROR:
				ToastUtil.showShort(mActivity, (String) msg.obj);
				btnGetCode.setEnabled(true);
				btnGetCode.setText("重新获取");
				break;
			}

		}

	};

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending ticks so none run against the destroyed activity.
		phoneLoginHandler.removeCallbacksAndMessages(null);
		unregisterReceiver();
	}
	
	
	SmsBroadReceiver smsReceiver;
	
	
	private void registerReceiver(){
		// One receiver instance is reused across every onResume registration.
		if(smsReceiver == null) smsReceiver = new SmsBroadReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest priority asks to receive the SMS broadcast before other ordered receivers.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
	}
	
	private void unregisterReceiver(){
		if(smsReceiver != null)
			unregisterReceiver(smsReceiver);
	}
	
	

	private String smsContent = "";
	Handler smsHandler;
	class SmsBroadReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The pdus extra holds one raw PDU per message part, and each part is parsed and
			// checked on its own.
			Object[] objs = (Object[])intent.getExtras().get("pdus");
			for(Object obj : objs){
				byte[] pdu = (byte[]) obj;
				  SmsMessage sms = SmsMessage.createFromPdu(pdu);  
				  String message = sms.getMessageBody();
				  LogUtil.e("smsmessage","sms received");
				  String from = sms.getOriginatingAddress();  
				  LogUtil.e("smsmessage",from);
				  
				  // A part is used only if it has a sender and contains both marker phrases. The
				  // code is everything after the last occurrence of the code phrase; for example,
				  // splitting "…phrase1234" yields "1234".
				  if(!TextUtils.isEmpty(from) && !TextUtils.isEmpty(message) && message.contains("您的短信验证码是：") && message.contains("示例公司")){
						String[] codeArr = message.split("您的短信验证码是：");
						if(codeArr.length > 0){
							smsContent = codeArr[codeArr.length-1];
						}
						// Hands the code to smsHandler, which writes it into etAuthCode.
						smsHandler.sendEmptyMessage(1);
				  }
				  
			}
		}
	}
	

}
