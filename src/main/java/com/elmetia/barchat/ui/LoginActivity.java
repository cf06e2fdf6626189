/*
 * Drives the sign-in and sign-up screen: initView reads the "logintype" extra to pick the mode,
 * and the commit button routes to login() or register(). Sign-up first needs getVeryCode, which
 * checks that the number has no account and then calls requestSmsCode. The checked phone and the
 * returned code are kept in view tags, and register() compares them against the input locally.
 * Both paths hand the server reply to the same userResultProcessor, which on success goes through
 * onLoginSuccess (save the user, fetch the IM token) to showNext. showNext picks the next screen
 * and finishes, while codeHandler runs the resend countdown on the code button.
 */
package com.elmetia.barchat.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.VeryCodeResultEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.core.MessageInitor;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.NetworkUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;

/**
 * 登录 / 注册。extra "logintype": 2000 登录, 4000 注册, 3000 发布页要求登录(登录后回到发布页)。
 * 登录: 手机号 + 密码 → /mblogin。注册: 手机号未注册时取短信验证码(本地比对), 再以 {mobile, password}
 * → /mbmodify 开户(与忘记密码同一请求)。两者成功后保存用户、取 IM token 并连接, 再按 AppStart 的顺序进入
 * 资料填写、标签选择或主页。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Values of the "logintype" extra; a missing extra is treated as TYPE_LOGIN, and any value
	 * other than TYPE_REGISTER runs the login path.
	 */
	private static final int TYPE_LOGIN = 2000;
	private static final int TYPE_PUBLISH = 3000;
	private static final int TYPE_REGISTER = 4000;

	/**
	 * Handler message codes: TIME carries the remaining seconds in obj, and GETCODE_ERROR
	 * re-enables the button after a failed SMS request.
	 */
	private final static int TIME = 0x3e9;
	private final static int GETCODE_ERROR = 0x3ea;

	private int loginType;
	private EditText etPhone;
	private EditText etPwd;
	private EditText etAuthCode;
	private Button btnGetCode;
	private Button btnCommit;
	private View iv_back;
	private TextView tvForgetPwd;
	private LoadingDialog mDialog;

	@Override
	public void setView() {
		setContentView(R.layout.activity_login);
	}

	@Override
	public void initView() {
		// getSerializableExtra with the null check lets the extra be absent; the cast expects
		// callers to put an Integer.
		Integer type = (Integer) getIntent().getSerializableExtra("logintype");
		loginType = type == null ? TYPE_LOGIN : type;
		boolean register = loginType == TYPE_REGISTER;
		etPhone = (EditText) findViewById(R.id.forget_et_phone);
		etPwd = (EditText) findViewById(R.id.forget_et_newpwd);
		etAuthCode = (EditText) findViewById(R.id.forget_et_authCode);
		btnGetCode = (Button) findViewById(R.id.forget_btn_getCode);
		btnCommit = (Button) findViewById(R.id.butn_commit);
		iv_back = findViewById(R.id.titlebar_back);
		tvForgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);
		mDialog = new LoadingDialog(this);

		((TextView) findViewById(R.id.titlebar_title)).setText(register ? "注册" : "登录");
		btnCommit.setText(register ? "注册" : "登录");
		// The verification-code row exists only for sign-up, and the forgotten-password link only
		// for login.
		findViewById(R.id.forget_layout_authcode).setVisibility(register ? View.VISIBLE : View.GONE);
		tvForgetPwd.setVisibility(register ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);
		btnGetCode.setOnClickListener(this);
		btnCommit.setOnClickListener(this);
		tvForgetPwd.setOnClickListener(this);
		findViewById(R.id.parent_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			finish();
			break;
		case R.id.parent_layout:
			SysUtil.disMissKeyBorad(mActivity, v);
			break;
		case R.id.tv_forget_pwd:
			ForgetPwdActivity.showForgetPwd(mActivity);
			break;
		case R.id.forget_btn_getCode:
			getVeryCode();
			break;
		case R.id.butn_commit:
			if (loginType == TYPE_REGISTER)
				register();
			else
				login();
			break;
		}
	}

	private void login() {
		String phoneNum = etPhone.getText().toString().trim();
		String pwd = etPwd.getText().toString().trim();
		// Short-circuit order means only the first failing check shows its toast and shake, and
		// nothing is sent.
		if (!checkPhoneInput(phoneNum) || !checkPwdInput(pwd) || !checkNetwork())
			return;
		mDialog.show();
		NetRequests.login(this, phoneNum, pwd, userResultProcessor(R.string.login_fail));
	}

	private void register() {
		String phoneNum = etPhone.getText().toString().trim();
		if (!checkPhoneInput(phoneNum))
			return;
		// Both tags are filled by getVeryCode and requestSmsCode: etPhone's tag is the number that
		// was checked and btnGetCode's tag is the code the server returned; either one empty means
		// no code has been obtained yet.
		String valiedPhone = (String) etPhone.getTag();
		String localeCode = (String) btnGetCode.getTag();
		if (TextUtils.isEmpty(valiedPhone) || TextUtils.isEmpty(localeCode)) {
			// 未获取验证码
			ToastUtil.showShort(mActivity, R.string.authcode_no_getvery_code);
			YoYo.with(Techniques.Shake).duration(300).playOn(etAuthCode);
			return;
		}
		// Rejects a code that was sent for another number, e.g. when the phone field was edited
		// after the code was requested.
		if (!valiedPhone.equals(phoneNum)) {
			ToastUtil.showShort(mActivity, R.string.authcode_phone_changed);
			YoYo.with(Techniques.Shake).duration(300).playOn(etAuthCode);
			return;
		}
		String veryCodeInput = etAuthCode.getText().toString().trim();
		if (TextUtils.isEmpty(veryCodeInput)) {
			ToastUtil.showShort(mActivity, R.string.authcode_null);
			YoYo.with(Techniques.Shake).duration(300).playOn(etAuthCode);
			return;
		}
		// The code is checked here against the one the server returned; it is not sent back to the
		// server.
		if (!localeCode.equals(veryCodeInput)) {
			ToastUtil.showShort(mActivity, R.string.login_auth_code_wrong);
			YoYo.with(Techniques.Shake).duration(300).playOn(etAuthCode);
			return;
		}
		String pwd = etPwd.getText().toString().trim();
		if (!checkPwdInput(pwd) || !checkNetwork())
			return;
		mDialog.show();
		// Sign-up posts only mobile and password through the modify-user request, and its reply is
		// handled exactly like a login reply.
		User user = new User();
		user.setMobile(phoneNum);
		user.setPassword(pwd);
		NetRequests.requestModifyUserInfo(this, user, userResultProcessor(R.string.register_fail));
	}

	/** Both /mblogin and /mbmodify answer with the user. */
	private IConnResult userResultProcessor(final int failTips) {
		return new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				// Dismissed first so the dialog closes on success and on failure alike.
				mDialog.dismiss();
				LogUtil.i(result);
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				User resultUser = null;
				// Success needs both a success status and a body that parses to User; a success
				// reply that doesn't parse falls through to the failure toast.
				if (NetResultDataEntity.isSuccess(resultEntity))
					resultUser = NetResultDataEntity.parseResultObject(resultEntity, User.class);
				if (resultUser != null) {
					onLoginSuccess(resultUser);
				} else {
					ToastUtil.showShort(mActivity, getString(failTips) + " "
							+ NetResultDataEntity.getErrorMsg(resultEntity));
				}
			}
		};
	}

	/**
	 * Saves the user before asking for the IM token, so showNext, which reads
	 * User.getCachedCurrUser(), sees the new account.
	 */
	private void onLoginSuccess(User user) {
		ToastUtil.showShort(mActivity, R.string.login_succ);
		// 保存用户到缓存中
		User.save2Sp(mActivity, user);
		// 获取IM token 并连接
		MessageInitor.getChatToken(this, new MessageInitor.ITokenGet() {
			@Override
			public void onGetToken(MessageInitor messInitor, String token) {
				// Clears the listener so messInitor no longer holds this callback after the first
				// result.
				messInitor.setTokenGetListener(null);
				if (token == null) {
					// Without a token the cached user is cleared and the screen stays open, so the
					// user can try again.
					User.setUser(null);
					ToastUtil.showShort(mActivity, "获取token失败");
				} else {
					showNext();
				}
			}
		});
	}

	/** 发布页来的回到发布页; 其余同 AppStart: 资料未完善 → 填写资料, 无标签 → 选标签, 否则主页。 */
	private void showNext() {
		User user = User.getCachedCurrUser();
		// For TYPE_PUBLISH no screen is started; the finish below returns to the screen
		// underneath.
		if (loginType == TYPE_PUBLISH) {
			// 回到发布页
		} else if (!User.checkInfoFilling(user)) {
			FillingInfoActivity.showFillingInfo(mActivity);
		} else if (!User.checkUserTags(user)) {
			UserTagsSelectActivity.showTags(mActivity);
		} else {
			// The chat cache is restored only on the path into the main screen.
			MessageContext.getInstance().restoreChatCache();
			UIHelper.showMain(mActivity, 2);
		}
		// Runs after every branch, so this screen never stays under the next one.
		finish();
	}

	private void getVeryCode() {
		final String phoneNum = etPhone.getText().toString().trim();
		if (!checkPhoneInput(phoneNum) || !checkNetwork())
			return;
		mDialog.show();
		// 先查询手机号是否已注册, 未注册才发验证码
		NetRequests.requestUserInfo(this, phoneNum, null, null, new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				mDialog.dismiss();
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					String datas = NetResultDataEntity.getDatas(resultEntity);
					if (TextUtils.isEmpty(datas) || datas.equals("[]")) {
						// Records the checked number and clears any earlier code before the new
						// SMS request, so an old code can't pass register().
						etPhone.setTag(phoneNum);
						btnGetCode.setTag(null);
						requestSmsCode(phoneNum);
					} else {
						ToastUtil.showShort(mActivity, "该手机号已注册，请直接登录");
					}
				} else {
					ToastUtil.showShort(mActivity, getString(R.string.login_getverycode_fail) + " "
							+ NetResultDataEntity.getErrorMsg(resultEntity));
				}
			}
		});
	}

	private void requestSmsCode(String phoneNum) {
		// Stays disabled until codeHandler re-enables it when the countdown ends or on
		// GETCODE_ERROR.
		btnGetCode.setEnabled(false);
		NetRequests.requetGetSmsVeryCode(mActivity, phoneNum, new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				VeryCodeResultEntity veryCodeResultEntity = NetResultDataEntity.isSuccess(resultEntity)
						? NetResultDataEntity.parseResultObject(resultEntity, VeryCodeResultEntity.class) : null;
				if (veryCodeResultEntity != null && !TextUtils.isEmpty(veryCodeResultEntity.getCode())) {
					// 验证码保存在 btnGetCode 中
					btnGetCode.setTag(veryCodeResultEntity.getCode());
					// Starts the countdown at 60: each TIME message shows its seconds and reposts
					// itself one second later with one less, so 60, 59 … 1 are shown and 0
					// restores the button about 60 seconds after sending.
					Message message = codeHandler.obtainMessage(TIME, 60);
					codeHandler.sendMessage(message);
					ToastUtil.showShort(mActivity, R.string.login_auth_code_sended);
				} else {
					ToastUtil.showShort(mActivity, getString(R.string.login_getverycode_fail) + " "
							+ NetResultDataEntity.getErrorMsg(resultEntity));
					codeHandler.sendEmptyMessage(GETCODE_ERROR);
				}
			}
		});
	}

	private Handler codeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME:
				int second = (Integer) msg.obj;
				// At zero no further message is posted, so the chain ends here.
				if (second <= 0) {
					btnGetCode.setEnabled(true);
					btnGetCode.setText("重新获取");
				} else {
					btnGetCode.setText(second + "s" + "后重新获取");
					sendMessageDelayed(obtainMessage(TIME, second - 1), 1000);
				}
				break;
			case GETCODE_ERROR:
				btnGetCode.setEnabled(true);
				btnGetCode.setText("重新获取");
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Drops pending countdown ticks so the handler stops touching the button after the screen
		// is gone.
		codeHandler.removeMessages(TIME);
		super.onDestroy();
	}

	/**
	 * Checks empty first, then format; the first failure shows its toast and shakes the phone
	 * field, and true is returned only when both pass.
	 */
	private boolean checkPhoneInput(String phoneNum) {
		if (TextUtils.isEmpty(phoneNum)) {
			ToastUtil.showShort(mActivity, R.string.phonenum_null);
		} else if (!StringUtils.isMobileNO(phoneNum)) {
			ToastUtil.showShort(mActivity, R.string.phonenum_auth_error);
		} else {
			return true;
		}
		YoYo.with(Techniques.Shake).duration(300).playOn(etPhone);
		return false;
	}

	private boolean checkPwdInput(String pwd) {
		if (TextUtils.isEmpty(pwd)) {
			ToastUtil.showShort(mActivity, R.string.pwd_null);
		} else if (loginType == TYPE_REGISTER && pwd.length() < 6) {
			ToastUtil.showShort(mActivity, "请输入六位以上的密码");
		} else {
			return true;
		}
		YoYo.with(Techniques.Shake).duration(300).playOn(etPwd);
		return false;
	}

	private boolean checkNetwork() {
		if (!NetworkUtils.isNetworkAvailable(mActivity)) {
			ToastUtil.showShort(mActivity, R.string.network_no);
			return false;
		}
		return true;
	}
}
