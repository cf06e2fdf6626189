/*
 * Single-field editor for one profile attribute. The attribute is chosen by the int extra "mode"
 * and the field is prefilled from the "content" extra. initView sets the title per mode, clears
 * placeholder values for nickname and signature, and caps signature input at 20 characters. On
 * confirm, check validates per mode and rejects unchanged or empty text or no network.
 * doModifyInfo then sends a User carrying only an identifier and the edited field. On success the
 * cached user is updated and saved, RESULT_OK is returned and the screen finishes. The age,
 * collation and sex modes send no field.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.NetworkUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;

import java.util.Arrays;

public class ChangeInfoActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_content;
	private TextView confirmTv;
	private TextView tv_title;
	private ImageView iv_back;
	private LoadingDialog mDialog;
	private ImageButton titlebar_right_imgbutn0,titlebar_right_noty_imgbutn;

	/**
	 * Application context, used for toasts, the network check and keyboard show/hide.
	 */
	private Context context;
	/**
	 * Defaults to 0 when the extra is absent, which matches no case, so the title is left unset.
	 */
	private int mode;
	/**
	 * content holds the starting value and inputContent the trimmed text. check fills
	 * inputContent, so it must run before doModifyInfo and its callback read it.
	 */
	private String content, inputContent;
	public static final int MODE_NICKNAME = 1;
	public static final int MODE_AGE = 2;
	public static final int MODE_CLLATION = 3;
	public static final int MODE_SIGN = 4;
	public static final int MODE_SEX = 5;
	public static final int MODE_HOBBY = 6;
	public static final int MODE_DUTY_NAME = 7; //专门用来修改职务
	public static final int MODE_DUTY_TEL = 8; //专门用来修改工作电话
	public static final int MODE_DUTY_SIGN = 9; //专门用来签名

	@Override
	public void setView() {
		setContentView(R.layout.activity_changeinfo);
	}

	@Override
	public void initView() {
		context = getApplicationContext();
		mDialog = new LoadingDialog(this);
		Intent intent = this.getIntent();
		// The caller must supply this extra: it is dereferenced in the nickname and signature
		// branches and at setSelection.
		content = intent.getStringExtra("content");
		mode = intent.getIntExtra("mode", 0);
		hideScanNotiButn();
		tv_title = (TextView)findViewById(R.id.titlebar_title);
		iv_back = (ImageView) findViewById(R.id.titlebar_back);
		titlebar_right_imgbutn0 = (ImageButton) findViewById(R.id.titlebar_right_imgbutn_default_scan);
		titlebar_right_noty_imgbutn = (ImageButton) findViewById(R.id.titlebar_right_noty_imgbutn);
		confirmTv = (TextView)findViewById(R.id.titlebar_right_tv);
		confirmTv.setText(R.string.title_confirm);
		confirmTv.setVisibility(View.VISIBLE);
		et_content = (EditText) findViewById(R.id.changeinfo_edit);
		iv_back.setVisibility(View.VISIBLE);
		titlebar_right_imgbutn0.setVisibility(View.GONE);
		titlebar_right_noty_imgbutn.setVisibility(View.GONE);
		et_content.setText(content);
		switch (mode) {
		case MODE_NICKNAME:
			tv_title.setText(R.string.user_nick_name);
			//如果是用户默认的，则清空字段
			if(content.equals("未选择") || content.equals("未填写") || (content.startsWith("用户") && content.length()>=5)){
				content = "";
				et_content.setHint("取一个心动的名字吧~");
				et_content.setText(content);
			}
			break;
		case MODE_AGE:
			break;
		case MODE_CLLATION:
			break;
		case MODE_SIGN:
			tv_title.setText(R.string.user_autograph);
			
			if(content.equals("未选择") || content.equals("未填写")){
				content = "";
				et_content.setHint("让有心的人与你一起觅时光~");
				et_content.setText(content);
			}
			//如果是签名，默认最大长度为20个字符
			InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20);
			//这段代码专门用来处理EditText设置多个过滤器的时候避免覆盖问题
			InputFilter[] newFilters = null;
			// Keeps any filters the layout already set. An existing LengthFilter is replaced in
			// place; otherwise one is appended. For example, [A, LengthFilter(50)] becomes [A,
			// LengthFilter(20)], and [A] becomes [A, LengthFilter(20)].
			InputFilter[] oldFilters = et_content.getFilters();
			if(oldFilters != null){
				boolean lengthFilterExsit = false;
				for(int i=0;i<oldFilters.length;i++){
					InputFilter oldfilter = oldFilters[i];
					if(oldfilter instanceof InputFilter.LengthFilter){
						oldFilters[i] = lengthFilter;
						lengthFilterExsit = true;
						newFilters = oldFilters;
						break;
					}
				}
				if(!lengthFilterExsit){
					newFilters = Arrays.copyOf(oldFilters, oldFilters.length+1);
					newFilters[newFilters.length-1] = lengthFilter;
				}
			}else{
				// With no existing filters, the 20-character limit is the only one.
				newFilters = new InputFilter[]{lengthFilter};
			}
			et_content.setFilters(newFilters);
			break;
		case MODE_SEX:
			break;
		case MODE_HOBBY:
			tv_title.setText("个性签名");
			break;
		case MODE_DUTY_NAME:
			tv_title.setText("职务");
			break;
		case MODE_DUTY_TEL:
			tv_title.setText("工作电话");
			break;
		case MODE_DUTY_SIGN:
			tv_title.setText("工作签名");
			break;
		}
		// Puts the cursor at the end of the text, or at 0 if it was cleared above.
		et_content.setSelection(content.length());
		
		SysUtil.showKeyBorad(context, et_content);
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);
		confirmTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			finish();
			break;
		case R.id.titlebar_right_tv:
			if (check()) {
				doModifyInfo();
			}
			break;
		}

	}

	/**
	 * Limits count trimmed characters, and a length equal to the limit passes: a 10-character
	 * nickname is accepted and an 11-character one is rejected.
	 */
	private boolean check() {
		inputContent = et_content.getText().toString().trim();
		if (mode == MODE_NICKNAME) {
			int length = inputContent.length();
			if (length > 10) {
				showToast(context,"昵称过长,请输入少于10个字符的昵称");
				return false;
			}
		} else if (mode == MODE_SIGN) {
			int length = inputContent.length();
			if (length > 20) {
				showToast(context,"签名过长,请输入少于20个字符的签名");
				return false;
			}			
		} else if (mode == MODE_HOBBY) {
			int length = inputContent.length();
			if (length > 20) {
				showToast(context,"爱好过长,请输入少于20个字符的爱好");
				return false;
			}			
		}else if(mode == MODE_DUTY_SIGN){
			int length = inputContent.length();
			if (length > 20) {
				showToast(context,"签名过长,请输入少于20个字符的签名");
				return false;
			}	
		}else if(mode == MODE_DUTY_TEL){
			// The work phone must pass StringUtils.isMobileNO; there is no length check here.
			if(!StringUtils.isMobileNO(inputContent)){
				showToast(context,"请输入正确的电话号码");
				return false;
			}
		}else if(mode == MODE_DUTY_NAME){
			int length = inputContent.length();
			if (length > 10) {
				showToast(context,"职务过长,请输入少于10个字符的职务");
				return false;
			}	
		}

		// Unchanged text returns false with no message. For example, content "abc" and input "abc
		// " trim to equal, so nothing is sent.
		if (!inputContent.equals(content)) {
			if (inputContent.equals("")) {
				showToast(context,"请输入内容");
				return false;
			}
			// The network check runs only for changed, non-empty input, just before allowing the
			// request.
			if (!NetworkUtils
					.isNetworkAvailable(context)) {
				showToast(context,R.string.network_no);
				return false;
			}
			return true;
		}
		return false;
	}

	private void doModifyInfo() {
		// 调用请求接口
		mDialog.show();
		//有手机号时按手机号提交,否则按用户id提交
		User tempUser = new User();
		// The mobile number identifies the user when present; otherwise the member id is sent.
		User sysUser = User.getCachedCurrUser();
		String mobile = sysUser.getMobile();
		Long m_id = sysUser.getM_id();
		if(!TextUtils.isEmpty(mobile)){
			tempUser.setMobile(mobile);
		}else{
			tempUser.setM_id(m_id);
		}
		
		//传入需要修改的各个参数,但只需要改变传入参数值不为空的参数
		switch (mode) {
		case MODE_NICKNAME:
			tempUser.setName(inputContent);
			tempUser.setUsername(inputContent);
			break;
		case MODE_AGE:
			break;
		case MODE_CLLATION:
			break;
		case MODE_SIGN:
			tempUser.setSignature(inputContent);
			break;
		case MODE_SEX:
			break;
		case MODE_HOBBY:
			tempUser.setHobbies(inputContent);
			break;
		case MODE_DUTY_NAME:
			tempUser.setDuty_name(inputContent);
			break;
		case MODE_DUTY_TEL:
			tempUser.setDuty_tel(inputContent);
			break;
		case MODE_DUTY_SIGN:
			tempUser.setDuty_sign(inputContent);
			break;
		}
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int tag,Object requestParams) {
				// The loading dialog closes before the result is read, so it closes on both
				// outcomes.
				mDialog.dismiss();
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				System.out.println(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					//更新普通字段,主要是用于刷新界面
					User sysUser = User.getCachedCurrUser();
					// Mirrors the fields sent in the request onto the cached user so other screens
					// show the new value.
					switch (mode) {
					case MODE_NICKNAME:
						sysUser.setUsername(inputContent);
						sysUser.setName(inputContent);
						break;
					case MODE_SIGN:
						sysUser.setSignature(inputContent);
						break;
					case MODE_HOBBY:
						sysUser.setHobbies(inputContent);
						break;
					case MODE_DUTY_NAME:
						sysUser.setDuty_name(inputContent);
						break;
					case MODE_DUTY_TEL:
						sysUser.setDuty_tel(inputContent);
						break;
					case MODE_DUTY_SIGN:
						sysUser.setDuty_sign(inputContent);
						break;
					}
					
					SysUtil.disMissKeyBorad(context, et_content);
					//保存到缓存
					User.save2Sp(context, User.getCachedCurrUser());
					// RESULT_OK tells a caller waiting on a result that the value changed.
					setResult(RESULT_OK);
					finish();
				} else {
					String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
					// On failure the screen stays open with the input intact, so the user can
					// retry.
					ToastUtil.showShort(context,getString(R.string.modify_failed) + " " + errorMsg);
				}
			}
		};
		// The server reply is handled by resultProcessor above.
		NetRequests.requestModifyUserInfo(this, tempUser,resultProcessor);
	}
}
