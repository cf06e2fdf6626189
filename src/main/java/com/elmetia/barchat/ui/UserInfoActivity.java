/*
 * Shows and edits the signed-in user's profile from the cached User. Clicks open dialogs, pickers
 * or other screens, and each edit goes to the server through NetRequests with an IConnResult
 * callback that updates the cached User, saves it with save2Sp and redraws through initUserInfo.
 * Picked or captured photos pass through onActivityResult, then cropping or compression, then
 * asynchronous OSS uploads. Those uploads report back through uploadHandler, after which upload()
 * registers album files and updateHead() registers a new head icon. initView must run before any
 * handler, because it creates mDialog, the adapters, the head popup and uploadHandler.
 */
package com.elmetia.barchat.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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
import com.elmetia.barchat.adapter.MyPhotoAdapter;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.MyPhotoEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.PhotoEntity;
import com.elmetia.barchat.entity.TagsEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.MyPhotoRequst;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.ui.base.TakePhotoBaseActivity;
import com.elmetia.barchat.ui.pubshow.NoScrollGridView;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ListUtils;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.FlowViewLayout;
import com.elmetia.barchat.widget.PullScrollView;
import com.elmetia.barchat.widget.TouchImageView;
import com.nineoldandroids.animation.Animator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Listens for the pull-scroll turn and for clicks and long clicks on the photo grid. setListener
 * and initView wire these up.
 */
public class UserInfoActivity extends TakePhotoBaseActivity implements
		PullScrollView.OnTurnListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	@InjectView(R.id.user_emotion_state_tv)
	TextView tvEmotionState;
	@InjectView(R.id.user_constellation_tv)
	TextView constellationTv;
	@InjectView(R.id.user_age_tv)
	TextView birthTv;

	@InjectView(R.id.photo_gridview)
	NoScrollGridView mGridView;

	@InjectView(R.id.user_autograph_tv)
	TextView autographTv;

	@InjectView(R.id.user_head_img)
	ImageView headImg;

	@InjectView(R.id.titlebar_title)
	TextView titleTv;

	@InjectView(R.id.user_hobby_tv)
	TextView hobbyTv;

	@InjectView(R.id.tv_user_job)
	TextView jobTvText;

	@InjectView(R.id.titlebar_back)
	ImageView backImg;
	@InjectView(R.id.tags_flowview)
	FlowViewLayout mFlowView;
	@InjectView(R.id.user_info_scrollview)
	PullScrollView mPullScrollView;
	@InjectView(R.id.user_nick_name_tv)
	TextView nickNameTv;

	@InjectView(R.id.user_info_head_view)
	View headView;

	/**
	 * Created on the first birthday edit and then reused, so its starting date is whatever birth
	 * the user had at that moment.
	 */
	DatePickerDialog datePickerDialog;

	private boolean popIsShow = false;
	PopupWindow popupWindow;
	private View contentView;
	/**
	 * setView sets this to the activity, and initView then replaces it with the application
	 * context. The later toasts, adapters, dialogs and requests use that application context.
	 */
	private Context context;
	private User user;
	private Long userId;

	/**
	 * Static, so it outlives any one instance. processIntentInfo sets it from the launching
	 * intent, and onBackPressed uses it once and then clears it.
	 */
	private static Class parentClass;
	/**
	 * Side length in pixels of the square crop, sent as both outputX and outputY.
	 */
	private int crop = 500;// 裁剪大小
	private Date userBirth;
	/**
	 * Empty until initFile builds the external-storage path. After that, a non-empty value stops
	 * initFile from running again.
	 */
	private String fileName = "";
	protected DisplayImageOptions options;
	protected DisplayImageOptions cicleOptions;

	private ProgressDialog mDialog;
	private String[] emotion;
	private String[] cllations;
	private String[] tags;
	private ArrayList<String> tagsStr;
	/**
	 * Passed as the position argument of updateInfos in MODE_TAGS, a mode in which updateInfos
	 * does not read position.
	 */
	private int selectedCllationIndex;
	private File[] pics;
	MyPhotoAdapter mAdapter;

	private TouchImageView pop_big_pic;// 要控制缩放的view
	private ImageView pop_small_pic;
	private FrameLayout pop_frameLayout;
	private ProgressBar pop_progressbar;
	private PopupWindow headPopupWindow;
	private LayoutInflater mInflater;

	/**
	 * fileNames holds the object keys started in the current album batch, and
	 * uploadSuccessFileNames holds the keys confirmed so far. Both are only changed while holding
	 * the lock on uploadSuccessFileNames.
	 */
	List<String> fileNames = new ArrayList<String>();
	List<String> uploadSuccessFileNames = new ArrayList<String>();
	String bucketKey;
	/**
	 * Written by OssUploadHead before its upload starts, and read by updateHead after the upload
	 * succeeds.
	 */
	private String headbucketKey;

	/**
	 * Holds the split item between the long click and the confirm dialog's button. Element 1 is
	 * the path sent to deleteMyPhoto.
	 */
	String[] files = null;

	/**
	 * Tells updateInfos which single field to send: hobbies (the tag string) or marriage status
	 * (an index into emotion).
	 */
	private final static int MODE_TAGS = 1;
	private final static int MODE_EMOTION = 2;

	/**
	 * Message codes for uploadHandler. Upload callbacks post these so that their results are
	 * handled on the handler's thread.
	 */
	protected final static int MSG_WHAT_UPLOAD_SUCCESS = 1010;
	protected final static int MSG_WHAT_UPLOAD_HEAD_SUCCESS = 1011;
	protected final static int MSG_WHAT_UPLOAD_FAILURE = 1020;
	/**
	 * Request code used by openCamera. onActivityResult sends that result straight on to cropping.
	 */
	protected static final int HEAD_OPEN_CAMERA = 3000;

	Handler uploadHandler;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
	 * Activity.
	 */
	public static void showUserInfo(Context context) {
		Intent intent = new Intent(context, UserInfoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * When the intent named a parent screen, that screen is started before this one finishes.
	 * parentClass is then cleared, so a later back press only finishes.
	 */
	@Override
	@OnClick(R.id.titlebar_back)
	public void onBackPressed() {

		if (parentClass != null) {
			Intent intent = new Intent();
			intent.setClass(context, parentClass);
			startActivity(intent);
			parentClass = null;
		}
		finish();

	}

	@OnClick({ R.id.user_head_img, R.id.user_nick_name,
			R.id.user_age_view, R.id.user_center_info_view,
			R.id.user_hobby_view, R.id.user_autograph_view,
			R.id.user_myphoto_upload_view })
	void onClick(View v) {
		// Dispatches every id listed in the annotation. The name and hobby rows pass the current
		// text plus a field code (1 or 4) to UIHelper.showChangeInfo.
		switch (v.getId()) {
		case R.id.user_head_img:
			showHeadImg();
			break;
		case R.id.user_nick_name:// 名字
			UIHelper.showChangeInfo(this, nickNameTv.getText().toString(), 1);

			break;
		case R.id.user_age_view:

			showBirthSelectDialog();
			break;

		case R.id.user_center_info_view:// 头像
			showHeadPicPopWindow(context);
			break;
		case R.id.user_hobby_view:// 兴趣

			UIHelper.showChangeInfo(this, hobbyTv.getText().toString(), 4);

			break;
		case R.id.user_autograph_view:// 标签
			showUserTagsDialog();

			break;
		case R.id.user_myphoto_upload_view:// 上传图片
			// Sets choose_mode to 2 before opening the two-argument picker popup. initView sets it
			// to 1.
			choose_mode = 2;
			showHeadPicPopWindow(context, 1);
			break;
		}
	}

	@OnClick(R.id.user_job_view)
	void showJob(View v) {
		UserProfessionActivity.showProfession(this, 1);
	}

	@OnClick(R.id.user_video_view)
	void showVideo(View v) {
		VideoAuthActivity.startVideoAuth(v.getContext());
	}

	@OnClick(R.id.user_friends_view)
	void showFriends(View v) {

	}

	@OnClick(R.id.user_car_auth_view)
	void showCarAuth(View v) {
		CarAuthActivity.startCarAuth(v.getContext());
	}

	@OnClick(R.id.user_autonym_view)
	void showAutonym(View v) {
		AutonymAuthActivity.startAutonym(v.getContext());
	}

	@OnClick(R.id.user_emotion_state_view)
	void showEmotion(View v) {
		showAlertEmotionDialog();
	}

	/**
	 * Does nothing until initHeadPopUpWindow has built the window, or while the window is already
	 * showing. The current head drawable is shown at once, then the full head URL is loaded into
	 * pop_big_pic. On success the small preview frame is hidden and the zoomable image shown. On
	 * failure only the progress bar is hidden.
	 */
	private void showHeadImg() {
		if (headPopupWindow != null && !headPopupWindow.isShowing()) {
			headPopupWindow.showAtLocation(headImg, Gravity.NO_GRAVITY, 0, 0);
			Drawable drawable = headImg.getDrawable();
			if (drawable != null) {
				pop_small_pic.setImageDrawable(drawable);// 浮动显示的图片
				pop_big_pic.setImageDrawable(drawable);// 显示大图显示的图片
			} else {
				pop_small_pic.setImageResource(R.drawable.bg_default_empty_img);
			}
			ImageLoader.getInstance().displayImage(
					User.getHeadIcoUrl(User.getCachedCurrUser()), pop_big_pic,
					options, new SimpleImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							pop_progressbar.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							pop_frameLayout.setVisibility(View.GONE);
							pop_big_pic.setVisibility(View.VISIBLE);
						}
					});
		}
	}

	private void showBirthSelectDialog() {

		// The picker starts at the stored birth date, or at today when none is stored.
		if (datePickerDialog == null) {
			Calendar calendar = Calendar.getInstance();
			userBirth = user.getBirth();
			if (userBirth != null) {
				calendar.setTime(userBirth);
			}
			DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

					Calendar calendar = Calendar.getInstance();

					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, monthOfYear);
					calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					long sysTime = System.currentTimeMillis();
					Date sysDate = new Date(sysTime);
					// getYear()+1900=año
					int uYear = calendar.getTime().getYear()+1900;
					int sYear = sysDate.getYear()+1900;

					// The update happens only when no birth is stored or the picked instant
					// differs from it. Ages are checked as a difference of calendar years only.
					if (userBirth == null || userBirth.getTime() != calendar.getTime().getTime()) {
						// Example with current year Y: picking Y-15 gives 15, which is below 16
						// and rejected with a toast. Y-16 gives 16 and is sent. Y-101 gives 101,
						// which is above 100 and rejected.
						if ((sYear-uYear)<16) {
							ToastUtil.showShort(context,"表骗我，你肯定成年了");
						}else if ((sYear-uYear)>100) {
							ToastUtil.showShort(context,"还有这么大的人吗？");
						}else {
							updateBirth(calendar.getTime(), monthOfYear, dayOfMonth);
						}

					}



				}
			};
			datePickerDialog = new DatePickerDialog(this, callBack,
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
		}
		if (!datePickerDialog.isShowing()){
			datePickerDialog.show();
		}

	}

	private void showAlertEmotionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ListView listView = new ListView(this);

		// Rows come from the emotion string array, so the clicked position is the index
		// updateInfos reads back as emotion[position].
		ArrayAdapter<String> arrayAdapter = new MyArrayAdapter(context,
				android.R.layout.simple_list_item_1, emotion);
		listView.setAdapter(arrayAdapter);
		builder.setView(listView);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// show() returns the dialog, which the item listener needs so it can dismiss the dialog
		// before sending the update.
		final AlertDialog alertDialog = builder.show();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				alertDialog.dismiss();

				updateInfos(MODE_EMOTION, position, "");
			}
		});
	}

	private void showUserTagsDialog() {
		TagsEntity entity = TagsEntity.getTags(context);

		// A missing entity and an empty tag list are handled the same way: a toast and no dialog.
		final List<String> lists = entity == null ? null : entity.getTags();

		if (lists == null || lists.isEmpty()) {
			showToast(context, "未获取到标签");

			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ListView listView = new ListView(this);

		// A new adapter is built each time, so every opening of the dialog starts with nothing
		// selected.
		final TagsAdapter mAdapter = new TagsAdapter(context, lists);
		listView.setAdapter(mAdapter);
		builder.setView(listView);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				List<String> tags = mAdapter.getTags();
				if (tags == null) {
					return;
				}
				// Joins the selected tags with a trailing comma. For example, ["music", "film"]
				// becomes "music,film,". initUserInfo later splits on commas and skips empty
				// pieces.
				if (!tags.isEmpty() && tags != null && tags.size() > 0) {
					String tagsString = "";

					int size = tags.size();
					for (int i = 0; i < size; i++)
						tagsString += tags.get(i) + ",";
					if (!tagsString.isEmpty()) {
						updateInfos(MODE_TAGS, selectedCllationIndex, tagsString);
					}
				}

				dialog.dismiss();

			}
		});
		builder.show();
	}

	/**
	 * Keeps the user's choices in TagsList, separate from the displayed data. getTags exposes that
	 * selection to the dialog's confirm button.
	 */
	class TagsAdapter extends AdapterBase<String> {

		List<String> TagsList = new ArrayList<String>();

		public TagsAdapter(Context context, List<String> datas) {
			super(context, datas);

		}

		/**
		 * Returns null rather than an empty list when nothing is selected. The confirm handler
		 * treats null as "no change".
		 */
		public List<String> getTags() {
			if (TagsList.isEmpty() || TagsList.size() == 0){
				return null;
			}else{
				return TagsList;
			}

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// mInflater is assigned in initHeadPopUpWindow, which initView calls, so it is set
				// before this dialog can open.
				convertView = mInflater.inflate(
						R.layout.listitem_user_tags_item, null);
				holder = new ViewHolder(convertView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String item = getItem(position);
			holder.tvTagsName.setText(StringUtils.doNullStr(item));
			// The checkbox itself ignores clicks, so the row listener is the only place the
			// selection changes. The checkbox only mirrors TagsList.
			holder.cbCheckBox.setClickable(false);
			// Rows are reused, so the checked state is recomputed from TagsList on every bind
			// instead of being kept in the view.
			holder.cbCheckBox.setChecked(TagsList.contains(item));
			// The listener reads the item back from the view tag, so it always acts on the item
			// currently bound to the row.
			holder.itemView.setTag(item);
			final ViewHolder itemHolder = holder;
			holder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String tag = (String) v.getTag();
					boolean isChecked = TagsList.contains(tag);
					if (isChecked) {
						isChecked = false;
						TagsList.remove(tag);
					} else {
						// At most 6 tags: a seventh click shows a toast and leaves the box
						// unchecked.
						if (TagsList.size() < 6) {
							isChecked = true;
							// Empty tag strings are never added, although the box shows checked
							// for that click.
							if (!tag.isEmpty()){
								TagsList.add(tag);
							}
						} else {
							showToast("最多选择6个标签");
						}
					}
					itemHolder.cbCheckBox.setChecked(isChecked);
				}
			});

			return convertView;
		}

		/**
		 * Built once per inflated row and stored as the row's tag. ButterKnife fills the three
		 * fields through the matching injector.
		 */
		class ViewHolder {
			@InjectView(R.id.item_tags_layout)
			View itemView;
			@InjectView(R.id.item_tags_name)
			TextView tvTagsName;
			@InjectView(R.id.item_tags_checkbox)
			CheckBox cbCheckBox;

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}
	}

	/**
	 * contentView is kept because the photo-source popup is later built and anchored on it.
	 * ButterKnife.inject has to follow setContentView so the ids can be found.
	 */
	@Override
	public void setView() {
		context = this;
		contentView = LayoutInflater.from(this).inflate(
				R.layout.activity_user_info_layout, null);
		setContentView(contentView);
		ButterKnife.inject(this);

	}

	@Override
	public void initView() {
		context = getApplicationContext();
		user = User.getCachedCurrUser();
		userId = User.getUserMId(user);
		processIntentInfo();
		// Default target file for camera and crop output. initFile may later replace it with a
		// fixed file on external storage.
		mCurrentPhotoFile = FileUtils.createFile("tempHead",
				PHOTO_DIR.getAbsolutePath());
		backImg.setVisibility(View.VISIBLE);
		choose_mode = 1;
		mDialog = new ProgressDialog(this);
		mDialog.setCancelable(true);
		mDialog.setIndeterminate(false);
		mDialog.setMessage(getString(R.string.user_info_updating));
		titleTv.setText(getString(R.string.user_info_title));
		// options is used for the head popup images. cicleOptions adds CircleBitmapDisplayer for
		// the round headImg. Both cache in memory and on disk and decode as RGB_565.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		cicleOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new CircleBitmapDisplayer())
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		cllations = getResources().getStringArray(R.array.cllations);
		emotion = getResources().getStringArray(R.array.emotion);
		initHeadPopUpWindow();
		// headView is given to the pull-scroll view as its header. This activity is notified
		// through onTurn.
		mPullScrollView.setHeader(headView);
		mPullScrollView.setOnTurnListener(this);
		tagsStr = new ArrayList<String>();
		mAdapter = new MyPhotoAdapter(context, new MyPhotoEntity());
		mGridView.setAdapter(mAdapter);

		// Uses the album cached on the user when there is one. Otherwise getMyPhoto fetches it,
		// and its callback fills the adapter.
		if (user.getMyPhotoEntity() == null) {
			getMyPhoto();
		} else {
			MyPhotoEntity myphoto = user.getMyPhotoEntity();
			myphoto.initResultFilePaths();
			mAdapter.setMyPhotoEntity(myphoto);
			String getMemberAlbum = myphoto.getMemberAlbum();
			LogUtil.i("getMemberAlbum", getMemberAlbum);
			mAdapter.notifyDataSetChanged();
		}
		// A no-argument Handler runs on the thread that ran initView. Album success calls upload()
		// to register the keys with the server, head success calls updateHead(), and any upload
		// failure closes the progress dialog and shows a toast.
		uploadHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_WHAT_UPLOAD_SUCCESS) {
					mDialog.dismiss();
					upload();
				} else if (msg.what == MSG_WHAT_UPLOAD_HEAD_SUCCESS) {
					updateHead();
				} else if(msg.what == MSG_WHAT_UPLOAD_FAILURE){
					mDialog.dismiss();
					showToast("发布失败");
				}

			}
		};
	}

	/**
	 * setIntent is needed so that processIntentInfo, which reads getIntent(), sees the new extras
	 * and not the ones from the first launch.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		processIntentInfo();
	}

	private void processIntentInfo() {
		Intent intent = getIntent();
		// The extra is keyed by this class's own name and holds the Class to return to. Without
		// it, parentClass keeps its previous value.
		if (intent != null && intent.hasExtra(this.getClass().getName())) {
			parentClass = (Class) intent.getSerializableExtra(this.getClass()
					.getName());
		}
	}

	/**
	 * Re-reads the cached user every time, so values saved by the update callbacks appear here.
	 * The birth line reads as yyyy-MM-dd, two tabs, then the constellation, or a "not set" text
	 * when there is no birth.
	 */
	private void initUserInfo(boolean needDeleteCache) {
		user = User.getCachedCurrUser();
		nickNameTv.setText(User.getUserName(user));
		Date birth = user.getBirth();
		if (birth != null) {
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String births = sDateFormat.format(birth);
			String constell = user.getConstellation();
			birthTv.setText(births + "\t\t" + constell);
		} else {
			birthTv.setText("未设置");
		}
		tvEmotionState.setText(StringUtils.doNullStr(User
				.getMariage_status(user)));
		jobTvText.setText(StringUtils.doNullStr(user.getProfession()));
		autographTv.setText(StringUtils.doNullStr(User.getSignature(user)));
		hobbyTv.setText(StringUtils.doNullStr(User.getSignature(user)));
		ImageLoader.getInstance().displayImage(User.getHeadIcoUrl(user), headImg,
				cicleOptions);
		User user = User.getCachedCurrUser();
		// A failure to register the user with MessageContext is printed and otherwise ignored, so
		// the rest of the screen still fills.
		try {
			MessageContext.getInstance().addUserInfo(user);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 标签

		String sign = User.getHobbies(user);

		// For example, "music,,film," splits into ["music", "", "film"], because String.split
		// drops the trailing empty piece. The empty middle piece is skipped, leaving two chips.
		if (sign != null) {
			String[] signs = sign.split(",");
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(10, 5, 10, 5);
			// The flow layout is cleared first, so that redrawing on every resume or update does
			// not add duplicate chips.
			mFlowView.removeAllViews();
			for (int i = 0; i < signs.length; i++) {
				if(TextUtils.isEmpty(signs[i])){
					continue;
				}
				TextView textView = new TextView(context);
				textView.setText(signs[i]);
				textView.setTextColor(Color.parseColor("#e63154"));
				textView.setTextSize(13);
				textView.setBackgroundResource(R.drawable.bg_bgcolor_angle);
				mFlowView.addView(textView, layoutParams);

			}
		}
	}

	/**
	 * Builds a new full-screen popup over contentView each time it is called. Choose and take both
	 * run initFile and then launch the gallery or the camera, whose results come back to
	 * onActivityResult. Cancel only closes the popup. The outside-touch setting and the empty
	 * ColorDrawable background let a touch outside close it.
	 */
	public void showHeadPicPopWindow(Context context) {// 头像popupwindow
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		View popView = LayoutInflater.from(this).inflate(
				R.layout.popup_choosepic, null);
		popupWindow.setContentView(popView);
		final View bottomView = ButterKnife.findById(popView,
				R.id.pop_operate_view);

		Button chooseButn = ButterKnife.findById(popView,
				R.id.popup_choosepic_choose);
		Button takeButn = ButterKnife.findById(popView,
				R.id.popup_choosepic_take);
		Button cancelButn = ButterKnife.findById(popView,
				R.id.popup_choosepic_cancel);
		popupWindow.setAnimationStyle(R.style.Popup_Animation_anim_in_fade_out);
		popupWindow.showAtLocation(contentView, Gravity.TOP, 0, 0);

		View.OnClickListener onPopClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.popup_choosepic_choose:
					// 选择图片

					initFile();
					openGallery();
					break;
				case R.id.popup_choosepic_take:
					// 拍照

					initFile();

					openCamera();

					break;

				default:
					break;
				}
				// The bottom panel slides out over 250 ms. The listener dismisses the window again
				// when the animation ends and then drops the reference.
				YoYo.with(Techniques.SlideOutDown)
						.duration(250)
						.withListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationStart(Animator animation) {
							}

							@Override
							public void onAnimationRepeat(Animator animation) {
							}

							@Override
							public void onAnimationEnd(Animator animation) {
								popupWindow.dismiss();
								popupWindow = null;
							}

							@Override
							public void onAnimationCancel(Animator animation) {
							}
						}).playOn(bottomView);

				popupWindow.dismiss();

			}
		};

		chooseButn.setOnClickListener(onPopClick);
		takeButn.setOnClickListener(onPopClick);
		cancelButn.setOnClickListener(onPopClick);

		// The panel bounces in over 300 ms when the popup first appears.
		YoYo.with(Techniques.BounceInDown).duration(300).playOn(bottomView);

	}

	/**
	 * Runs its body only while fileName is empty. With external storage present, it creates the
	 * directory and points mCurrentPhotoFile at a fixed file there. Without it, a toast is shown
	 * and the temporary file from initView stays the target.
	 */
	public void initFile() {

		if (fileName.equals("")) {

			if (FileUtils.isSDCardEnable()) {

				// 创建目录
				String path = Environment.getExternalStorageDirectory()
						+ File.separator + "chuxian" + File.separator;

				try {
					FileUtils.createDir(path);
				} catch (IOException e) {
					e.printStackTrace();
				}
				fileName = path + "user_head_photo.jpg";// 照片名称。
				mCurrentPhotoFile = new File(fileName);

			} else {
				ToastUtil.showShort(context, "请插入SD卡");
			}
		}
	}

	/**
	 * Registers the uploaded keys with the server as request type 1. On success, the returned
	 * album replaces the cached one, the grid refreshes, and a broadcast plus a saved config flag
	 * mark new album content.
	 */
	public void upload() {

		mDialog.show();
		String files = "";
		MyPhotoRequst requstMyPhoto = new MyPhotoRequst();

		if (uploadSuccessFileNames.size() > 0) {
			for (int i = 0; i < uploadSuccessFileNames.size(); i++) {
				files += uploadSuccessFileNames.get(i) + ",";

			}
			// Trims the separator, so ["k1", "k2"] goes out as "k1,k2". With no keys, files stays
			// empty.
			if (files.endsWith(",")) {
				files = files.substring(0, files.lastIndexOf(","));
			}
		}

		requstMyPhoto.setM_id(User.getUserMId(user));

		requstMyPhoto.setType(1);

		requstMyPhoto.setFiles(files);

		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				mDialog.dismiss();
				System.out.println(result);
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						String barData = NetResultDataEntity
								.getDatas(resultEntity);
						if (barData != null) {
							System.out.println("请求成功");
							User sysUser = User.getCachedCurrUser();
							MyPhotoEntity myPhotoEntity = JSONObject
									.parseObject(barData, MyPhotoEntity.class);
							sysUser.setMyPhotoEntity(myPhotoEntity);
							User.save2Sp(context, sysUser);
							myPhotoEntity.initResultFilePaths();
							mAdapter.setMyPhotoEntity(myPhotoEntity);
							mAdapter.notifyDataSetChanged();
							Intent intent = new Intent();
							intent.setAction("MYPHOTO.unreaddot");
							sendBroadcast(intent);
							Constant.Seve_config(context,
									"MYPHOTO.unreaddot", "MYPHOTO.unreaddot");
						}
					}

				} catch (Exception e) {
					ToastUtil.showShort(context, R.string.query_failed);
				}

			}
		};
		NetRequests.requestUpLoadPhoto(context, requstMyPhoto, resultProcessor,
				null);
	}

	/**
	 * Starts one upload per path under a key built from the user id, the current milliseconds and
	 * the index. These are joined as strings, so id 42, time T and index 3 give
	 * bucket/album/42/T3.jpg. Holding the lock while starting keeps the success callbacks, which
	 * take the same lock, from comparing the lists before every key is in fileNames. An empty
	 * array starts nothing and posts no message.
	 */
	public void OSSupload(final String[] filePaths) {
		Long mid = User.getUserMId(User.getCachedCurrUser());
		synchronized (uploadSuccessFileNames) {
			fileNames.clear();
			uploadSuccessFileNames.clear();
			for (int i = 0; i < filePaths.length; i++) {
				mDialog.show();
				bucketKey = "bucket/album/" + mid + "/"
						+ System.currentTimeMillis() + i + ".jpg";
				fileNames.add(bucketKey);
				asyncPutObjectFromLocalFile(bucketKey, filePaths[i]);
			}
		}
	}

	public void asyncPutObjectFromLocalFile(final String bucketKey,
			String uploadFilePath) {
		// Returns without uploading when the key or the local path is empty.
		if (TextUtils.isEmpty(bucketKey) || TextUtils.isEmpty(uploadFilePath)) {
			return;
		}
		System.out.println("开始上传" + bucketKey);
		PutObjectRequest put = new PutObjectRequest("chatapp3",
				bucketKey, uploadFilePath);
		// 异步上传时可以设置进度回调
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize,
					long totalSize) {
			}
		});
		// Each success adds its key under the lock and checks whether the confirmed keys now match
		// the requested keys. Only the call that completes the set posts MSG_WHAT_UPLOAD_SUCCESS.
		// Each failure posts MSG_WHAT_UPLOAD_FAILURE on its own.
		mOSS.asyncPutObject(put,
				new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request,
							PutObjectResult result) {
						LogUtil.d("PutObject", "UploadSuccess");
						LogUtil.d("PutObject", "成功了");
						LogUtil.d("ETag", result.getETag());
						LogUtil.d("RequestId", result.getRequestId());
						synchronized (uploadSuccessFileNames) {
							uploadSuccessFileNames.add(bucketKey);

							for (String string : uploadSuccessFileNames) {
								System.out.println("上传的成功fileNames===" + string);
							}

							if (ListUtils.compare(fileNames, uploadSuccessFileNames)) {
								LogUtil.d("PutObject", "成功了,是一样的");
								uploadHandler.sendEmptyMessage(MSG_WHAT_UPLOAD_SUCCESS);

							} else {
								LogUtil.d("PutObject", "成功了,不是一样的");
							}
						}
					}

					@Override
					public void onFailure(PutObjectRequest request,
							ClientException clientExcepion,
							ServiceException serviceException) {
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
							LogUtil.e("RequestId",
									serviceException.getRequestId());
							LogUtil.e("HostId", serviceException.getHostId());
							LogUtil.e("RawMessage",
									serviceException.getRawMessage());
						}
					}
				});
	}

	/**
	 * Fetches the album as request type 3. On success, the parsed album is stored on the cached
	 * user, saved, and handed to the grid adapter.
	 */
	private void getMyPhoto() {// 获取个人相册
		mDialog.show();
		MyPhotoRequst requstMyPhoto = new MyPhotoRequst();

		User sysUser = User.getCachedCurrUser();

		requstMyPhoto.setM_id(User.getUserMId(sysUser));
		requstMyPhoto.setType(3);
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				mDialog.dismiss();
				System.out.println(result);
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						String barData = NetResultDataEntity
								.getDatas(resultEntity);
						if (barData != null) {

							System.out.println("请求成功");
							User sysUser = User.getCachedCurrUser();
							MyPhotoEntity myPhotoEntity = JSONObject
									.parseObject(barData, MyPhotoEntity.class);
							sysUser.setMyPhotoEntity(myPhotoEntity);
							User.save2Sp(context, sysUser);
							myPhotoEntity.initResultFilePaths();
							mAdapter.setMyPhotoEntity(myPhotoEntity);
						}
					}

				} catch (Exception e) {
					ToastUtil.showShort(context, R.string.query_failed);
				}

			}
		};
		NetRequests.requestGetMyPhoto(context, requstMyPhoto, resultProcessor);
	}

	// 删除相册
	private void deleteMyPhoto(String files) {
		mDialog.show();
		MyPhotoRequst requstMyPhoto = new MyPhotoRequst();
		Long m_id = User.getCachedCurrUser().getM_id();
		requstMyPhoto.setM_id(m_id);
		requstMyPhoto.setType(2);
		requstMyPhoto.setFiles(files);
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				mDialog.dismiss();
				System.out.println(result);
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						getMyPhoto();

					}

				} catch (Exception e) {
					ToastUtil.showShort(context, R.string.query_failed);
				}

			}
		};
		NetRequests.requestGetMyPhoto(context, requstMyPhoto, resultProcessor);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so a cancelled pick, shot or crop changes
		// nothing.
		if (resultCode == Activity.RESULT_OK) {
			Uri uri;
			switch (requestCode) {
			// Camera result: the shot was written to mCurrentPhotoFile, which is then cropped.
			case HEAD_OPEN_CAMERA:
				uri = Uri.fromFile(mCurrentPhotoFile);
				cropPhoto(uri);

				break;
			case 1005:// 相册选择
				// Gallery result: the picked content URI is cropped, with the output written to
				// mCurrentPhotoFile.
				uri = data.getData();

				cropPhoto(uri);
				break;
			case 3022:// 选择相册图片上传

				try {
					String[] resultPics = data
							.getStringArrayExtra("EXTRA_KEY_SELECTED_PIC_selectFile");
					int picSize = resultPics.length;
					pics = new File[picSize];
					for (int i = 0; i < picSize; i++) {
						String resultPath = resultPics[i];
						if (!TextUtils.isEmpty(resultPath)) {
							Log.d("选择图片返回的..", resultPics[i].toString());
							// checkPhotoIsExist returns "flag,path". When the flag is "false", the
							// source image is decoded and written as a quality-100 JPEG to that
							// path before upload.
							String checkResult = checkPhotoIsExist(resultPics[i]);
							String[] ckStrs = checkResult.split(",");
							String oyImgPath = ckStrs[1];
							pics[i] = new File(oyImgPath);
							if (ckStrs[0].equals("false")) {
								Bitmap bitmap = getImage(resultPics[i]);
								final FileOutputStream fos = new FileOutputStream(
										pics[i]);
								try {
									bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
									bitmap.recycle();
									fos.flush();
								} finally {
									fos.close();
								}
							}
						}
					}
				} catch (FileNotFoundException e) {
					mDialog.dismiss();
					e.printStackTrace();
					return;
				} catch (IOException e) {
					mDialog.dismiss();
					e.printStackTrace();
					return;
				}

				// Entries whose source path was empty stay null in pics and are left out here.
				// Only non-null files are uploaded.
				List<String> validPaths = new ArrayList<String>();
				for (int k = 0; k < pics.length; k++) {
					if (pics[k] != null) {
						validPaths.add(pics[k].getPath());
					}
				}
				String files[] = validPaths.toArray(new String[validPaths.size()]);
				OSSupload(files);

				break;

			case 3023:// 拍照
				String take_imgPath = mCurrentPhotoFile.getPath();

				try {
					// A compression failure is only printed, and the file is still uploaded as it
					// is.
					compressImgFile(take_imgPath);
				} catch (Exception e) {

					e.printStackTrace();
				}
				String[] filePath;

				pics = new File[1];
				pics[0] = mCurrentPhotoFile;
				filePath = new String[] { take_imgPath };
				System.out.println("拍照图片路径:" + filePath[0]);
				OSSupload(filePath);
				break;

			case 101:// 修改用户资料
				// 101 is the request code passed to UIHelper.showImageBrowser in onItemClick, so
				// returning from the browser redraws the profile.
				initUserInfo(true);
				break;
			case 10011:// 裁剪完成
				// Crop result: the cropped file at mCurrentPhotoFile is uploaded as the new head
				// image.
				OssUploadHead();
				break;
			}
		}

	}

	/**
	 * Asks a crop activity for a 1:1 crop scaled to crop by crop pixels (500 x 500), written over
	 * mCurrentPhotoFile, with the result coming back as request 10011.
	 */
	public void cropPhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", crop);
		intent.putExtra("outputY", crop);
		startActivityForResult(intent, 10011);
	}

	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// The camera writes the full image to mCurrentPhotoFile, so onActivityResult reads the
		// file rather than the returned intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, HEAD_OPEN_CAMERA);
	}

	public void openGallery() {

		Intent intent = new Intent(Intent.ACTION_PICK);
		// Picks from external images. The result's data URI is what onActivityResult passes to
		// cropPhoto.
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, 1005);
	}
/**
 * Builds the head-image popup once, in initView. The window is focusable, and tapping the big
 * image or pressing back closes it. The key listener returns true for every key, so keys go no
 * further while the popup has focus. The small preview is loaded right away, so it is ready before
 * the first opening.
 */
private void initHeadPopUpWindow(){
	mInflater = LayoutInflater.from(this);
	View view = mInflater.inflate(R.layout.popupwindow_head, null);
	pop_frameLayout = (FrameLayout) ButterKnife.findById(view, R.id.pophead_layout);
	pop_small_pic = (ImageView) ButterKnife.findById(view, R.id.pophead_small);
	pop_big_pic = (TouchImageView) ButterKnife
			.findById(view, R.id.pophead_big);
	pop_progressbar = (ProgressBar) ButterKnife.findById(view, R.id.pophead_progressbar);
	headPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT, true);
	headPopupWindow
			.setAnimationStyle(R.style.Popup_Animation_ScaleScale);
	headPopupWindow.setOutsideTouchable(true);
	headPopupWindow.setBackgroundDrawable(new ColorDrawable());
	pop_big_pic.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (headPopupWindow != null
					&& headPopupWindow.isShowing()) {
				headPopupWindow.dismiss();
			}
		}
	});
	view.setOnKeyListener(new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (headPopupWindow != null
						&& headPopupWindow.isShowing()) {
					headPopupWindow.dismiss();
				}
				break;

			default:
				break;
			}
			return true;
		}
	});
	ImageLoader.getInstance().displayImage(User.getHeadIcoUrl(User.getCachedCurrUser()),pop_small_pic, options);
}
	/**
	 * Sends only the new birth and constellation, identified by mobile when one is set and by m_id
	 * otherwise. DatePicker months start at 0, so March arrives as 2 and is passed to getStarSeat
	 * as 3. The callback copies the values from requestObject, the user object that was sent, and
	 * redraws in both the success and the failure case.
	 */
	private void updateBirth(Date birth, final int mouth, final int day) {
		if (birth != null) {
			mDialog.show();
			User tempUser = new User();

			User sysUser = User.getCachedCurrUser();
			String mobile = sysUser.getMobile();
			Long m_id = sysUser.getM_id();
			if (!TextUtils.isEmpty(mobile)) {
				tempUser.setMobile(mobile);
			} else {
				tempUser.setM_id(m_id);
			}
			tempUser.setBirth(birth);
			tempUser.setConstellation(User.getStarSeat(mouth + 1, day));

			IConnResult resultProcessor = new IConnResult() {

				@Override
				public void commonConectResult(String result,
						int connectionType, Object requestObject) {
					mDialog.dismiss();
					System.out.println(result);
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						User sysUser = User.getCachedCurrUser();
						User tempUser = (User) requestObject;

						sysUser.setBirth(tempUser.getBirth());
						sysUser.setConstellation(tempUser.getConstellation());
						User.save2Sp(context, sysUser);
					} else {
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						ToastUtil.showShort(context, getString(R.string.modify_failed) + " " +errorMsg);

					}

					initUserInfo(false);
				}
			};

			NetRequests.requestModifyUserInfo(this, tempUser, resultProcessor);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mPullScrollView != null) {
			// Scrolling by zero is the only call made on the pull view here. initUserInfo then
			// refreshes the screen on every return, including after other screens have changed the
			// profile.
			mPullScrollView.smoothScrollBy(0, 0);
		}
		initUserInfo(false);

	}

	/**
	 * Sends one field, chosen by mode. position is read only in MODE_EMOTION and tagstr only in
	 * MODE_TAGS. On success, the same value is copied into the cached user and saved. In both
	 * cases the screen is redrawn.
	 */
	private void updateInfos(final int mode, final int position,
			final String tagstr) {

		mDialog.show();
		User tempUser = new User();

		User sysUser = User.getCachedCurrUser();
		String mobile = sysUser.getMobile();
		Long m_id = sysUser.getM_id();
		if (!TextUtils.isEmpty(mobile)) {
			tempUser.setMobile(mobile);
		} else {
			tempUser.setM_id(m_id);
		}

		switch (mode) {
		case MODE_TAGS:
			tempUser.setHobbies(tagstr);
			break;

		case MODE_EMOTION:
			tempUser.setMariage_status(emotion[position]);
			break;
		}

		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				mDialog.dismiss();
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					User sysUser = User.getCachedCurrUser();
					User user = (User) requestObject;
					switch (mode) {
					case MODE_TAGS:
						sysUser.setHobbies(tagstr);
						break;

					case MODE_EMOTION:
						sysUser.setMariage_status(emotion[position]);
						break;
					}

					User.save2Sp(context, sysUser);
				} else {
					String errorMsg = NetResultDataEntity
							.getErrorMsg(resultEntity);
					ToastUtil.showShort(context,
							getString(R.string.modify_failed) + " " + errorMsg);

				}
				initUserInfo(false);
			}
		};

		NetRequests.requestModifyUserInfo(this, tempUser, resultProcessor);
	}

	/**
	 * Sends the uploaded head key, identified by m_id when present and by mobile otherwise. The
	 * cached head icon changes only when the server's reply carries a non-empty head_icon.
	 */
	private void updateHead() {
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}

		User user = User.getCachedCurrUser();
		Long m_id = user.getM_id();
		User tempUser = new User();
		String mobile = user.getMobile();
		if (m_id != null) {

			tempUser.setM_id(m_id);
		} else if (!TextUtils.isEmpty(mobile)) {
			tempUser.setMobile(mobile);
		} else {
			mDialog.dismiss();
			ToastUtil.showShort(context, "更新失败，缺少当前用户信息");
		}
		tempUser.setHead_icon(headbucketKey);

		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}

				System.out.println(result);
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					ToastUtil.showShort(context, R.string.modify_success);
					User tempUser = NetResultDataEntity.parseResultObject(
							resultEntity, User.class);
					if (tempUser != null
							&& !TextUtils.isEmpty(tempUser.getHead_icon())) {
						User user = User.getCachedCurrUser();
						String headIcoUrl = tempUser.getHead_icon();
						user.setHead_icon(headIcoUrl);
						User.save2Sp(context, user);
						initUserInfo(true);
					}
				} else {
					ToastUtil.showShort(context, R.string.modify_failed);
				}

			}
		};
		NetRequests.requestModifyUserInfo(context, tempUser, resultProcessor);
	}

	/**
	 * The key is built from the user id and the current milliseconds, e.g.
	 * bucket/profile/42/T.jpg. The cropped file is uploaded as it stands. Success posts
	 * MSG_WHAT_UPLOAD_HEAD_SUCCESS, so updateHead runs on the handler's thread.
	 */
	public void OssUploadHead() {
		String uploadFilePath = mCurrentPhotoFile.getPath();
		headbucketKey = "bucket/profile/"
				+ User.getUserMId(User.getCachedCurrUser()) + "/"
				+ System.currentTimeMillis() + ".jpg";
		if (TextUtils.isEmpty(headbucketKey)
				|| TextUtils.isEmpty(uploadFilePath)) {
			return;
		}
		mDialog.show();
		System.out.println("开始上传bucketKey" + headbucketKey);
		System.out.println("上传的本地路径uploadFilePath====" + uploadFilePath);
		PutObjectRequest put = new PutObjectRequest("chatapp3",
				headbucketKey, uploadFilePath);
		// 异步上传时可以设置进度回调
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize,
					long totalSize) {
			}
		});
		mOSS.asyncPutObject(put,
				new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request,
							PutObjectResult result) {
						LogUtil.d("PutObject", "UploadSuccess");
						LogUtil.d("PutObject", "成功了");
						LogUtil.d("ETag", result.getETag());
						LogUtil.d("RequestId", result.getRequestId());
						LogUtil.d("PutObject", "成功了,是一样的");
						uploadHandler.sendEmptyMessage(MSG_WHAT_UPLOAD_HEAD_SUCCESS);

					}

					@Override
					public void onFailure(PutObjectRequest request,
							ClientException clientExcepion,
							ServiceException serviceException) {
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
							LogUtil.e("RequestId",
									serviceException.getRequestId());
							LogUtil.e("HostId", serviceException.getHostId());
							LogUtil.e("RawMessage",
									serviceException.getRawMessage());
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		// deleteEmptyFile runs before super.onDestroy.
		deleteEmptyFile();
		super.onDestroy();

	}

	@Override
	public void setListener() {
		mGridView.setOnItemClickListener(this);
		mGridView.setOnItemLongClickListener(this);
	}

	/**
	 * Fetches the user by id. On success, the reply replaces the cached user, is saved, and the
	 * screen is redrawn. On failure, only a log line is written.
	 */
	private void queryUserById(Long userId) {
		if (context != null) {
			IConnResult resultProcessor = new IConnResult() {

				@Override
				public void commonConectResult(String result,
						int connectionType, Object requestObject) {

					LogUtil.i(result);
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						User userInfo = NetResultDataEntity.parseResultObject(
								resultEntity, User.class);
						if (userInfo == null) {
							LogUtil.i("查询用户信息失败  UserInfoActivity userInfo == null");
						} else {
							User.setUser(userInfo);
							User.save2Sp(UserInfoActivity.this.getApplicationContext(), userInfo);
							initUserInfo(true);
						}
					} else {
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						LogUtil.i("查询用户信息失败 UserInfoActivity  NetResultDataEntity.isSuccess(resultEntity) false");

					}

				}
			};

			NetRequests
			.requestUserInfo(context, null, userId, null, resultProcessor);
		}

	}
	@Override
	public void onTurn() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String item = mAdapter.getItem(position);
		String url;

		String URl = mAdapter.getMyPhotoEntity().getUrl_web();

		url = URl + item;
		MyPhotoEntity myPhotoEntity = mAdapter.getMyPhotoEntity();
		ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
		PhotoEntity photoEntity = new PhotoEntity();
		photoEntity.setBig_picurl(url);
		photoEntity.setName("");
		photoEntity.setPhotoId(0);
		photoEntity.setSmall_picurl(url);
		photos.add(photoEntity);
		// Opens the image browser at the tapped position with the whole album. Request code 101
		// makes onActivityResult redraw the profile on return.
		UIHelper.showImageBrowser(this, position, myPhotoEntity, 101);

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		String item = mAdapter.getItem(position);

		// The item is split on one of two path markers, and element 1, the text after the marker,
		// is what gets deleted. For example, prefix + marker + "bucket/album/42/x.jpg" sends
		// "bucket/album/42/x.jpg". An item with neither marker is consumed with no dialog.
		if (item.contains("aliyuncs.com/")) {
			files = item.split("aliyuncs.com/");
		} else if (item.contains("maibow-global/")) {
			files = item.split("maibow-global/");
		} else {

			return true;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定删除这张照片?")
				.setCancelable(false)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								deleteMyPhoto(files[1]);
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();

		// Returning true consumes the long press in every case.
		return true;
	}

}
