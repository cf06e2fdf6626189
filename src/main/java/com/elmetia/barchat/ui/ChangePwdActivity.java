/*
 * Screen where the signed-in user changes their password. initView looks up the views and builds a
 * loading dialog and a shake animation, and setListener hooks the back arrow and the submit button
 * to onClick. Submitting runs check, which validates the three fields in a fixed order and shakes
 * the row that fails. Then changePwd sends the new password and, on success, updates the cached
 * and stored user before closing the screen.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.MemberEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.AppUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;

public class ChangePwdActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Filled from the fields by check and read later by changePwd and its response callback, so
	 * check must run before changePwd.
	 */
	private String oldPwd;
	private String newPwd;
	private String newPwd2;

	private LoadingDialog mDialog;
	private Animation shake;

	private TextView tv_title;
	private ImageView iv_back;
	private EditText et_oldPwd;
	private EditText et_newPwd;
	private EditText et_newPwd2;
	private Button btn;
	/**
	 * Application context, set in initView and used for toasts, keyboard hiding, the request and
	 * saving the user.
	 */
	private Context context;
	
	/**
	 * The generated injector binds this to clicks on the root layout, so a tap on the background
	 * hides the soft keyboard.
	 */
	@OnClick(R.id.parent_layout) void HideKey(View v) {
		SysUtil.disMissKeyBorad(context, v);
	}

	@Override
	public void setView() {
		this.setContentView(R.layout.activity_changepwd);

	}

	@Override
	public void initView() {
		context = getApplicationContext();
		// Cancelable, so the user can close the spinner before the response arrives.
		mDialog = new LoadingDialog(this);
		mDialog.setCancelable(true);
		// Played on the row whose field fails validation.
		shake = AnimationUtils.loadAnimation(this, R.anim.shake);

		iv_back = (ImageView) findViewById(R.id.titlebar_back);
		tv_title = (TextView) findViewById(R.id.titlebar_title);
		et_oldPwd = (EditText) findViewById(R.id.changepwd_et_oldpwd);
		et_newPwd = (EditText) findViewById(R.id.changepwd_et_newPwd);
		et_newPwd2 = (EditText) findViewById(R.id.changepwd_et_newpwd2);
		btn = (Button) findViewById(R.id.changepwd_btn);

		hideScanButn();
		tv_title.setText(R.string.menu_chang_pwd);
		iv_back.setVisibility(View.VISIBLE);
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);
		btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only the submit button and the back arrow are registered in setListener; any other id
		// falls through the switch.
		switch (v.getId()) {
		case R.id.changepwd_btn:
			if (check()) {
				changePwd();
			}
			break;
		case R.id.titlebar_back:
			this.finish();
			break;
		}
	}

	/**
	 * Returns true only when every rule passes. The first rule that fails shows its toast, shakes
	 * its row and stops, so later rules are not checked.
	 */
	private boolean check() {
		oldPwd = et_oldPwd.getText().toString();
		newPwd = et_newPwd.getText().toString();
		newPwd2 = et_newPwd2.getText().toString();

		if (oldPwd.equals("")) {
			showToast(context, "请输入密码");
			findViewById(R.id.changepwd_layout_old).startAnimation(shake);
		} else if (!AppUtils.getMd5(oldPwd).equals(User.getCachedCurrUser().getPassword())) {
			showToast(context, "原始密码不正确");
			findViewById(R.id.changepwd_layout_old).startAnimation(shake);
		} else if (newPwd.equals("")) {
			showToast(context, "请输入新密码");
			findViewById(R.id.changepwd_layout_new).startAnimation(shake);
		} else if (newPwd2.equals("")) {
			showToast(context, "请输入确认密码");
			findViewById(R.id.changepwd_layout_new2).startAnimation(shake);
		} else if (newPwd.equals(oldPwd)) {
			showToast(context, "新密码不能和原来的密码相同哦~");
			findViewById(R.id.changepwd_layout_new2).startAnimation(shake);
		} else if (newPwd2.length() < 6) {
			showToast(context, "请输入六位以上的密码");
			findViewById(R.id.changepwd_layout_new).startAnimation(shake);
		} else if (!newPwd.equals(newPwd2)) {
			showToast(context, "两次密码输入不正确");
			findViewById(R.id.changepwd_layout_new2).startAnimation(shake);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * The request carries the new password as typed, not hashed; only the cached copy is turned
	 * into MD5, and only after success.
	 */
	private void changePwd() {
		// Shown before the request and dismissed first thing in the response callback, whatever
		// the outcome.
		mDialog.show();
		MemberEntity memberEntity = new MemberEntity();
		User user = User.getCachedCurrUser();
		memberEntity.setM_id(user.getM_id());
		memberEntity.setMobile(user.getMobile());
		memberEntity.setPassword(newPwd);

		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				mDialog.dismiss();
				LogUtil.i(result);
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				if(NetResultDataEntity.isSuccess(resultEntity)) {
					// the cached password is kept as MD5, as check() expects
					User.getCachedCurrUser().setPassword(AppUtils.getMd5(newPwd));
					// Stores the updated cached user through User.save2Sp as well as keeping it in
					// memory.
					User.save2Sp(context, User.getCachedCurrUser());
					ToastUtil.showShort(context, R.string.menu_chang_success);
					finish();
				}else {
					// On failure the screen stays open with its fields intact, and the server's
					// error message is added after the generic failure text.
					String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(context, getString(R.string.action_fail)+" "+errorMsg);
				}
			}
		};
		NetRequests.requestModifyPassword(context, memberEntity, resultProcessor);
	}
}
