/*
 * Shows a feedback screen whose title-bar submit label stays disabled until the text box holds at
 * least three characters. A click on it checks for non-empty text and an available network, shows
 * a loading dialog, and starts a thread. That thread builds a request from the cached user's id,
 * the text and the device info, and hands it to NetRequests with a callback. The callback parses
 * the reply and posts a result code to a Handler on the clicking thread, which closes the dialog
 * and then shows an error or thanks the user and closes the screen.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.app.AppException;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.FeedBackEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.NetworkUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;

/**
 * 用户意见反馈
 * */
public class FeedBack extends BaseActivity implements View.OnClickListener {

	private Context context;
	private LoadingDialog mDialog;
	/**
	 * Set by check just before submission and read later by the worker thread, so it holds the
	 * text as it stood when submit was clicked.
	 */
	private String content;//反馈内容
	
	@InjectView(R.id.titlebar_back)
	//图片指示箭头图标
	ImageView iv_back;
	@InjectView(R.id.titlebar_right_tv)
	//右边文字标签
	TextView titleRightTvDefaultGone;
	@InjectView(R.id.titlebar_progress)
	//右边进度条状态
	ProgressBar rightProgressBarDefaultGone;
	@InjectView(R.id.feedback_et)
	//意见反馈标签
	EditText et_content;
	@InjectView(R.id.titlebar_title)
	//标题标签
	TextView tv_title;
	@InjectView(R.id.titlebar_left_tv)
	//左边文字标签
	TextView titleLeftTvDefaultGone;
	
	
	@Override
	public void setView() {
		setContentView(R.layout.activity_feedback);
		// Fills the injected view fields below; initView and setListener use those fields, so this
		// must run before either of them.
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		context = getApplicationContext();
		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText("意见反馈");
		titleRightTvDefaultGone.setVisibility(View.VISIBLE);
		titleRightTvDefaultGone.setText("提交");
		// Starts disabled; within this class only the text watcher below turns it back on.
		titleRightTvDefaultGone.setEnabled(false);
		hideScanNotiButn();
		mDialog = new LoadingDialog(this);
		
		et_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// 至少输入3个字符才能提交
				titleRightTvDefaultGone.setEnabled(s.length() >= 3);
			}
		});
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);
		titleRightTvDefaultGone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.titlebar_back:
			finish();
			break;
			
		case R.id.titlebar_right_tv:
			if (check())
				submitFeedBack();
			break;

		default:
			break;
		}
	}
	//check
	private boolean check() {
		boolean flag = false;
		// Stores the text in the shared field so submitFeedBack's thread sends exactly what was
		// checked here.
		content = et_content.getText().toString();
		if (content.equals("")) {
			showToast(context, "请输入内容");
		} else if (!NetworkUtils.isNetworkAvailable(context)) {
			showToast(context, R.string.network_no);
		} else {
			flag = true;
		}
		return flag;
	}
	//将反馈意见提交服务器
	private void submitFeedBack() {
		// A Handler built without a looper binds to the thread it is created on, here the click's
		// thread, so handleMessage can touch views. Every message dismisses the dialog before its
		// code is handled.
		final Handler handler = new Handler() {
			public void handleMessage(final Message msg) {
				super.handleMessage(msg);
				mDialog.dismiss();

				switch (msg.what) {
				// Code -1 carries the raw server response string in obj, as the callback sends it
				// on failure.
				case -1:
					showToast(context, (String) msg.obj);
					break;

				case -2:
					((AppException) msg.obj).makeToast(context);
					break;

				// Code 1 clears the text box before the screen is closed.
				case 1:
					showToast(context, "感谢您提供的宝贵意见!");
					et_content.setText("");
					finish();
					break;

				default:
					break;
				}
			}
		};

		mDialog.showDialog("意见正在提交中...");

		new Thread() {
			public void run() {
				FeedBackEntity feedBackEntity = new FeedBackEntity();
				String sysInfo = SysUtil.getSysDeviceinfo(context);
				User user = User.getCachedCurrUser();

				feedBackEntity.setM_id(user.getM_id());
				feedBackEntity.setContent(content);
				feedBackEntity.setDevice_info(sysInfo);
				IConnResult resultProcessor = new IConnResult() {

					@Override
					public void commonConectResult(final String result,
							final int connectionType, final Object requestObject) {
						LogUtil.i(result);

						NetResultDataEntity dataResultEntity = NetResultDataEntity
								.parseDataResultEntity(result);

						if (NetResultDataEntity.isSuccess(dataResultEntity)) {
							handler.sendEmptyMessage(1);
						} else {
							String errorMsg = NetResultDataEntity
									.getErrorMsg(dataResultEntity);
							ToastUtil.showShort(context, getString(R.string.action_fail) + " " + errorMsg);
							// The parsed error message has already been shown above; this message
							// makes the handler dismiss the dialog and also show the raw response.
							handler.sendMessage(handler.obtainMessage(-1,
									result));
						}
					}
				};

				// The callback gets the server's reply as a string; its connectionType and
				// requestObject are not used.
				NetRequests.requestFeedBack(context, feedBackEntity, resultProcessor);
			};
		}.start();

	}

}
