/*
 * Lets the user write a wish, attach one picture from the camera or the gallery, and publish both
 * as a post. setView, initView and setListener prepare the screen. The add-image button opens a
 * full-screen chooser popup, and its choices start the camera or the gallery. onActivityResult or
 * the compressImg worker then records the picture in path and previews it. path is the shared
 * state: it starts empty, is filled by a successful pick, is cleared by failures and by clearText,
 * and uploadShow will not publish while it is empty.
 */
package com.elmetia.barchat.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.ShowUploadEntity;
import com.elmetia.barchat.https.NetRequests;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.elmetia.barchat.ui.base.TakePhotoBaseActivity;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 流星瓶的编辑
 *
 */
public class MeteorVaseActivity extends TakePhotoBaseActivity implements View.OnClickListener {
	@InjectView(R.id.butn_add_image)
	ImageView iv_AddImage;//添加图片
	@InjectView(R.id.butn_make_vow)
	Button butnMake;//发布按钮
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.et_input_wish)
	EditText et_Wish;
	@InjectView(R.id.titlebar_back)
	ImageView iv_back;
	/**
	 * Set each time the chooser opens and nulled after a button click, so the back-key handler can
	 * tell whether a popup is still there.
	 */
	private PopupWindow popupWindow;
	/**
	 * Request code for the camera intent; a non-OK result with this code resets the picture.
	 */
	private static final int TAKE_PICTURE = 0;
	/**
	 * Root of the inflated layout, kept so the chooser popup has a view to attach to.
	 */
	private View contentView;
	private String path = "";//图片路径
	private String mWish;
	private ProgressDialog progressDialog;

	public static void showMeteor(final Context context) {
		Intent intent = new Intent(context, MeteorVaseActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void setView() {
		// Inflates the layout by hand so the root view can be kept in contentView;
		// ButterKnife.inject must come after setContentView or the required views are not found.
		contentView =
				LayoutInflater.from(this).inflate(R.layout.meteor_vase_layout, null);
		setContentView(contentView);
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		// mCurrentPhotoFile comes from the base class and is pointed at a meteor_vase file inside
		// PHOTO_DIR before any picture is chosen.
		mCurrentPhotoFile = FileUtils.createFile("meteor_vase", PHOTO_DIR.getAbsolutePath());
		tv_title.setText("流星瓶话题编辑");
		iv_back.setVisibility(View.VISIBLE);
		progressDialog = new ProgressDialog(this);
		//进度条不允许点击空白区域取消
		progressDialog.setCanceledOnTouchOutside(false);
		// Back can still cancel the dialog, even though touching outside it does not.
		progressDialog.setCancelable(true);
		progressDialog.setMessage(getString(R.string.pub_show));
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintColor(Color.parseColor("#EBEBEB"));
		tintManager.setTintColor(Color.parseColor("#EBEBEB"));
	}

	@Override
	public void setListener() {
		butnMake.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		iv_AddImage.setOnClickListener(this);//添加图片按钮添加监听
	}

	public void showPicPopWindow(final Context context) {
		// The popup is built around contentView, then given popView as its content; it fills the
		// screen and is anchored at the top of contentView.
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		View popView =
				LayoutInflater.from(this).inflate(R.layout.popup_choosepic, null);
		popupWindow.setContentView(popView);
		View bottomView =
				ButterKnife.findById(popView, R.id.pop_operate_view);
		Button chooseButn =
				(Button) ButterKnife.findById(popView, R.id.popup_choosepic_choose);
		Button takeButn =
				(Button) ButterKnife.findById(popView, R.id.popup_choosepic_take);
		Button cancelButn =
				(Button) ButterKnife.findById(popView, R.id.popup_choosepic_cancel);
		popupWindow.setAnimationStyle(R.style.Popup_Animation_no_anim_in_Scale_out);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(contentView, Gravity.TOP, 0, 0);
		// Choose opens the gallery through the base class, take starts the camera, and cancel
		// falls to the default branch; every button then dismisses the popup and clears the field.
		OnClickListener onPopClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.popup_choosepic_choose:
						choosePicture(1);
						break;
					case R.id.popup_choosepic_take:
						takePhoto();
						break;
					default:
						break;
				}
				popupWindow.dismiss();
				popupWindow = null;
			}
		};
		// Returns true for every key, so all keys are consumed; only back has an effect, closing
		// the popup if it is still showing.
		popView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:// 点击手机的返回键
						if (popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
						}
						break;
					default:
						break;
				}
				return true;
			}
		});
		chooseButn.setOnClickListener(onPopClick);
		takeButn.setOnClickListener(onPopClick);
		cancelButn.setOnClickListener(onPopClick);
		YoYo.with(Techniques.SlideInUp).duration(500).playOn(bottomView);
	}

	public void takePhoto() {
		// 激活相机
		Intent openCameraIntent =
				new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

		/**
		 * 图片类型路径设置
		 */
		StringBuffer sDir = new StringBuffer();
		// Images go into a chuxian folder under external storage when it is mounted, otherwise
		// under the system root directory; the folder is created if it is missing.
		if (hasSDcard()) {
			sDir.append(Environment.getExternalStorageDirectory() + "/chuxian/");
		} else {
			String dataPath = Environment.getRootDirectory().getPath();
			sDir.append(dataPath + "/chuxian/");
		}
		File fileDir = new File(sDir.toString());
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		// The file name is the current time in milliseconds, so each capture gets a new file. path
		// is set before the camera starts because onActivityResult reads the location from path,
		// not from the result intent.
		File file =
				new File(fileDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
		path = file.getPath();// 设置图片路径
		Uri imageUri = Uri.fromFile(file);
		// EXTRA_OUTPUT makes the camera app write the full image to this file.
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	/**
	 * True only for the MEDIA_MOUNTED state; read-only or absent storage counts as no card.
	 */
	public static boolean hasSDcard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are processed. Among the others, only a camera result resets the
		// picture; a cancelled gallery pick leaves the current picture in place.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case TAKE_PICTURE:
					Log.i("-------", "拍照返回路径:" + path);
					// Whether the file exists decides between previewing it and going back to the
					// add icon with an empty path.
					File file = new File(path);
					if (!file.exists()) {
						ToastUtil.showShort(mActivity, "拍照失败，未获取到图片");
						path = "";
						iv_AddImage.setImageResource(R.drawable.ic_add_pic);
					} else {
						ImageLoader.getInstance().displayImage("file://" + path, iv_AddImage);
					}
					break;
				case 1005:// 从相册选择图片
					Uri originalUri = data.getData();
					System.out.println("选择图片originalUri=" + (originalUri == null ? null : originalUri.getPath()));
					if (originalUri != null) {
						// Turns the gallery URI into a file path by reading the DATA column of the
						// first row; if there is no row, it stops without touching path.
						String[] proj = {MediaStore.Images.Media.DATA};
						Cursor cursor =
								managedQuery(originalUri, proj, null, null, null);
						int column_index =
								cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						if (!cursor.moveToFirst()) {
							break;
						}
						String img_path = cursor.getString(column_index);
						System.out.println("选择图片img_path=" + img_path);
						// checkPhotoIsExist returns a flag and a path separated by a comma. If the
						// flag is false, the original image goes to background compression;
						// otherwise path takes the returned path while the preview shows the
						// original file.
						String[] ckStrs = checkPhotoIsExist(img_path).split(",");
						String oyImgPath = ckStrs[1];
						mCurrentPhotoFile = new File(oyImgPath);
						if (ckStrs[0].equals("false")) {
							compressImg(img_path);
						} else {
							path = oyImgPath;
							if (img_path != null) {
								ImageLoader.getInstance().displayImage("file://" + img_path,
										iv_AddImage);
							}
						}
					}
					break;
			}
		} else if (requestCode == TAKE_PICTURE) {
			path = "";
			iv_AddImage.setImageResource(R.drawable.ic_add_pic);
		}
	}

	private void compressImg(final String imgPath) {
		// Built on the calling main thread, so handleMessage runs on the UI thread and may update
		// iv_AddImage.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 1:
						// path points at the image only once compression has finished, and that is
						// what allows publishing.
						path = imgPath;
						if (imgPath != null) {
							ImageLoader.getInstance().displayImage("file://" + imgPath,
									iv_AddImage);
						}
						break;
				}
			}
		};
		// If compressImgFile throws, no message is sent and path keeps its previous value.
		new Thread() {
			public void run() {
				try {
					compressImgFile(imgPath);
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titlebar_back:
				finish();
				break;
			case R.id.butn_add_image:
				showPicPopWindow(v.getContext());
				break;
			case R.id.butn_make_vow:
				uploadShow();
				break;
		}
	}

	/**
	 * Returns the text, path and preview to the empty state that uploadShow rejects.
	 */
	private void clearText() {
		et_Wish.setText("");
		path = "";
		iv_AddImage.setImageResource(R.drawable.ic_add_pic);//设置默认添加图标
	}

	private void uploadShow() {//上传数据
		// The checks run in order: empty trimmed text, then no picture, then not logged in. Each
		// shows its own prompt and stops.
		String content = et_Wish.getText().toString().trim();
		if (content.isEmpty()) {
			ToastUtil.showShort(this, R.string.show_no_content);
		} else if (path.isEmpty()) {
			ToastUtil.showShort(this, R.string.show_choose_pic_hint);
		} else if (!isLogin) {
			NoLoginDialog.showNoLoginDialog(mActivity);
		} else {
			// The picture is sent as a one-element path array, and diz_type is fixed at 3 for
			// posts from this screen.
			final String[] filePathArr = new String[]{path};
			ShowUploadEntity uploadEntity = new ShowUploadEntity();
			uploadEntity.setText(content);
			uploadEntity.setDiz_type(3);
			User user = User.getCachedCurrUser();
			Long userid = user.getM_id();
			// A null id stops the publish before the progress dialog is shown.
			if (userid == null) {
				ToastUtil.showShort(mActivity, R.string.pub_fail_no_user);
				return;
			}
			uploadEntity.setUser_id(userid.intValue());
			// The four location fields are filled only when a location is known, each passed
			// through doNullStr.
			if (Appdatas.location != null) {
				uploadEntity.setProvince(StringUtils.doNullStr(Appdatas.location.getProvince()));
				uploadEntity.setCity(StringUtils.doNullStr(Appdatas.location.getCity()));
				uploadEntity.setArea(StringUtils.doNullStr(Appdatas.location.getDistrict()));
				uploadEntity.setLocation_mark(StringUtils.doNullStr(Appdatas.location.getStreet()));
			}
			progressDialog.setCancelable(true);
			progressDialog.show();
			// The callback closes the dialog first, then clears the form on success or shows
			// pub_fail followed by the server's error message.
			IConnResult filepresultProcessor = new IConnResult() {
				@Override
				public void commonConectResult(String result, int connectionType,
				                               final Object requestObject) {
					System.out.println(result);
					progressDialog.dismiss();
					ShowUploadEntity entity = (ShowUploadEntity) requestObject;
					NetResultDataEntity resultEntity =
							NetResultDataEntity.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						ToastUtil.showShort(mActivity, "发布成功");
						clearText();
					} else {
						String errorMsg =
								NetResultDataEntity.getErrorMsg(resultEntity);
						ToastUtil.showShort(mActivity, getString(R.string.pub_fail) + " " + errorMsg);
					}
				}
			};
			NetRequests.requestPubShow(mActivity, uploadEntity, filePathArr, filepresultProcessor);
		}
	}
}
