/*
 * Collects a new user's avatar, nickname, gender and birth date and submits them as a profile
 * update. Clicks arrive through onClick, which opens the avatar popup, the gender list or the date
 * picker, or validates with checkUserInfo and then sends updateUserInfo. The avatar path chains
 * activities: a gallery or camera result, then a square crop into mCurrentPhotoFile, then an
 * asynchronous upload whose outcome returns through uploadHandler, which stores the new key on
 * mUser. The dialogs write the shared fields gender, Birth and mCalendar. initUserInfo reads them
 * back for display, and the submit path reads them to build the request.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.MyArrayAdapter;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.TakePhotoBaseActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 完善资料界面
 */
public class FillingInfoActivity extends TakePhotoBaseActivity {
	
	/**
	 * Message codes that the upload callbacks pass to uploadHandler; they are used only as what
	 * values inside this activity.
	 */
	protected static final int MSG_WHAT_UPLOAD_SUCCESS = 1010;
	protected static final int MSG_WHAT_UPLOAD_FAILURE = 1020;
	
	@InjectView(R.id.user_info_scrollview) ScrollView mScrollView;
	@InjectView(R.id.titlebar_right_tv) TextView rightTv;
	@InjectView(R.id.titlebar_back) ImageView backImg;
	@InjectView(R.id.titlebar_title) TextView titleTv;
	@InjectView(R.id.user_gender_tv) TextView genderTv;
	@InjectView(R.id.user_age_tv) TextView birthTv;
	@InjectView(R.id.user_head_img) ImageView headImg;
	@InjectView(R.id.user_nick_name_tv) EditText nickNameTv;
	
	private ProgressDialog mDialog;//上传的dialog
	/**
	 * Set to the activity in setView, then replaced by the application context in initView, so
	 * later toasts, saves and the back navigation use the application context.
	 */
	private Context context;//上下文
	User mUser;
	Date Birth;
	String Constellation;// 星座
	private String nickName;// 昵称
	/**
	 * Stays null until the gender dialog sets it; that dialog only ever writes 1 or 2, while
	 * initUserInfo can also show a label for 0.
	 */
	private Integer gender;
	private ArrayList<String> tagsStr;// 标签的数组
	private File mCurrentPhotoFile;// 照相机拍照得到的图片
	private View contentView;
	/**
	 * Side length in pixels requested from the crop activity for both outputX and outputY, giving
	 * a 500 by 500 image.
	 */
	private int crop = 500;
	/**
	 * Empty until initFile builds the external-storage path; the empty check makes that setup run
	 * at most once per activity instance.
	 */
	private String fileName = "";
	protected DisplayImageOptions cicleOptions;
	
	//上传头像用的对象键
	String bucketKey;
	
	/**
	 * Static, so it outlives this instance. It is read from the intent extra keyed by this class
	 * name and cleared once onBackPressed has used it.
	 */
	private static Class parentClass;//返回时要打开的界面
	/**
	 * Holds the selected birth date. initView creates it with the year forced to 1990, and the
	 * date picker writes the chosen fields into it.
	 */
	Calendar mCalendar;
	
	/**
	 * Bound both as the system back action and, through the view injector, to the title bar back
	 * icon, which initView hides.
	 */
	@OnClick(R.id.titlebar_back)
	@Override
	public void onBackPressed() {
		// If a caller supplied a class to return to, it is opened before finishing and then
		// cleared, so a later back press only finishes.
		if (parentClass != null) {
			Intent intent=new Intent();
			intent.setClass(context, parentClass);
			startActivity(intent);
			parentClass=null;
		}
		finish();
	}
	
	@OnClick({R.id.user_head_img, R.id.user_age_view, R.id.user_gender_view, R.id.filling_next_butn, R.id.titlebar_right_tv})
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_head_img:
			showHeadPicPopWindow(context);
			break;
		case R.id.user_age_view:
			showBirthSelectDialog();
			break;
		case R.id.user_gender_view:
			showGenderDialog();
			break;
		// The next button and the title bar's 完成 text both submit, and only when every required
		// value is present.
		case R.id.filling_next_butn:
			if(checkUserInfo()){
				updateUserInfo();
			}else{
				showToast("请先完善资料");
			}
			break;
		case R.id.titlebar_right_tv:
			if(checkUserInfo()){
				updateUserInfo();
			}else{
				showToast("请先完善资料");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * As a side effect it refreshes nickName, Birth and Constellation from the text field and
	 * mCalendar, which gives updateUserInfo fresh values when it runs right after. The head icon
	 * is read from the cached user, so validation fails while that user has no icon stored.
	 */
	private boolean checkUserInfo() {
		User sysUser=User.getCachedCurrUser();
		String headPath=sysUser.getHead_icon();
		nickName=nickNameTv.getText().toString().trim();
		Birth=mCalendar.getTime();
		// Calendar months start at zero, so a birthday on 21 March gives MONTH 2, and getStarSeat
		// receives (3, 21).
		int mouth=mCalendar.get(Calendar.MONTH);
		int day=mCalendar.get(Calendar.DAY_OF_MONTH);
		Constellation=User.getStarSeat(mouth+1,day);
		String headIcon=sysUser.getHead_icon();
		return ! (TextUtils.isEmpty(headPath) || gender == null || TextUtils.isEmpty(nickName) || Birth == null || TextUtils.isEmpty(Constellation) || TextUtils.isEmpty(headIcon));
	}
	/**
	 * Builds a list dialog with the two choices; picking one stores the gender code and refreshes
	 * the labels.
	 */
	private void showGenderDialog() {
		String[] accusas = new String[] { "男", "女"};
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		ListView listView = new ListView(this);
		ArrayAdapter<String> arrayAdapter = new MyArrayAdapter(mActivity,
				android.R.layout.simple_list_item_1, accusas);
		listView.setAdapter(arrayAdapter);
		builder.setView(listView);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The item listener is attached after show() because it needs the shown dialog in order to
		// dismiss it.
		final AlertDialog alertDialog = builder.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				alertDialog.dismiss();
				// Position 0 maps to code 1 and position 1 to code 2, matching the texts that
				// initUserInfo shows.
				if (position == 0) {
					gender=1;//男
				} else {
					gender=2;//女
				}
				initUserInfo();
			}
		});
	}

	DatePickerDialog datePickerDialog;
	private void showBirthSelectDialog() {
		// The picker is built once and then reused, so its starting date comes from mCalendar only
		// at first creation; later openings keep the picker's own last state.
		if(datePickerDialog==null){
			DatePickerDialog.OnDateSetListener callBack=new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					mCalendar.set(Calendar.YEAR, year);
					mCalendar.set(Calendar.MONTH, monthOfYear);
					mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					Birth=mCalendar.getTime();
					System.out.println("时间改变了");
					initUserInfo();
				}
			};
			// Because initView forces the year to 1990, the first opening shows today's month and
			// day in 1990.
			datePickerDialog=new DatePickerDialog(this, callBack, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
		}
		// Prevents a second show while the dialog is already visible.
		if(!datePickerDialog.isShowing()){
			datePickerDialog.show();
		}
		
	}

	/**
	 * Inflates the layout into contentView, which the avatar popup later reuses as its anchor,
	 * then lets ButterKnife fill the annotated fields.
	 */
	@Override
	public void setView() {
		context = this;
		contentView = LayoutInflater.from(this).inflate(R.layout.activity_filling_info_layout, null);
		setContentView(contentView);
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		
		hideScanNotiButn();
		context = getApplicationContext();
		mUser=User.getCachedCurrUser();
		processIntentInfo();
		// A default temporary file for photos; initFile may replace it with a fixed path on
		// external storage.
		mCurrentPhotoFile = FileUtils.createFile("tempHead",PHOTO_DIR.getAbsolutePath());
		backImg.setVisibility(View.GONE);
		choose_mode = 1;
		mDialog = new ProgressDialog(this);
		mDialog.setCancelable(true);
		mDialog.setIndeterminate(false);
		mDialog.setMessage(getString(R.string.user_info_updating));
		titleTv.setText("完善个人资料");
		rightTv.setVisibility(View.VISIBLE);
		rightTv.setText("完成");
		cicleOptions  = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.showImageForEmptyUri(R.drawable.ic_filling_head)
		.showImageOnFail(R.drawable.ic_filling_head)
		.displayer(new CircleBitmapDisplayer())
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		// Birth and gender are still null here, so this call sets no text; mCalendar is only
		// created a few lines below.
		initUserInfo();
		// Shows the cached user's current avatar as a circle, or the default drawable when the URL
		// is empty or loading fails.
		ImageLoader.getInstance().displayImage(User.getHeadIcoUrl(mUser), headImg, cicleOptions);
		
		//用来设置和获取时间的
		mCalendar=Calendar.getInstance();
		// Only the year is overridden; the month, day and time stay at the current moment.
		mCalendar.set(Calendar.YEAR, 1990);
		
		// The handler is created here on the main thread, so messages sent from the upload
		// callbacks are handled on the thread that may touch views.
		uploadHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// On success the uploaded key becomes mUser's head icon, is saved, and the circle
				// avatar is reloaded from the new URL.
				if(msg.what==MSG_WHAT_UPLOAD_SUCCESS){
					mDialog.dismiss();
					mUser.setHead_icon(bucketKey);
					User.save2Sp(context, mUser)	;
					LogUtil.i("User", bucketKey);
					LogUtil.i("User==head_icon", User.getHeadIcoUrl(mUser));
					ImageLoader.getInstance().displayImage(User.getHeadIcoUrl(mUser), headImg, cicleOptions);
				}else if(msg.what==MSG_WHAT_UPLOAD_FAILURE){
					showToast("上传头像失败");
					mDialog.dismiss();
				}
			}
		};
	}
	Handler uploadHandler;

	/**
	 * An activity instance that is reused reads the new intent, so a new return target can replace
	 * parentClass.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		processIntentInfo();
	}
	
	
	private void processIntentInfo() {
		Intent intent = getIntent();
		// The extra's key is this class's own name and its value is a Class object. Without the
		// extra, parentClass keeps its previous value.
		if (intent != null && intent.hasExtra(getClass().getName())) {
			parentClass = (Class) intent.getSerializableExtra(getClass().getName());
		}
	}
	/**
	 * 点击头像后显示的弹框
	 */
	public void showHeadPicPopWindow(Context context) {
		// A full-screen popup over contentView. Outside touchability combined with a background
		// drawable lets a touch outside dismiss it.
		final PopupWindow popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		
		View popView = LayoutInflater.from(this).inflate(R.layout.popup_choosepic, null);
		popupWindow.setContentView(popView);
		View bottomView = ButterKnife.findById(popView, R.id.pop_operate_view);
		Button chooseButn = (Button) ButterKnife.findById(popView, R.id.popup_choosepic_choose);
		Button takeButn = (Button) ButterKnife.findById(popView, R.id.popup_choosepic_take);
		Button cancelButn = (Button) ButterKnife.findById(popView, R.id.popup_choosepic_cancel);
		
		popupWindow.setAnimationStyle(R.style.Popup_Animation_anim_in_fade_out);
		popupWindow.showAtLocation(contentView, Gravity.TOP, 0, 0);
		
		View.OnClickListener onPopClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.popup_choosepic_choose:
					initFile();
					openGallery();
					break;
				case R.id.popup_choosepic_take:
					initFile();
					openCamera();
					break;
				default:
					break;
				}
				// Every button, cancel included, closes the popup after its action.
				popupWindow.dismiss();
			}
		};
		chooseButn.setOnClickListener(onPopClick);
		takeButn.setOnClickListener(onPopClick);
		cancelButn.setOnClickListener(onPopClick);
		YoYo.with(Techniques.BounceInDown).duration(300).playOn(bottomView);
	}
	
	/**
	 * 初始化用来保存图片的文件
	 */
	public void initFile() {
		// Runs only while fileName is empty. Without external storage it only shows a toast, and
		// mCurrentPhotoFile stays the temporary file from initView.
		if (fileName.equals("")) {
			if (FileUtils.isSDCardEnable()) {
				String path = Environment.getExternalStorageDirectory()
						+ File.separator + "maibo" + File.separator;
				try {
					// A failure to create the directory is only printed; the file path is set
					// anyway.
					FileUtils.createDir(path);
				} catch (IOException e) {
					e.printStackTrace();
				}
				fileName = path + "user_head_photo.jpg";
				mCurrentPhotoFile = new File(fileName);
			} else {
				ToastUtil.showShort(context, "请插入SD卡");
			}
		}
	}

	/**
	 * Shows Birth as yyyy-MM-dd followed by two tabs and the star sign, and maps the gender code
	 * to its label. Null values leave the widgets unchanged.
	 */
	private void initUserInfo() {
		if(Birth!=null){
			SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd");
			String birth=sDateFormat.format(Birth);
			int mouth=mCalendar.get(Calendar.MONTH);
			int day=mCalendar.get(Calendar.DAY_OF_MONTH);
			String	ctarSeat=User.getStarSeat(mouth+1, day);
			birthTv.setText(birth+"\t\t"+ctarSeat);
		}
		if (gender != null){
			if(gender==1){
				genderTv.setText("男");
			}else if(gender==2){
				genderTv.setText("女");
			}else if(gender==0){
				genderTv.setText("保密");
			}
			
		}
	}

	@Override
	public void setListener() {
	}
	
	/**
	 * Only RESULT_OK results are handled, so a cancelled pick, capture or crop does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 处理选择照片的信息
			case 1005:
				// Gallery result, under the code openGallery uses: the chosen image's URI goes to
				// the crop step.
				cropPhoto(data.getData());
				break;
			// 处理拍照的信息
			case 3023:
				// Camera result: the camera wrote into mCurrentPhotoFile, so that file is cropped.
				cropPhoto(Uri.fromFile(mCurrentPhotoFile));
				break;
			// Crop result: cropPhoto directed its output into mCurrentPhotoFile, which is now
			// uploaded.
			case 10011:
				asyncPutObjectFromLocalFile();
				break;
			case 101:
				initUserInfo();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 图片剪切的入口，
	 * 开始剪切照片：
	 * @param uri 剪切的照片路径
	 */
	public void cropPhoto(Uri uri) {
		// Sends the image to a crop activity with a 1:1 aspect ratio and a crop-by-crop output
		// written to mCurrentPhotoFile; the result comes back to onActivityResult under 10011.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", true);

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", crop);
		intent.putExtra("outputY", crop);
		// 将输出定向到文件对应的路径中
		intent.putExtra("output", Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, 10011);
	}
	
	/**
	 * 开始运行相机
	 */
	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image into mCurrentPhotoFile instead of returning it in the
		// result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, 3023);
	}
	
	/**
	 * 开始运行相册
	 */
	public void openGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// 将输出定向到文件对应的路径中
		intent.putExtra("output", Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, 1005);
	}
	
	
	
	/**
	 * 提交用户资料,成功后保存到本地并进入主界面
	 */
	private void updateUserInfo(){
        // Builds a separate User that holds only the values to change; the cached user is updated
        // only after the server reports success.
        nickName=nickNameTv.getText().toString().trim();
		User tempUser=new User();
		User sysUser=User.getCachedCurrUser();
		String mobile=sysUser.getMobile();
		Long m_id=sysUser.getM_id();
		tempUser.setName(nickName);
		tempUser.setUsername(nickName);
		tempUser.setGender(gender);
		tempUser.setBirth(Birth);
		tempUser.setConstellation(Constellation);
		tempUser.setHead_icon(sysUser.getHead_icon());
		// The account is identified by mobile when the cached user has one, otherwise by m_id.
		if(!TextUtils.isEmpty(mobile)){
			tempUser.setMobile(mobile);
		}else{
			tempUser.setM_id(m_id);
		}
		
		// Nothing is sent when Birth or Constellation is null; checkUserInfo normally sets both
		// beforehand.
		if(Birth!=null&&Constellation!=null){
			IConnResult resultProcessor = new IConnResult() {
				@Override
				public void commonConectResult(String result, int connectionType,Object requestObject) {
					System.out.println(result);
					NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
					// On success, any gift_total and affinity in the response are copied onto the
					// cached user, followed by the submitted values. The user is then saved before
					// the main screen opens.
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						String resultData = NetResultDataEntity.getDatas(resultEntity);
						User sysUser = User.getCachedCurrUser();
						if (resultData != null) {
							User resultUser = JSONObject.parseObject(resultData, User.class);
							if (resultUser.getGift_total() != null) {
								Double giftTotal = resultUser.getGift_total();
								sysUser.setGift_total(giftTotal);
							}
							if (resultUser.getAffinity() != null) {
								Integer affinity = resultUser.getAffinity();
								sysUser.setAffinity(affinity);
							}
						}
						sysUser.setName(nickName);
						sysUser.setUsername(nickName);
						sysUser.setGender(gender);
						sysUser.setBirth(Birth);
						sysUser.setHead_icon(sysUser.getHead_icon());
						sysUser.setConstellation(Constellation);
						User.save2Sp(context, sysUser);
						UIHelper.showMain(mActivity,2);
						finish();
					}else{
						// On failure, the server's error text is appended to the modify-failed
						// message.
						String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
						ToastUtil.showShort(context, getString(R.string.modify_failed) + " " + errorMsg);
					}
				}
			};
			NetRequests.requestModifyUserInfo(this, tempUser, resultProcessor);
		}
		
		
	}
	
	/**
	 * Uploads mCurrentPhotoFile under a key built from the user's m_id and the current time in
	 * milliseconds; for example, m_id 42 at 123456 ms gives bucket/profile/42/123456.jpg.
	 */
	public void asyncPutObjectFromLocalFile() {
		String uploadFilePath = mCurrentPhotoFile.getPath();
		bucketKey = "bucket/profile/"+User.getUserMId(mUser)+"/"+System.currentTimeMillis()+".jpg";
		// The key is never empty after the assignment above, so only an empty file path can return
		// here before the dialog is shown.
		if(TextUtils.isEmpty(bucketKey)||TextUtils.isEmpty(uploadFilePath)){
			return;
		}
		mDialog.show();
		PutObjectRequest put = new PutObjectRequest("chatapp3", bucketKey, uploadFilePath);
		// 异步上传时可以设置进度回调
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
			}
		});
		// Both outcomes are forwarded to uploadHandler instead of touching views here, and the
		// handler also dismisses the progress dialog.
		mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				LogUtil.d("PutObject", "UploadSuccess");
				LogUtil.d("ETag", result.getETag());
				LogUtil.d("RequestId", result.getRequestId());
				LogUtil.d("PutObject", "成功了,是一样的");
				uploadHandler.sendEmptyMessage(MSG_WHAT_UPLOAD_SUCCESS);
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				// Failure is signalled first; client and service exceptions are logged afterwards
				// when present.
				uploadHandler.sendEmptyMessage(MSG_WHAT_UPLOAD_FAILURE);
				// 请求异常
				if (clientExcepion != null) {
					// 本地异常如网络异常等
					clientExcepion.printStackTrace();
				}
				if (serviceException != null) {
					// 服务异常
					LogUtil.e("PutObject", "失败了服务异常");
					LogUtil.e("ErrorCode", serviceException.getErrorCode());
					LogUtil.e("RequestId", serviceException.getRequestId());
					LogUtil.e("HostId", serviceException.getHostId());
					LogUtil.e("RawMessage", serviceException.getRawMessage());
				}
			}
		});
		
	}
	
	@Override
	protected void onDestroy() {
		// 删除空的照片文件
		deleteEmptyFile();
		super.onDestroy();
	}
	
	public static void showFillingInfo(Context mActivity){
		Intent intent=new Intent(mActivity,FillingInfoActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mActivity.startActivity(intent);
	}
	
}
