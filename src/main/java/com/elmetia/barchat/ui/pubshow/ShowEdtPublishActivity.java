/*
 * Screen for composing a show post with text, optional shared text, up to PIC_NUM pictures and
 * three checkboxes, sent to the server through NetRequests.requestPubShow. Picture paths live in
 * the static ImgContent.imgAdrrsList. intent2ShowEdtActivity clears that list before launch, and
 * the grid adapter and activity results then add to and remove from it. Each onResume converts
 * every listed picture to a WebP file in the temp image directory on a background thread.
 * uploadShow later sends the WebP paths built from the same base names. That thread reports
 * progress and failures through the adapter's Handler on the main thread.
 */
package com.elmetia.barchat.ui.pubshow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.app.AppException;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.ShowUploadEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.TakePhotoBaseActivity;
import com.elmetia.barchat.ui.fragments.ShowListFragmentOld;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发布秀界面
 */
public class ShowEdtPublishActivity extends TakePhotoBaseActivity {

	/**
	 * Intent extra key for text shared into the post; the launcher only adds it when the text is
	 * non-empty.
	 */
	private static final String KEY_EXTRA_SHARE = "ShowEdtPublishActivity.KEY_EXTRA_SHARE";
	@InjectView(R.id.pubshow_hint_arrow)
	View HintArrow;
	@InjectView(R.id.show_anonymous_toggle)
	CheckBox cbAnonymous;
	@InjectView(R.id.show_content_edt)
	EditText contentEdt;
	@InjectView(R.id.show_content_share_text)
	TextView tvShareText;
	@InjectView(R.id.titlebar_back)
	ImageButton backButn;
	@InjectView(R.id.show_display_toggle)
	CheckBox cbShowDisplay;
	@InjectView(R.id.show_24hours_toggle)
	CheckBox cbShow24Hour;
	/** 标题栏中央的标题 */
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.titlebar_left_tv)
	TextView titleLeftTvDefaultGone;
	@InjectView(R.id.titlebar_right_tv)
	TextView titleRightTvDefaultGone;
	@InjectView(R.id.selectedPhotoGridview)
	GridView noScrollgridview;
	@InjectView(R.id.titlebar_progress)
	ProgressBar rightProgressBarDefaultGone;
	private GridAdapter adapter;
	/**
	 * Upper bound on attached pictures: the grid shows its trailing add cell only while fewer than
	 * this many paths are listed.
	 */
	public static final int PIC_NUM = 4;

	/**
	 * Request code for the ImageFilterActivity result handled in onActivityResult.
	 */
	private static final int PICTURE_FILTER = 1000;

	private ProgressDialog progressDialog;

	/**
	 * Shared text from the launch intent, put in front of the typed body when the post is sent.
	 */
	private String shareContent;

	public static void intent2ShowEdtActivity(Context context,
			String shareContent) {
		Intent it = new Intent(context, ShowEdtPublishActivity.class);
		if (!TextUtils.isEmpty(shareContent)) {
			it.putExtra(KEY_EXTRA_SHARE, shareContent);
		}
		// The temp WebP directory, the static path list and its counter are reset before the
		// activity starts, so a new session never shows pictures left from an earlier one.
		FileUtils.deleteDirFile(FileUtils.getTempImgDir(false));
		ImgContent.max = 0;
		ImgContent.imgAdrrsList.clear();
		context.startActivity(it);
	}

	@Override
	public void setView() {
		setContentView(R.layout.pubshow_activity_edtshow);
		// Injection must follow setContentView, because the injector looks the views up in the
		// layout inflated here.
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {

		// 设置进度对话框
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(R.string.pub_show);
		progressDialog.setCanceledOnTouchOutside(false);
		// The dialog can be closed with the back key but not by touching outside it.
		progressDialog.setCancelable(true);
		progressDialog.setMessage(getString(R.string.pub_show));

		tv_title.setText(R.string.invate_title);
		hideScanNotiButn();
		HintArrow.setVisibility(View.GONE);
		backButn.setVisibility(View.VISIBLE);

		adapter = new GridAdapter(this);
		noScrollgridview.setAdapter(adapter);
		// The grid's last cell, at position equal to the list size, is the add cell and opens the
		// picture-source popup. Other cells open PhotoActivity with their index as "ID". For
		// example, with 2 pictures, positions 0 and 1 preview and position 2 opens the popup.
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The keyboard is hidden first so it does not cover the popup or linger behind the
				// preview screen.
				SysUtil.disMissKeyBorad(v.getContext(), contentEdt);
				if (position == ImgContent.imgAdrrsList.size()) {
					try {
						// The popup shows itself from its constructor, so no reference is kept.
						new PopupWindows(ShowEdtPublishActivity.this,
								noScrollgridview);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Intent intent = new Intent(ShowEdtPublishActivity.this,
							PhotoActivity.class);
					intent.putExtra("ID", position);
					startActivity(intent);
					overridePendingTransition(R.anim.zoom_enter,
							R.anim.base_slide_remain);
				}
			}
		});

		HintArrow.setVisibility(ImgContent.imgAdrrsList.size() > 0 ? View.GONE
				: View.GONE);

		initIntent();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed because getIntent would otherwise keep returning the launch intent,
		// and initIntent reads from getIntent.
		setIntent(intent);
		initIntent();
	}

	/**
	 * When the intent carries non-empty shared text, it is shown above the editor, the editor's
	 * hint is cleared and the caret moves to the end. An intent without the extra leaves the
	 * earlier shareContent in place.
	 */
	private void initIntent() {
		Intent it = getIntent();
		if (it.hasExtra(KEY_EXTRA_SHARE)) {
			shareContent = it.getStringExtra(KEY_EXTRA_SHARE);

			if (!TextUtils.isEmpty(shareContent)) {
				tvShareText.setText(shareContent);
				tvShareText.setVisibility(View.VISIBLE);
				contentEdt.setHint("");
				contentEdt.setSelection(contentEdt.getText().length());
			}
		}
	}

	@Override
	public void setListener() {
	}

	@OnClick({ R.id.titlebar_back, R.id.butn_pubshow_send,
			R.id.titlebar_right_tv })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			finish();
			break;
		case R.id.butn_pubshow_send:
			uploadShow();
			break;
		}
	}

	/**
	 * Builds the upload from the trimmed text and the WebP paths derived from the picture list. It
	 * checks login and non-empty content, fills a ShowUploadEntity with flags, user ID and
	 * optional location, then shows the progress dialog and starts the request. Everything after
	 * that happens in the callback.
	 */
	private void uploadShow() {
		final long startMs = System.currentTimeMillis();
		String content = contentEdt.getText().toString().trim();

		if (!TextUtils.isEmpty(shareContent)) {
			// For example, shared "A" and typed "hi" give "A\nhi"; with shared text present,
			// content is never empty.
			content = shareContent + "\n" + content;
		}
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < ImgContent.imgAdrrsList.size(); i++) {
			// The base name is taken between the last "/" and the last ".", so "/dcim/123.jpg"
			// becomes "123" and is sent as the temp directory plus "123.webp", the same base name
			// loadingImg uses when it writes the WebP file.
			String fileName = ImgContent.imgAdrrsList.get(i).substring(
					ImgContent.imgAdrrsList.get(i).lastIndexOf("/") + 1,
					ImgContent.imgAdrrsList.get(i).lastIndexOf("."));
			String picUrl = FileUtils.getTempImgDir(true) + fileName + ".webp";
			list.add(picUrl);
		}
		if (isLogin) {
			if (list.isEmpty()) {
				// A post with neither pictures nor text is rejected with a toast before anything
				// is built.
				if (content.isEmpty()) {
					ToastUtil.showShort(this, R.string.show_no_content);
					return;
				}
			} else {
				if (content.isEmpty() && list.isEmpty()) {
					ToastUtil.showShort(this, R.string.show_choose_pic_hint);
					return;
				}
			}

			final boolean isAnonymous = cbAnonymous.isChecked();
			boolean isShowDisplay = cbShowDisplay.isChecked();
			boolean is24hour = cbShow24Hour.isChecked();
			String[] filePathArrs = null;
			// 图片路径
			if (!list.isEmpty()) {
				filePathArrs = new String[list.size()];
				list.toArray(filePathArrs);
			}

			final ShowUploadEntity showUploadEntity = new ShowUploadEntity();

			if (!TextUtils.isEmpty(content)) {
				showUploadEntity.setText(content);
			}

			// Flags are encoded as numbers: anonymous checked gives 1 and unchecked gives 2;
			// 24-hour checked gives 1 and unchecked gives 0.
			showUploadEntity.setDiz_type(2);
			showUploadEntity.setIs_anonymous(isAnonymous ? 1 : 2);
			showUploadEntity.setRead_die(is24hour ? 1 : 0);

			User user = User.getCachedCurrUser();
			Long userId = user.getM_id();
			// A missing user ID ends the send before the dialog is shown.
			if (userId == null) {
				ToastUtil.showShort(mActivity, R.string.pub_fail_no_user);
				return;
			} else {
				showUploadEntity.setUser_id(userId.intValue());

				// Location fields are filled only when a location is cached; each address part
				// goes through StringUtils.doNullStr.
				if (Appdatas.location != null) {
					// 省市区和街道位置
					showUploadEntity.setProvince(StringUtils
							.doNullStr(Appdatas.location.getProvince()));
					showUploadEntity.setCity(StringUtils.doNullStr(Appdatas.location
							.getCity()));
					showUploadEntity.setArea(StringUtils
							.doNullStr(Appdatas.location.getDistrict()));
					showUploadEntity.setLocation_mark(StringUtils
							.doNullStr(Appdatas.location.getStreet()));

					showUploadEntity.setLat(Appdatas.location.getLatitude());
					showUploadEntity.setLon(Appdatas.location.getLongitude());
				}

				// The dialog is shown before the request starts, and the callback dismisses it
				// first on both success and failure.
				progressDialog.setCancelable(true);
				progressDialog.show();

				final IConnResult filepresultProcessor = new IConnResult() {
					@Override
					public void commonConectResult(String dataresult,
							int requestIdentifier, Object requestObject) {

						System.out.println(dataresult);

						progressDialog.dismiss();

						// requestObject is cast to ShowUploadEntity so its diz_type can go into
						// the broadcast below.
						ShowUploadEntity requestEntity = (ShowUploadEntity) requestObject;
						NetResultDataEntity resultEntity = NetResultDataEntity
								.parseDataResultEntity(dataresult);

						// On success the editor is cleared, a "TOPIC.unreaddot" broadcast carries
						// the post type, and the activity finishes. The temp WebP directory is
						// deleted only after the server has answered, because the uploaded paths
						// point into it.
						if (NetResultDataEntity.isSuccess(resultEntity)) {
							
							System.out.println("发布show用时"
									+ (System.currentTimeMillis() - startMs)
									+ "ms");
							ToastUtil.showLong(mActivity, R.string.pub_success);
							contentEdt.setText("");


							Intent bintent = new Intent();
							bintent.setAction("TOPIC.unreaddot");
							bintent.putExtra(
									ShowListFragmentOld.ACTION_SHOWLIST_NEW_POST,
									requestEntity.getDiz_type());
							sendBroadcast(bintent);
							finish();
							FileUtils.deleteDirFile(FileUtils.getTempImgDir(false));
							
							// 告之topic有新的数据
							try {
								Constant.Seve_config(mActivity,
										"TOPIC.unreaddot",
										"TOPIC.unreaddot");
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							// On failure the dialog is already gone, and the toast adds the
							// server's error text after the generic failure string.
							String errorMessage = NetResultDataEntity
									.getErrorMsg(resultEntity);
							ToastUtil.showShort(mActivity, getString(R.string.pub_fail)
									+ " " + errorMessage);
						}
					}

				};

				NetRequests.requestPubShow(mActivity, showUploadEntity,
						filePathArrs, filepresultProcessor);

			}
		} else {
			NoLoginDialog.showNoLoginDialog(mActivity);
		}

	}

	public String getString(String s) {
		String path = null;
		if (s == null)
			return "";
		for (int i = s.length() - 1; i > 0; i--) {
			s.charAt(i);
		}
		return path;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// loadingImg runs on every resume, so pictures added while another screen was in front are
		// converted when the user returns here.
		HintArrow.setVisibility(ImgContent.imgAdrrsList.size() > 0 ? View.GONE
				: View.GONE);
		adapter.loadingImg();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Full-screen popup with choose, take and cancel buttons. Each button does its action and then
	 * dismisses the popup. The background drawable is what lets outside touches and the back key
	 * close it.
	 */
	public class PopupWindows extends PopupWindow {
		public PopupWindows(Context mContext, View parent) {
			View view = View
					.inflate(mContext, R.layout.popup_choosepic, null);
			LinearLayout viewGroup = (LinearLayout) view
					.findViewById(R.id.pop_operate_view);
			setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			setContentView(view);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setAnimationStyle(R.style.Popup_Animation_no_anim_in_Scale_out);
			// The popup is on screen before its buttons get listeners; the construction finishes
			// in the same main-thread pass.
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			Button chooseButn = ButterKnife.findById(view,
					R.id.popup_choosepic_choose);
			Button takeButn = ButterKnife.findById(view,
					R.id.popup_choosepic_take);
			Button cancelButn = ButterKnife.findById(view,
					R.id.popup_choosepic_cancel);
			View.OnClickListener onPopClick = new View.OnClickListener() {
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.popup_choosepic_choose:
						Intent intent = new Intent(
								ShowEdtPublishActivity.this, PhotoListActivity.class);
						startActivity(intent);
						break;
					case R.id.popup_choosepic_take:
						takePhoto();
						break;
					case R.id.popup_choosepic_cancel:
						break;
					default:
						break;
					}
					dismiss();
				}
			};

			chooseButn.setOnClickListener(onPopClick);
			takeButn.setOnClickListener(onPopClick);
			cancelButn.setOnClickListener(onPopClick);
			// A 400 ms bounce animation plays on the button panel as it appears.
			YoYo.with(Techniques.BounceInDown).duration(400).playOn(viewGroup);
		}
	}

	/**
	 * File path of the latest camera capture. takePhoto sets it, and onActivityResult reads it
	 * because the camera writes to this file through EXTRA_OUTPUT and returns no path.
	 */
	private String path = "";

	/**
	 * Binds the static path list to the grid: one cell per picture plus the add cell until the cap
	 * is reached. It also converts pictures off the main thread and reports back through its
	 * Handler.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// With 3 pictures this returns 4, the last cell being the add cell; with 4 pictures it
			// returns 4 and no add cell appears.
			return (ImgContent.imgAdrrsList.size() == PIC_NUM) ? ImgContent.imgAdrrsList
					.size() : ImgContent.imgAdrrsList.size() + 1;
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * GridView Item设置
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// 自定义视图
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.pubshow_item_published_grida, parent, false);

				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				holder.delete = (ImageView) convertView
						.findViewById(R.id.item_grida_delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (position == PIC_NUM) {
				holder.image.setVisibility(View.GONE);
			} else {
				holder.image.setVisibility(View.VISIBLE);
			}

			if (position == ImgContent.imgAdrrsList.size()) {

				if (position < PIC_NUM) {
					holder.delete.setVisibility(View.GONE);
					holder.image.setImageResource(R.drawable.showedt_bt_add_pic);
					ImageLoader.getInstance().displayImage(
							"drawable://" + R.drawable.showedt_bt_add_pic,
							holder.image);
				}
			} else {
				String filePath = "file://" + ImgContent.imgAdrrsList.get(position);
				System.out.println("显示的路径" + filePath);
				holder.delete.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(filePath, holder.image);
			}
			// The position is put on the delete badge at every bind, because recycled cells move
			// between positions and deleteClick reads it back.
			holder.delete.setTag(position);

			holder.delete.setOnClickListener(deleteClick);

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public ImageView delete;
		}

		/**
		 * Deleting the only remaining picture clears the list, resets the counter and wipes the
		 * temp WebP directory. Otherwise the entry is removed by index, since id is a primitive
		 * int and selects remove(int).
		 */
		View.OnClickListener deleteClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Integer position = (Integer) v.getTag();
				if (position != null) {
					int id = position.intValue();
					if (ImgContent.imgAdrrsList.size() == 1) {
						ImgContent.imgAdrrsList.clear();
						// 删除图片要把max重置
						ImgContent.max = 0;
						FileUtils.deleteDirFile(FileUtils.getTempImgDir(false));
					} else {
						ImgContent.imgAdrrsList.remove(id);
					}
					HintArrow
							.setVisibility(ImgContent.imgAdrrsList.size() > 0 ? View.GONE
									: View.GONE);

					notifyDataSetChanged();
				}
			}
		};

		/**
		 * The Handler is created when the adapter is built in initView, so it binds to the main
		 * thread's looper. what 1 refreshes the grid, and what 2 shows msg.obj as a toast when it
		 * is non-empty.
		 */
		Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					break;
				case 2:
					final String info = (String) msg.obj;
					if (!TextUtils.isEmpty(info)) {
						ToastUtil.showShort(mActivity, info);
					}

					break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * Lets the worker thread in loadingImg show toasts by routing them through the main-thread
		 * Handler.
		 */
		public void toastMessage(final String msg) {
			Message message = handler.obtainMessage();
			message.what = 2;
			message.obj = msg;
			handler.sendMessage(message);
		}

		public void loadingImg() {

			// The worker thread iterates a snapshot, so main-thread additions or removals during
			// conversion do not disturb its iteration.
			final List<String> pathList = new ArrayList<String>(ImgContent.imgAdrrsList);
			new Thread(new Runnable() {

				@Override
				public void run() {
					// This sets the default handler for every thread in the process, not just this
					// worker.
					Thread.setDefaultUncaughtExceptionHandler(AppException
							.getAppExceptionHandler());
					try {// 捕获耗时操作中的异常
						Iterator<String> iterator = pathList.iterator();
						while (iterator.hasNext()) {// 遍历图片路径列表，对文件压缩处理
							boolean isSuccess = false;
							// Each path is decoded, saved as WebP under its base name, counted in
							// ImgContent.max and followed by a refresh. Any failure shows a toast
							// and leaves isSuccess false.
							final String path = iterator.next();
							if (TextUtils.isEmpty(path)) {// 空路径直接跳过
								continue;
							}
							System.out.println(path);
							Bitmap bm = null;
							File file = new File(path);
							if (file.exists()) {// 图片文件存在
								try {// 压缩文件
									bm = ImgContent.decodeFile(path);
									if (bm != null) {
										String newStr = path.substring(
												path.lastIndexOf("/") + 1,
												path.lastIndexOf("."));
										try {
											try {
												FileUtils.saveBitmap2Webp(
														FileUtils.getTempImgDir(false),
														bm, newStr);
											} catch (Exception e) {
												e.printStackTrace();
												throw e;
											}
											// A failed save goes to the handler below, so the picture
											// is not counted and is removed from the list.
											ImgContent.max++;
											isSuccess = true;
											Message message = handler
													.obtainMessage();
											message.what = 1;
											handler.sendMessage(message);
										} catch (Exception e) {
											e.printStackTrace();
											toastMessage("未找到图片文件");
										}
										try {
											// The bitmap is recycled after the save attempt
											// whether or not the save succeeded, freeing its pixel
											// memory.
											bm.recycle();
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {// 解码失败
										toastMessage("文件不能读取，请选择其它图片");
									}
								} catch (Exception e) {
									e.printStackTrace();
									toastMessage("读取文件失败，请选择其它图片");
								}
							} else {// 文件不存在
								toastMessage("未找到图片文件");
							}
							if (!isSuccess) {// 处理失败的文件从列表移除
								try {
									// Removal is posted to the main thread, which owns the
									// shared list, and the grid is refreshed there.
									handler.post(new Runnable() {
										@Override
										public void run() {
											// Removal is by value, because path is a String and
											// selects remove(Object), so it stays correct even if
											// indices shifted since the snapshot.
											ImgContent.imgAdrrsList.remove(path);
											notifyDataSetChanged();
										}
									});
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();

		}
	}

	/**
	 * Chooses external storage when it is mounted and the system root path otherwise, then names
	 * the file after the current time in milliseconds. The camera is asked through EXTRA_OUTPUT to
	 * write the capture to that file.
	 */
	public void takePhoto() {
		// 打开相机
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

		StringBuffer sDir = new StringBuffer();
		if (hasSDcard()) {
			sDir.append(Environment.getExternalStorageDirectory() + "/chuxian/");
		} else {
			String dataPath = Environment.getRootDirectory().getPath();
			sDir.append(dataPath + "/chuxian/");
		}
		File fileDir = new File(sDir.toString());
		if (!fileDir.exists()) {// 不存在创建文件夹
			fileDir.mkdirs();
		}
		File file = new File(fileDir, String.valueOf(System.currentTimeMillis())
				+ ".webp");
		path = file.getPath();

		Uri imageUri = Uri.fromFile(file);

		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);

	}

	/**
	 * Request code for the camera result handled in onActivityResult.
	 */
	private static final int TAKE_PICTURE = 0;
	protected static final int CROOP_IMAGE = 10111;

	public static boolean hasSDcard() {// 判断SD卡
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		else {
			return false;
		}
	}

	private int outputX = 500;
	private int outputY = 500;

	/**
	 * Asks the system crop screen for an 11:10 crop scaled into 500x500, written back over the
	 * same URI in WebP format; the result arrives as CROOP_IMAGE.
	 */
	public void cropPhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");// 进入系统裁剪界面
		intent.setDataAndType(uri, "image/*"); // 设置数据和图片类型
		intent.putExtra("crop", "true");// 启用裁剪

		intent.putExtra("aspectX", 11);// X方向上的比例
		intent.putExtra("aspectY", 10);// Y方向的比例
		intent.putExtra("outputX", outputX);// 裁剪区的宽
		intent.putExtra("outputY", outputY);// 裁剪区的高
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 将剪切的图片保存到目标URI地址
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.WEBP.toString());
		intent.putExtra("noFaceDetection", true);// 去除人脸识别功能

		startActivityForResult(intent, CROOP_IMAGE);

	}

	/**
	 * 获取intent返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The check resultCode == -1 matches RESULT_OK, which the outer check already
			// guarantees. The capture is added only while fewer than 4 pictures are listed and the
			// file actually exists.
			case TAKE_PICTURE:
				if (ImgContent.imgAdrrsList.size() < 4 && resultCode == -1) {
					Log.i("-------", "拍照返回的:" + path);
					File file = new File(path);
					if (!file.exists()) {
						ToastUtil.showShort(mActivity, "拍照失败，未获取到图片");
					} else {
						ImgContent.imgAdrrsList.add(path);
						adapter.notifyDataSetChanged();
					}
				}
				HintArrow.setVisibility(ImgContent.imgAdrrsList.size() > 0 ? View.GONE
						: View.GONE);
				break;
			case CROOP_IMAGE:
				// A finished crop opens ImageFilterActivity on the captured path, and its answer
				// comes back as PICTURE_FILTER.
				Intent intent1 = new Intent(mActivity,ImageFilterActivity.class);
				intent1.putExtra("ImageFilterActivity.FILTER_IMAGE_PATH", path);
				startActivityForResult(intent1, PICTURE_FILTER);// 接收返回值
				break;
			case PICTURE_FILTER:// 图片处理返回
				System.out.println("接受到图片处理返回");
				if (ImgContent.imgAdrrsList.size() < 4 && resultCode == -1) {
					// The filtered path is read from the returned extras, defaulting to ""; it is
					// added only when non-empty, the file exists and fewer than 4 pictures are
					// listed.
					Bundle b = data.getExtras(); //data为图片处理界面回传的Intent
					String filterPath = b.getString("ImageFilterActivity.FILTER_IMAGE_PATH", "");
					Log.i("-------", "拍照返回路径:" + filterPath);
					System.out.println("图片处理返回" + path);
					if (!TextUtils.isEmpty(filterPath)) {
						File file =new File(filterPath);
						if(file.exists()){
							ImgContent.imgAdrrsList.add(filterPath);
							adapter.notifyDataSetChanged();	
						}else {
							ToastUtil.showShort(mActivity, "拍照失败，未获取到图片");
						}
					}
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	}
}
