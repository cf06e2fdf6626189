/*
 * Cash withdrawal screen: it shows the cached user's wallet balance, checks the entered amount,
 * asks for confirmation in a dialog and then sends a withdrawal request with the payment account
 * id and name. The apply button's click validates the amount, and showDialog wires its confirm
 * button to requestAlipayCash. The request's callback updates the cached wallet and opens
 * ApplyCashDetailActivity with the amount. mUser and cashAmount carry state between these steps:
 * initView loads mUser from the cache, and cashAmount is set just before sending so the callback
 * can pass it on.
 */
package com.elmetia.barchat.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.AlipayCashRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.widget.LoadingDialog;

/**
 * 用户提现页面
 */
public class ApplyCashActivity extends BaseActivity implements OnClickListener {

	@InjectView(R.id.wallet_alipay_apply)
	Button butnAlipayApply;

	@InjectView(R.id.wallet_alipay_id_et)
	EditText etAlipayId;

	@InjectView(R.id.wallet_alipay_name_et)
	EditText etAlipayName;

	@InjectView(R.id.user_wallet_amount_tv)
	TextView tvUserWallet;

	@InjectView(R.id.wallet_cach_amount_et)
	EditText etCashAmount;

	/**
	 * Loading spinner shown while the request is in flight. It is created once and reused across
	 * repeated initView calls.
	 */
	LoadingDialog mDialog;
	private User mUser;
	/**
	 * The amount parsed at request time, which the response callback reads later when it opens the
	 * detail screen.
	 */
	double cashAmount;

	/**
	 * 进入用户提现页面
	 * 
	 * @param context
	 */
	public static void showApplyCash(Context context) {
		Intent intent = new Intent(context, ApplyCashActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets this be called with a context that is not an activity, such
		// as the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_apply_cash_layout);
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		tv_title.setText("提现");

		if (mDialog == null)
			mDialog = new LoadingDialog(mActivity);
		titleLeftButn.setVisibility(View.VISIBLE);
		mUser = User.getCachedCurrUser();

		// A missing balance is shown as zero. The Double is concatenated directly, so 12.5 shows
		// as ¥12.5 and zero as ¥0.0.
		Double wallet = mUser.getWallet();
		if (wallet == null)
			wallet = 0.0;
		tvUserWallet.setText("¥" + wallet);
		hideScanNotiButn();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initView runs again on every resume and reloads the cached user, so a balance changed
		// elsewhere is shown. The null check on mDialog keeps a single LoadingDialog.
		mUser = User.getCachedCurrUser();
		initView();
	}

	@Override
	public void setListener() {
		butnAlipayApply.setOnClickListener(this);
		titleLeftButn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wallet_alipay_apply:
			String cach_amount = etCashAmount.getText().toString().trim();
			// Empty or non-numeric text only shakes the field. A number below 50, such as 49.9,
			// also shows a toast. 50 or more opens the confirmation dialog.
			if (TextUtils.isEmpty(cach_amount) || !StringUtils.isDouble(cach_amount)) {
				YoYo.with(Techniques.Shake).duration(300).playOn(etCashAmount);
			} else if (Double.parseDouble(cach_amount) < 50) {
				YoYo.with(Techniques.Shake).duration(300).playOn(etCashAmount);
				showToast("提现不能少于50元");
			} else
				showDialog("支付宝账户和姓名一致才可提现~\n2-3个工作日会提现到您的支付宝！");
			break;

		default:
			break;
		}

	}

	/**
	 * 显示确认提现！
	 * 
	 * @param txt
	 */
	private void showDialog(String txt) {
		final Dialog alertDialog;
		alertDialog = new Dialog(mActivity, R.style.dialog);
		View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_exchange_ok, null);
		alertDialog.setContentView(view);

		Button btnOK = (Button) view.findViewById(R.id.butn_ok);
		View btn_Check = view.findViewById(R.id.btn_check_record);
		View btnDismiss = view.findViewById(R.id.dialog_dimss);
		View ViewLine = view.findViewById(R.id.btn_buttom_line);
		TextView tvText = (TextView) view.findViewById(R.id.dialog_nologin_text);
		ImageView ivArrow = (ImageView) view.findViewById(R.id.dialog_nologin_img);
		ivArrow.setImageResource(R.drawable.ic_warning);
		// When a message is given, the dialog becomes a single confirm action: the record-check
		// button and its divider are hidden, and the OK button is restyled and relabelled.
		if (!TextUtils.isEmpty(txt)) {
			tvText.setText(txt);
			btn_Check.setVisibility(View.GONE);
			ViewLine.setVisibility(View.GONE);
			btnOK.setBackgroundResource(R.drawable.bg_butn_dialog_nologin);
			btnOK.setText("确定提现");
		}

		btnOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK starts the request before dismissing the dialog; the other two buttons only
				// dismiss it.
				requestAlipayCash();
				alertDialog.dismiss();
			}
		});
		btn_Check.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		btnDismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	/**
	 * 申请提现！
	 */
	private void requestAlipayCash() {
		AlipayCashRequest requestEntity = new AlipayCashRequest();
		String alipay_id = etAlipayId.getText().toString().trim();
		String alipay_name = etAlipayName.getText().toString().trim();
		String cach_amount = etCashAmount.getText().toString().trim();
		// The amount is parsed again from the field at confirm time. The account id is checked
		// first, then the name, and the first empty field is shaken with nothing sent.
		if (TextUtils.isEmpty(cach_amount) || !StringUtils.isDouble(cach_amount)) {
			YoYo.with(Techniques.Shake).duration(300).playOn(etCashAmount);
		} else {
			cashAmount = Double.parseDouble(cach_amount);
			if (TextUtils.isEmpty(alipay_id)) {
				YoYo.with(Techniques.Shake).duration(300).playOn(etAlipayId);
			} else if (TextUtils.isEmpty(alipay_name)) {
				YoYo.with(Techniques.Shake).duration(300).playOn(etAlipayName);
			} else {
				requestEntity.setAlipay_acount_name(alipay_name);
				requestEntity.setAlipay_id(alipay_id);
				requestEntity.setCach_amount(cashAmount);
				requestEntity.setM_id(User.getUserMId(mUser));
				requestEntity.setContact_mobile(mUser.getMobile());
				if (mDialog != null && !mDialog.isShowing())
					mDialog.show();

				IConnResult resultProcessor = new IConnResult() {
					@Override
					public void commonConectResult(String result, int connectionType, Object requestObject) {
						System.out.println(result);
						if (mDialog != null && mDialog.isShowing())
							mDialog.dismiss();
						NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
						// On success, the cached user's wallet is overwritten only when the reply
						// carries a user with a wallet value; then the detail screen opens and
						// this one closes. On failure the server's error text is shown and the
						// form stays open.
						if (NetResultDataEntity.isSuccess(resultEntity)) {
							String datas = NetResultDataEntity.getDatas(resultEntity);
							if (!TextUtils.isEmpty(datas)) {
								User resultUser = JSONObject.parseObject(datas, User.class);
								if (resultUser != null && resultUser.getWallet() != null) {
									mUser.setWallet(resultUser.getWallet());
									User.save2Sp(mActivity, mUser);
								}
							}
							ApplyCashDetailActivity.showCashDetail(mActivity, cashAmount);
							finish();
						} else {
							String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
							showToast(errorMsg);
						}
					}
				};

				NetRequests.requestAlipayCash(mActivity, requestEntity, resultProcessor);
			}
		}
	}

}
