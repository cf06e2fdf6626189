/*
 * Screen for starting a rose game at one bar. It reads organ_id from the launching intent and lets
 * the user set a rose count, a future end time and an optional head photo. It then sends a
 * game-start request, and when the reply carries a package id it opens the result screen and
 * closes itself. The views are filled in setView, which must run before initView uses them. The
 * time picker and the photo steps keep their results in currCalender and headPhotoPath, and
 * createGame reads both later.
 */
package com.elmetia.barchat.game.punchtadpole;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.GameStartResult;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GameStartRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.TimePickerPop;
import com.nineoldandroids.animation.Animator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class PunchGameCreateActivity extends BaseActivity
{

	/**
	 * 通过intent传递过来的组织id，intent非空，且长标志存在才视为正确
	 */
	private final static String KEY_EXTRA = "PunchGameCreateActivity.ORGANID";
	
	
	@InjectView(R.id.gs_user_name_tv) TextView userNameTv;
	@InjectView(R.id.gs_head_ico) ImageView headIco;
	@InjectView(R.id.gs_decrease_rose_butn) Button decreaseRoseButn;
	@InjectView(R.id.titlebar_back) View backButn;
	@InjectView(R.id.gs_endtime_tv) TextView endTimeTv;
	@InjectView(R.id.gs_create_butn) Button createGameButn;
	@InjectView(R.id.gs_rose_num_edt) EditText roseNumEdt;
	@InjectView(R.id.gs_increase_rose_butn) Button increaseRoseButn;

	View contentView;
	/**
	 * Chosen end time. It is null until a future time is picked and is set back to null when a
	 * past time is picked, and createGame treats null as not chosen.
	 */
	Calendar currCalender;
	
	
	/**
	 * 拳打蝌蚪游戏创建界面，intent中必须携带游戏所选择的 酒吧id, 否则创建游戏会失败
	 * @param ctx
	 * @param orgid
	 */
	public static void showCreateGame(Context ctx,Long orgid){
		// orgid may be null here. In that case the extra holds null and processIntent shows its
		// error dialog.
		Intent intent = new Intent();
		intent.setClass(ctx,PunchGameCreateActivity.class);
		intent.putExtra(KEY_EXTRA,orgid);
		ctx.startActivity(intent);
	}
	
	@OnClick({ R.id.titlebar_back, R.id.gs_head_ico, R.id.gs_decrease_rose_butn,R.id.gs_increase_rose_butn,R.id.gs_endtime_tv,R.id.gs_create_butn})
	void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.titlebar_back: //返回
			onBackPressed();
			break;

		case R.id.gs_head_ico: //头像
			showHeadPicPopWindow(this);
			break;

		case R.id.gs_decrease_rose_butn: //减少玫瑰
		{
			// Decreasing stops at 1. When the field shows 1, num becomes 0 and the text stays as
			// it is. An empty or non-numeric field reads as 0 and becomes -1, so nothing changes.
			int num = getRoseNum();
			num--;
			if(num>0)
				roseNumEdt.setText(num+"");
		}
			break;

		case R.id.gs_increase_rose_butn: //增加玫瑰
		{
			// An empty field reads as 0 and becomes 1. At Integer.MAX_VALUE the increment wraps to
			// a negative number, so the text stays unchanged.
			int num = getRoseNum();
			num++;
			if(num>0)
				roseNumEdt.setText(num+"");
		}
			break;

		case R.id.gs_endtime_tv:{ //选择游戏时间
			TimePickerPop pickerPop = new TimePickerPop();
			TimePickerPop.DateSelectedListener dateSelectedListener = new TimePickerPop.DateSelectedListener(){
				public void onDateSelected(Calendar c) {
					Calendar nowCalendar = Calendar.getInstance();
					// A past choice clears both the stored time and the label, so createGame will
					// refuse. A future choice stores the Calendar and shows the time left from
					// now.
					if(c.before(nowCalendar)){
						ToastUtil.showShort(mActivity, "您选择的时间已经过去了");
						currCalender = null;
						endTimeTv.setText("");
					}else{
						currCalender = c;
						String des = TimeUtils.formatDuring(nowCalendar.getTime(), c.getTime());
						endTimeTv.setText(des);
					}
				}
			};
			pickerPop.setDateSelectedListener(dateSelectedListener);
			// Kept in a field so onKeyDown can close the picker on back. The dismiss listener
			// clears the field however the picker closes.
			timeSelectedWindow	 = pickerPop.showPopWindow(view.getContext(), view);
			timeSelectedWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					timeSelectedWindow = null;
				}
			});
		}
		break;
		
		case R.id.gs_create_butn: //创建游戏
			createGame();
			break;
			
		default:
			break;
		}
	}
	
	PopupWindow timeSelectedWindow;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open time picker and consumes the key. Normal back handling runs
		// only when no picker is showing.
		if(keyCode == KeyEvent.KEYCODE_BACK && timeSelectedWindow !=null && timeSelectedWindow.isShowing()){
			timeSelectedWindow.dismiss();
			timeSelectedWindow = null;
			return true;
		}else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Parses the rose field as an int. Empty, non-numeric or out-of-range text gives 0, and both
	 * rose buttons rely on that.
	 */
	private int getRoseNum(){
		String str = roseNumEdt.getText().toString();
		int num=0;
		try{
			num = Integer.parseInt(str);
		}catch (Exception e) {
		}
		return num;
	}
	
	@Override
	public void setView()
	{
		// The inflated layout is kept in contentView because showHeadPicPopWindow anchors its
		// popup to it. ButterKnife.inject must come after setContentView so the views exist.
		contentView = LayoutInflater.from(this).inflate(R.layout.punch_game_start_layout, null);
		setContentView(contentView);
		ButterKnife.inject(this);
	}

	@Override
	public void initView()
	{
		backButn.setVisibility(View.VISIBLE);
		// Starting photo file. When an SD card is present, initFile replaces it with a fixed file
		// under external storage before either picker is launched.
		mCurrentPhotoFile = FileUtils.createFile("tempHead",Environment.getExternalStorageDirectory() + "/chuxian/image");
		processIntent();
	}

	@Override
	public void setListener()
	{
		
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so processIntent reads the new organ_id
		// instead of the one from the first launch.
		setIntent(intent);
		processIntent();
	}
	
	Long organ_id;
	private void processIntent(){
		// A missing extra gives null. A dialog is then shown, and any dismissal, including its
		// button, finishes the activity. The user name below is still filled in meanwhile.
		organ_id = (Long) getIntent().getSerializableExtra(KEY_EXTRA);
		if(organ_id == null){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("未获取到酒吧信息，创建游戏失败");
			builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
			builder.create().show();
		}
		
		User user = User.getCachedCurrUser();
		userNameTv.setText(User.getUserName(user));
	}
	
	
	private PopupWindow popupWindow;
	
	/**
	 * 选择头像
	 * @param context
	 */
	public void showHeadPicPopWindow(Context context)
	{
		// Each call builds a new popup and overwrites popupWindow. The view passed to the
		// constructor is replaced right away by the chooser layout.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(this).inflate(R.layout.popup_choosepic, null);
		popupWindow.setContentView(view);
		final View ll_popup = ButterKnife.findById(view, R.id.pop_operate_view);
		Button choosePic = (Button) ButterKnife.findById(view, R.id.popup_choosepic_choose);
		Button takePho = (Button) ButterKnife.findById(view, R.id.popup_choosepic_take);
		Button canclePic = (Button) ButterKnife.findById(view, R.id.popup_choosepic_cancel);
		
		popupWindow.setAnimationStyle(R.style.Popup_Animation_anim_in_fade_out);
		popupWindow.showAtLocation(this.contentView, Gravity.BOTTOM, 0, 0);
		View.OnClickListener pop_oc = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Every button, including cancel through default, ends in the slide-out animation.
				// The popup is dismissed only when that animation ends, and the null check skips
				// the dismiss when the field is already cleared.
				switch (v.getId())
				{
				// initFile runs before the intent is sent, so the gallery or camera gets the photo
				// file as its output target.
				case R.id.popup_choosepic_choose: // 从手机相册中选择
					initFile();
					openGallery();
					break;
				case R.id.popup_choosepic_take: // 拍摄照片
					initFile();
					openCamera();
					break;
				default:
					break;
				}
				YoYo.with(Techniques.SlideOutDown).duration(250).withListener(new Animator.AnimatorListener()
				{
					@Override
					public void onAnimationStart(Animator animation){}
					@Override
					public void onAnimationRepeat(Animator animation){}
					@Override
					public void onAnimationEnd(Animator animation)
					{
						if (popupWindow != null)
						{
							popupWindow.dismiss();
							popupWindow = null;
						}
					}
					@Override
					public void onAnimationCancel(Animator animation){}
				}).playOn(ll_popup);

			}
		};
		choosePic.setOnClickListener(pop_oc);
		takePho.setOnClickListener(pop_oc);
		canclePic.setOnClickListener(pop_oc);
		
		// Entrance animation on the button panel. The exit animation is played by the click
		// listener above.
		YoYo.with(Techniques.BounceInDown).duration(300).playOn(ll_popup);
	}
	
	/**
	 * 游戏创建前进行的各种检查，若条件不符合，则不能创建游戏，以提示框显示错误原因
	 */
	private void createGame(){
		//酒吧信息检查
		if(organ_id == null) {
			// The checks run in this order: organ_id, end time chosen, end time still ahead, rose
			// count above zero. The first failure shows a toast and returns.
			ToastUtil.showShort(mActivity, "很抱歉，未获取到酒吧信息，不能创建游戏");
			return;
		}
		
		String roseNumInfo = roseNumEdt.getText().toString();
		Long roseNum = 0L;
		// Empty or non-numeric text leaves roseNum at 0, which the check below rejects.
		try{
			roseNum = Long.parseLong(roseNumInfo);
		}catch (Exception e) {	}
		
		Long divideNum = 0L; //拆分份数，不拆分为0份
		
		//游戏结束时间检查
		if(currCalender == null){
			ToastUtil.showShort(mActivity, "请先选择游戏有效时间");
			return;
		}
		Calendar nowCalendar = Calendar.getInstance();
		// Checked again because time passes between picking and pressing create. A time picked 5
		// minutes ahead and submitted 6 minutes later gives a during of about -60000 ms and is
		// refused.
		Long during = currCalender.getTimeInMillis() - nowCalendar.getTimeInMillis();
		if(during <= 0){
			ToastUtil.showShort(mActivity, "游戏时间过去了哦~");
			return;
		}
		
		if(roseNum <= 0){
			ToastUtil.showShort(mActivity, "玫瑰数要大于0哦~");
			return;
		}
		
		GameStartRequest request = new GameStartRequest();
		Long creator_m_id = User.getCurrUserId();
		request.setCreator_m_id(creator_m_id);
		request.setPackage_type(2L);
		request.setOrg_id(organ_id);
		request.setGoods_id(1L);
		String blessing = "抢玫瑰游戏";
		request.setBlessing(blessing);
		request.setQuantity(roseNum);
		request.setPackage_divide_number(divideNum);
		// Coordinates are sent only when a location is cached. Otherwise the request goes without
		// them.
		if(Appdatas.location !=null){
			Double create_lat = Appdatas.location.getLatitude();
			request.setCreate_lat(create_lat);
			
			Double create_lon = Appdatas.location.getLongitude();
			request.setCreate_lon(create_lon);
		}
		request.setInvalide_time(currCalender.getTimeInMillis());
		
		String imgFilePath = null;
		// headPhotoPath stays empty until a crop succeeds. Without a photo, null is passed and no
		// image goes with the request.
		if(!TextUtils.isEmpty(headPhotoPath)) {
			imgFilePath = headPhotoPath;
		}
		
		// Cancelable, so the user can close the dialog while waiting. The callback below dismisses
		// it when the reply arrives.
		final ProgressDialog progressDialog = ProgressDialog.show(mActivity, null, "正在创建游戏");
		progressDialog.setCancelable(true);
		IConnResult resultProcessor = new IConnResult()
		{
			public void commonConectResult(String result,int connectionType, Object requestObject)
			{
				System.out.println(result);
				progressDialog.dismiss();
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				boolean isSuccess = false;
				// Success needs all three: a success status, a parsed GameStartResult and a
				// non-null package id. Anything less falls through to the error toast, which shows
				// the server's error message.
				if(NetResultDataEntity.isSuccess(resultEntity)){
					GameStartResult gameStartResult = NetResultDataEntity.parseResultObject(resultEntity, GameStartResult.class);
					if(gameStartResult!=null){
						Long packageId = gameStartResult.getPackageId();
						if(packageId!=null){
							// On success the result screen gets packageId and organ_id, and this
							// screen finishes.
							PunchGameSuccessActivity.showCreateGameResult(mActivity,packageId,organ_id);
							isSuccess = true;
							finish();
						}
					}
				}
				if(!isSuccess){
					String msg = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, "创建游戏失败 "+msg);
				}
				
			}
		};
		
		NetRequests.requestGameStart(mActivity, request, imgFilePath,resultProcessor);
	}
	
	// 头像相关 -----------------
	protected static final int CAMERA_WITH_DATA = 3023;
	/**
	 * Together with CAMERA_WITH_DATA above, these request codes let onActivityResult tell the
	 * three photo steps apart.
	 */
	protected static final int CHOOSE_PICTURE = 1005;
	protected static final int CROOP_IMAGE = 10011;
	private File mCurrentPhotoFile;
	/**
	 * Empty until a crop step returns OK. createGame sends the photo only when this is not empty.
	 */
	private String headPhotoPath = "";
	/**
	 * Crop output width and height in pixels, 200 by 200 with a 1:1 aspect.
	 */
	private int crop = 200;

	public void initFile()
	{
		// Without an SD card only a toast is shown and mCurrentPhotoFile keeps its earlier value.
		// The caller still launches the picker afterwards.
		if (FileUtils.isSDCardEnable())
		{
			String strDir = Environment.getExternalStorageDirectory() + File.separator + "chuxian" + File.separator;
			try
			{
				// A failure to create the directory is only logged, and the file path is still set
				// below.
				FileUtils.createDir(strDir);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			// The camera, gallery and crop steps all write to this one fixed file. createGame
			// uploads it once a crop has finished.
			mCurrentPhotoFile = new File(strDir + "user_head_photo.jpg");
		}
		else
		{
			ToastUtil.showShort(mActivity,"请插入SD卡");
		}
	}

	public  void openCamera()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image into mCurrentPhotoFile, which the CAMERA_WITH_DATA
		// branch then hands to cropPhoto.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, CAMERA_WITH_DATA);
	}

	public  void openGallery()
	{
		Intent intent = new Intent(Intent.ACTION_PICK, null);

		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// The picked image comes back as data.getData(). The CHOOSE_PICTURE branch passes it on to
		// cropPhoto.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, CHOOSE_PICTURE);
	}

	public void cropPhoto(Uri uri)
	{
		// Crops the given image to a crop by crop square, 200 by 200 pixels, and writes it over
		// mCurrentPhotoFile. The result returns under CROOP_IMAGE.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", crop);
		intent.putExtra("outputY", crop);
		startActivityForResult(intent, CROOP_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed steps are ignored, so an earlier headPhotoPath is kept. Gallery and
		// camera results both go to cropPhoto, and only the crop result sets headPhotoPath and
		// shows the picture in headIco.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			case CHOOSE_PICTURE:
				cropPhoto(data.getData());
				break;
			case CAMERA_WITH_DATA:
				cropPhoto(Uri.fromFile((mCurrentPhotoFile)));
				break;
			case CROOP_IMAGE:
				headPhotoPath = mCurrentPhotoFile.getPath();
				// The path gets a file scheme so the image loader reads the picture from local
				// storage.
				String photo_path = "file:///" + mCurrentPhotoFile.getPath();
				ImageLoader.getInstance().displayImage(photo_path, headIco);
				break;
			default:
				break;
			}
		}
	}
	
	// 头像相关 -----------------
}
