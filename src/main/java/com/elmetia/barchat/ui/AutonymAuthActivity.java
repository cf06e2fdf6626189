/*
 * Drives a real-name verification form: the user picks an ID photo from the gallery or camera,
 * chooses a gender, a profession and an income band, enters a name and phone number, requests an
 * SMS code and submits. Clicks reach AuthClick through the generated injector and onClick through
 * setListener, and picker results come back through onActivityResult into the shared fields
 * gender, profession, income_amount and mCurrentPhotoFile. registHandler runs the code request and
 * a one-second countdown on the button, and keeps the returned code and the requested number as
 * view tags. checkDate validates everything against those tags before requestAuth uploads the form
 * and photo.
 */
package com.elmetia.barchat.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.MyArrayAdapter;
import com.elmetia.barchat.entity.AutonymAuthEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.VeryCodeResultEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.TakePhotoBaseActivity;
import com.elmetia.barchat.ui.invitation.InvitationAuditStateActivity;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;

/**
 * 实名认证activity
 *
 */
public class AutonymAuthActivity extends TakePhotoBaseActivity implements View.OnClickListener{
	/**
	 * Message codes for registHandler: TIME drives one countdown tick and GETCODE_ERROR restores
	 * the button after a failed request, while a literal 1 starts a request.
	 */
	private static final int TIME = 1001;
	private static final int GETCODE_ERROR = 1002;
	String phone, profession, income_amount,username;
	LoadingDialog mDialog;
	@InjectView(R.id.et_autonym_name) EditText etUserName;
	@InjectView(R.id.auth_monthly_income_tv) TextView tvMonthlyIncome;
	@InjectView(R.id.iv_identity_card) ImageView ivIdentityCard;
	@InjectView(R.id.auth_get_auth_code_edit) EditText etAuthCode;
	@InjectView(R.id.titlebar_title) TextView tv_title;
	@InjectView(R.id.butn_commit) Button butnCommit;
	@InjectView(R.id.auth_user_phone_edit) EditText etUserPhone;
	@InjectView(R.id.auth_get_auth_code_butn) Button butnGetAuthCode;
	@InjectView(R.id.auth_occupation_tv) TextView tvProfession;
	@InjectView(R.id.titlebar_back) ImageView iv_back;
	@InjectView(R.id.auth_gender_tv) TextView tvGender;
	/**
	 * An empty string means the photo file has not been set up yet; once initFile sets it, later
	 * calls keep the same file.
	 */
	private String fileName = "";
	private View contentView; //整个Activity
	Context mContext;
	/**
	 * Stays null until the gender dialog is used, and checkDate treats null as not chosen; it
	 * holds 1 for the first option and 2 for the second.
	 */
	Integer gender;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context such as
	 * the application context.
	 */
	public static void startAutonym(Context context){
		Intent it = new Intent(context,AutonymAuthActivity.class);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(it);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_autonym_auth);
		// The root content view is kept as the anchor the photo popup is shown against.
		contentView = findViewById(android.R.id.content);
		// Injection must follow setContentView because the injector looks the views up in the
		// inflated layout; initView and setListener then read the injected fields.
		ButterKnife.inject(this);
	}

	/**
	 * 实名认证相关点击事件
	 * @param v
	 */
	@OnClick({ R.id.iv_identity_card,R.id.auth_gender_select_view, R.id.auth_profession_select_view,
			   R.id.auth_monthly_income_view,R.id.auth_get_auth_code_butn})
    void AuthClick(View v) {
		switch (v.getId()) {
		case R.id.iv_identity_card://点击身份证图片
			//打开popupwindow
			new PopupWindows(mActivity, contentView);
			break;

		case R.id.auth_gender_select_view://点击性别
			//获取性别
			showGenderDialog();
			break;
		case R.id.auth_profession_select_view://点击职业
			// Request code 1010 is matched in onActivityResult, which reads the chosen profession
			// from the "profession" extra.
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), UserProfessionActivity.class);
			intent.putExtra("EXTRA_PROFESSION_SELECT", 2);
			startActivityForResult(intent, 1010);
			break;
		case R.id.auth_monthly_income_view://点击月收入
			showIncomeDialog();
			break;
			case R.id.auth_get_auth_code_butn://获取验证码
				String phoneNum = etUserPhone.getText().toString();
				if (!StringUtils.isMobileNO(phoneNum)) {
					YoYo.with(Techniques.Shake).duration(300).playOn(etUserPhone);
					ToastUtil.showShort(mContext, R.string.phonenum_auth_error);
					return;
				}
				// The number is recorded on the phone field's tag before the request, so checkDate
				// can refuse a code if the number is edited afterwards.
				etUserPhone.setTag(phoneNum);
				Message msg=registHandler.obtainMessage();
				msg.obj=phoneNum;
				msg.what=1;
				registHandler.sendMessage(msg);
				break;
		default:
			break;
		}
	}

	/**
	 * 弹出选择月收入框
	 */
	private void showIncomeDialog() {
		// The picked text itself, e.g. "3000-5000", becomes income_amount and the label, with no
		// conversion to a number.
		final String[] IncomeArr = { "1000-3000","3000-5000","5000-10000","10000-30000","30000以上"};
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		final ListView listView = new ListView(this);
		final ArrayAdapter<String> arrayAdapter = new MyArrayAdapter(mActivity,
				android.R.layout.simple_list_item_1, IncomeArr);
		listView.setAdapter(arrayAdapter);
		builder.setView(listView);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		final AlertDialog alertDialog = builder.show();

		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				alertDialog.dismiss();
				String incomeItem = arrayAdapter.getItem(position);
				income_amount = incomeItem;
				tvMonthlyIncome.setText(income_amount);
			}
		});
	}

	/**
	 * 弹出选择性别框
	 */
	private void showGenderDialog() {
		final String[] actTypeArr = { "男", "女"};
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		final ListView listView = new ListView(this);
		final ArrayAdapter<String> arrayAdapter = new MyArrayAdapter(mActivity,
				android.R.layout.simple_list_item_1, actTypeArr);
		listView.setAdapter(arrayAdapter);
		builder.setView(listView);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		final AlertDialog alertDialog = builder.show();

		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				alertDialog.dismiss();
				// Row position is shifted by one: tapping the second row (position 1) gives gender
				// 2 and shows the second label.
				gender = position+1;//0-1 1为男
				tvGender.setText(gender==1?"男":"女");
			}
		});
	}

	//请求服务器验证码
	final Handler registHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The loading dialog is dismissed on every message, including each countdown tick.
			mDialog.dismiss();
			switch (msg.what) {
			case 1:// 开始获取验证码
				String phoneNum = (String) msg.obj;
				// 网络请求查询验证码，并处理结果
				IConnResult codeResultProcessor = new IConnResult() {
					@Override
					public void commonConectResult(String result, int connectionType, Object requestObject) {
						NetResultDataEntity resultEntity = NetResultDataEntity.
								parseDataResultEntity(result);
						boolean success = false;
						if (NetResultDataEntity.isSuccess(resultEntity)) {
							VeryCodeResultEntity veryCodeResultEntity =
									NetResultDataEntity.parseResultObject(resultEntity, VeryCodeResultEntity.class);
							String veryCode = veryCodeResultEntity == null ? null : veryCodeResultEntity.getCode();
							if (!TextUtils.isEmpty(veryCode)) {
								// 不为空了，请求成功!开始倒计时！
								butnGetAuthCode.setTag(veryCode);
								butnGetAuthCode.setText(String.valueOf(60));
								// Starts the countdown at 60: each TIME tick shows its value and
								// reposts value minus one a second later, so 60, 59, ... down to
								// 0, where the button is re-enabled, about a minute in all.
								Message message = obtainMessage();
								message.what = TIME;
								message.obj = 60;
								sendMessage(message);
								ToastUtil.showShort(mContext, R.string.login_auth_code_sended);
								success = true;
							}
						}
						if (!success) {
							// 失败
							ToastUtil.showShort(
									mContext,
									getString(R.string.login_getverycode_fail) + " "
											+ StringUtils.doNullStr(resultEntity.getErrorMsg()));
							sendEmptyMessage(GETCODE_ERROR);
						}
					}
				};
				//获取验证码
				NetRequests.requetGetSmsVeryCode(mContext, phoneNum, codeResultProcessor);
				// The button stays disabled until the countdown reaches 0 or GETCODE_ERROR
				// arrives.
				butnGetAuthCode.setEnabled(false);
				break;
			case TIME://倒计时开始
				// Dropping any pending tick first keeps a single countdown chain running, even if
				// a second start is posted while one is active.
				removeMessages(TIME);
				int second = (Integer) msg.obj;
				butnGetAuthCode.setText(String.valueOf(second) + "s后重新获取");
				if (second <= 0) {
					butnGetAuthCode.setEnabled(true);
					butnGetAuthCode.setText("重新获取");
				} else {
					Message message = obtainMessage();
					message.what = TIME;
					message.obj = --second;
					sendMessageDelayed(message, 1000);
				}
				break;
			case GETCODE_ERROR://获取验证码错误
				String toastContent = (String) msg.obj;
				ToastUtil.showShort(mContext, toastContent);
				butnGetAuthCode.setEnabled(true);
				butnGetAuthCode.setText("重新获取");
				break;
			}
		};
	};

	/**
	 * 请求服务器，实名认证
	 */
	private void requestAuth() {
		if(mDialog!=null&&!mDialog.isShowing()){
			mDialog.show();
		}
		//获取本地用户
		AutonymAuthEntity requestEntity = new AutonymAuthEntity();
		requestEntity.setM_id(User.getUserMId(User.getCachedCurrUser()));//设置m_id
		requestEntity.setUsername(username);
		requestEntity.setGender(gender);
		requestEntity.setOccupation(profession);
		requestEntity.setIncome_amount(income_amount);
		//年龄固定为18岁
		requestEntity.setAge(18);


		//获取照片一张
		String[] path=new String[1];
		// A non-empty photo path travels in a one-element array; otherwise path is passed as null.
		if (!TextUtils.isEmpty(mCurrentPhotoFile.getPath())){
			path[0]=mCurrentPhotoFile.getPath();

		}else {
			path=null;
		}

		// On success the audit state screen opens and this one finishes; otherwise the server's
		// error message is shown and the form stays open for another try.
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				System.out.println(result);
				if(mDialog!=null&&mDialog.isShowing()){
					mDialog.dismiss();
				}
				NetResultDataEntity resultObject = NetResultDataEntity.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultObject)) {
					//跳转至审核结果界面
					InvitationAuditStateActivity.startState(mContext);
					finish();
				}else {
					String errorMsg = NetResultDataEntity.getErrorMsg(resultObject);
					ToastUtil.showShort(mContext,errorMsg);
				}
			}
		};
		//请求实名认证
		NetRequests.requestAutonymAuth(mActivity, requestEntity,path,resultProcessor);
	}

	/**
	 * 初始化文件
	 */
	public void initFile() {
		// Creates the photo directory under external storage and points mCurrentPhotoFile at
		// auth.jpg in it, so the camera and gallery flows share one target. Without external
		// storage only a toast is shown, mCurrentPhotoFile is left as it was and fileName stays
		// empty, so the next call tries again.
		if (fileName.equals("")) {
			if (FileUtils.isSDCardEnable()) {
				String dirPath = Environment.getExternalStorageDirectory()
						+ File.separator + "chuxian"
						+ File.separator;
				try {
					FileUtils.createDir(dirPath);
				} catch (IOException e) {
					e.printStackTrace();
				}
				fileName = dirPath+"auth.jpg";
				mCurrentPhotoFile = new File(fileName);
			} else {
				ToastUtil.showShort(mActivity, "请插入SD卡");
			}
		}
	}

	/**
	 * 启动照相机
	 */
	public void openCamera() {
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image to mCurrentPhotoFile, which loadImg reads back under
		// request code 3023; initFile must have run first to set that file.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(cameraIntent, 3023);
	}

	/**
	 * 打开系统图库
	 */
	public void openGallery() {
		// Request code 1005 brings the picked image's URI back to onActivityResult, which resolves
		// it to a file path through the media store.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, 1005);
	}

	@Override
	public void initView() {
		tv_title.setText("实名认证");
		iv_back.setVisibility(View.VISIBLE);
		mContext=getApplicationContext();
		mDialog=new LoadingDialog(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void setListener() {
		butnCommit.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored entirely, and the base class's onActivityResult
		// is called only for RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1005://图库获取图片，并显示
				if (data != null) {
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					// If the query yields no row or no DATA column, the cursor is closed and the
					// result is dropped.
					if (!cursor.moveToFirst() || columnIndex < 0) {
						cursor.close();
						break;
					}
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					// The second comma-separated part of checkPhotoIsExist's result becomes the
					// photo to upload, while the preview below is decoded from the picked file's
					// own path.
					String oyImgPath = checkPhotoIsExist(picturePath);
					String[] split = oyImgPath.split(",");
					String newImgPath = split[1];
					mCurrentPhotoFile = new File(newImgPath);
					File phofi = new File(picturePath);
					if (phofi.exists()) {
						Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
						if (bitmap != null) {
							ivIdentityCard.setImageBitmap(bitmap);
						} else {
							ivIdentityCard.setImageResource(R.drawable.bg_default_empty_img);
						}
					}
				}
				break;

			case 3023://照相获得图片，并显示在图片框中
				loadImg();
				break;
				
			case 1010://选择好职业并点击完成的返回值

				// An empty returned profession leaves the label unchanged but still replaces the
				// field, so checkDate will ask for a profession again.
				profession =data.getStringExtra("profession");

				if(!TextUtils.isEmpty(profession)){
					tvProfession.setText(profession);
				}
				
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * 加载图片，并显示在控件中
	 */
	private void loadImg(){
		// Reads back the file the camera was told to write; if it is missing nothing changes, and
		// a file that cannot be decoded shows the placeholder image.
		String imgPath = mCurrentPhotoFile.getPath();
		File phofi = new File(imgPath);
		if (phofi.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
			if (bitmap != null) {
				ivIdentityCard.setImageBitmap(bitmap);
			} else {
				ivIdentityCard.setImageResource(R.drawable.bg_default_empty_img);
			}
		}
	}

	/**
	 * Validates in a fixed order and stops at the first problem with a toast: the photo file must
	 * exist, then the name, gender, profession, income and phone format, then a code must have
	 * been requested for this very number, typed in, and equal to the one on the button tag. Only
	 * when all of these pass does requestAuth run; a wrong code only shows a toast and keeps the
	 * stored code.
	 */
	private void checkDate() {
		username = etUserName.getText().toString().trim();
		String PhoneNum = etUserPhone.getText().toString();
		String getVeryCodePhoneNum= (String) etUserPhone.getTag();
		String veryCode = etAuthCode.getText().toString();
		String localCode = (String) butnGetAuthCode.getTag();
		//身份证图片
		if(mCurrentPhotoFile!=null && !TextUtils.isEmpty(mCurrentPhotoFile.getPath()) && mCurrentPhotoFile.exists()){
			if (TextUtils.isEmpty(username)) {
				ToastUtil.showShort(mContext, "请输入姓名");
				return;
			}
			if (gender==null) {
				ToastUtil.showShort(mContext, "请选择性别");
				return;
			}
			if (TextUtils.isEmpty(profession)) {
				ToastUtil.showShort(mContext, "请选择职业");
				return;
			}
			if (TextUtils.isEmpty(income_amount)) {
				ToastUtil.showShort(mContext, "请选择月收入");
				return;
			}

			if (!StringUtils.isMobileNO(PhoneNum)) {
				YoYo.with(Techniques.Shake).duration(300).playOn(etUserPhone);
				ToastUtil.showShort(mContext, R.string.phonenum_auth_error);
				return;
			}
			//校验验证码
			if (TextUtils.isEmpty(getVeryCodePhoneNum)) {
				ToastUtil.showShort(mContext, R.string.authcode_no_getvery_code);
				YoYo.with(Techniques.Shake).duration(300).playOn(etAuthCode);
				return;
			}
			// Example: a code is requested for one number and then the field is edited to another;
			// the tag and text differ, so the user must request a new code.
			if (!getVeryCodePhoneNum.equals(PhoneNum)) {
				ToastUtil.showShort(mContext, R.string.authcode_phone_changed);
				YoYo.with(Techniques.Shake).duration(300).playOn(etUserPhone);
				return;
			}
			if (TextUtils.isEmpty(veryCode)) {
				YoYo.with(Techniques.Shake).duration(300).playOn(etAuthCode);
				ToastUtil.showShort(mContext, R.string.authcode_null);
				return;
			}
			if (TextUtils.isEmpty(localCode)) {
				ToastUtil.showShort(mContext, R.string.authcode_no_getvery_code);
				YoYo.with(Techniques.Shake).duration(300).playOn(etAuthCode);
				return;
			}else {
				if(localCode.equals(veryCode)){
					requestAuth();
				}else {
					ToastUtil.showShort(mContext, R.string.login_auth_code_wrong);
				}
			}
		}else{
			ToastUtil.showShort(mContext, "请选择照片");
		}
	}

	@Override
	public void onClick(View v) {
		// Only the commit button and the back arrow reach here, wired in setListener; the other
		// clickable views go to AuthClick.
		switch (v.getId()) {
		case R.id.butn_commit:
			checkDate();
			break;
		case R.id.titlebar_back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Removing all messages stops a pending countdown tick from touching views after the
		// activity is gone.
		registHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Full-screen popup at the bottom of the anchor offering gallery, camera and cancel; it shows
	 * itself from its constructor, so creating one is enough.
	 */
	public class PopupWindows extends PopupWindow {

		public PopupWindows(Context mContext, View parent) {

			View view = View.inflate(mContext, R.layout.popup_choosepic, null);
	
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.pop_operate_view);

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setContentView(view);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			// 设置弹出窗体动画效果
			setAnimationStyle(R.style.Popup_Animation_no_anim_in_Scale_out);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			
			Button bt1 = (Button) ButterKnife.findById(view, R.id.popup_choosepic_choose);
			Button bt2 = (Button) ButterKnife.findById(view, R.id.popup_choosepic_take);
			Button bt3 = (Button) ButterKnife.findById(view, R.id.popup_choosepic_cancel);
			// All three buttons share this listener: both photo choices call initFile before
			// launching so mCurrentPhotoFile is set, and every choice, cancel included, dismisses
			// the popup.
			View.OnClickListener onClickListener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.popup_choosepic_choose:
						initFile();
						openGallery();
						
						break;

					case R.id.popup_choosepic_take:
						initFile();
						//调用系统摄像头拍照
						openCamera();

						break;

					default:
						break;
					}
					PopupWindows.this.dismiss();
				}
			};
			bt1.setOnClickListener(onClickListener);
			bt2.setOnClickListener(onClickListener);
			bt3.setOnClickListener(onClickListener);
	
			YoYo.with(Techniques.BounceInDown).duration(400).playOn(ll_popup);
		}
	}


}
