/*
 * Builds and submits a form for publishing an invitation. Injected views feed validation in
 * checkEdit and request building in upblishAct, which sends an InvitationPublishRequest through
 * NetRequests and, on success, opens InvitationAuditStateActivity and finishes. Chosen pictures
 * live in the static ImgContent.imgAdrrsList, which is shared with the photo screens: system
 * pictures are stored as the markers "1" to "5" and device photos as file paths. GridAdapter shows
 * that list, converts the paths to webp in onResume and handles deletion. Start and end times come
 * from TimeWeekPickerPop into startCalendar and endCalendar. showUpblish clears the list and the
 * temp image folder before opening the screen.
 */
package com.elmetia.barchat.ui.invitation;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.MyArrayAdapter;
import com.elmetia.barchat.app.AppException;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.config.NetRequestUrl;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.InvitationPublishRequest;
import com.elmetia.barchat.entity.request.VersionInfo;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.TakePhotoBaseActivity;
import com.elmetia.barchat.ui.pubshow.ImgContent;
import com.elmetia.barchat.ui.pubshow.PhotoActivity;
import com.elmetia.barchat.ui.pubshow.PhotoListActivity;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.TimeWeekPickerPop;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * View.OnClickListener is implemented only for the back and publish buttons, which setListener and
 * the clause checkbox route to onClick. Every other tap goes through the ButterKnife-bound
 * ActClick and SysImgClick.
 */
public class PublishInvitationActivity extends TakePhotoBaseActivity implements
		View.OnClickListener {
	/**
	 * Loading indicator created in initView. It is shown just before the publish request and
	 * dismissed in the request callback whatever the outcome.
	 */
	LoadingDialog mDialog;
	/**
	 * Created lazily by showDateDialog and then reused, so later openings show the same dialog
	 * instance.
	 */
	DatePickerDialog datePickerDialog;
	/**
	 * Holds the time popup currently on screen; each popup's dismiss listener sets it back to
	 * null.
	 */
	PopupWindow timeSelectedWindow;
	/**
	 * Null until a start time is picked. checkEdit refuses to publish while this or endCalendar is
	 * null, and upblishAct sends its instant as act_pub_time.
	 */
	Calendar startCalendar;
	Calendar endCalendar;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.upblish_invitation_title_edit)
	EditText etActTitle;
	@InjectView(R.id.upblish_invitation_date_tv)
	TextView tvStartTime;
	@InjectView(R.id.upblish_invitation_time_tv)
	TextView tvEndTime;
	@InjectView(R.id.upblish_invitation_address_edit)
	EditText etAddress;
	@InjectView(R.id.titlebar_back)
	View iv_back;
	@InjectView(R.id.upblish_invitation_type_tv)
	TextView tvActType;
	@InjectView(R.id.upblish_invitation_price)
	EditText etActPrice;
	// 定金输入框
	@InjectView(R.id.upblish_invitation_payment)
	EditText etActPayment;
	@InjectView(R.id.upblish_invitation_payment_view)
	View vActPaymentView;
	@InjectView(R.id.upblish_act_male_limit_edit)
	EditText etMaleLimit;
	@InjectView(R.id.upblish_act_female_limit_edit)
	EditText etFemaleLimit;
	@InjectView(R.id.upblish_act_pople_number_tv)
	TextView tvActPopleNum;
	@InjectView(R.id.upblish_act_pople_select_radiogroup)
	RadioGroup rgActPople;
	@InjectView(R.id.upblish_act_payway_radiogroup)
	RadioGroup rgPayWaySel;
	@InjectView(R.id.upblish_invitation_clause_tv)
	TextView tvActClause;
	/**
	 * Image cap used by GridAdapter: once the list holds this many entries, the trailing add cell
	 * disappears. SysImgClick and the camera result use the literal 4 for the same limit.
	 */
	public static final int PIC_NUM = 4;
	@InjectView(R.id.upblish_invitation_desc_edittext)
	EditText etActDesc;
	@InjectView(R.id.upblish_invitation_clause_cb)
	CheckBox cbActClause;
	/**
	 * Read by index: marker "n" in the image list shows sysImgUrl[n-1], so loadSysImg and getView
	 * need at least five entries.
	 */
	String[] sysImgUrl = NetRequestUrl.sysImgUrl;
	// 男女人数的填写框
	@InjectView(R.id.upblish_act_nolimit_male_edit)
	EditText etMaleNoLimit;
	@InjectView(R.id.upblish_act_nolimit_female_edit)
	EditText etFemaleNoLimit;
	@InjectView(R.id.upblish_invitation_bgimg_iv)
	ImageView ivActBgImg;
	// 1# sys image
	@InjectView(R.id.upblish_invitation_sysimg1)
	ImageView ivSysImg1;
	// 2# sys image
	@InjectView(R.id.upblish_invitation_sysimg2)
	ImageView ivSysImg2;
	// 3# sys image
	@InjectView(R.id.upblish_invitation_sysimg3)
	ImageView ivSysImg3;
	// 4# sys image
	@InjectView(R.id.upblish_invitation_sysimg4)
	ImageView ivSysImg4;
	// 5# sys image
	@InjectView(R.id.upblish_invitation_sysimg5)
	ImageView ivSysImg5;
	// 男女生人数不限的容器
	@InjectView(R.id.upblish_act_pople_nolimit_view)
	View vPopleNoLimit;

	/**
	 * Shared by the system thumbnails. It shows a placeholder drawable while loading, for empty
	 * URIs and on failure, caches in memory and on disk, and decodes to RGB_565, which uses half
	 * the memory per pixel of ARGB_8888.
	 */
	private DisplayImageOptions bgOptions;

	/**
	 * Static entry point. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen. The
	 * temp image folder, ImgContent.max and the shared image list are reset first, so pictures
	 * from an earlier form do not carry over.
	 */
	public static void showUpblish(Context context) {
		Intent intent = new Intent(context, PublishInvitationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		FileUtils.deleteDirFile(FileUtils.getTempImgDir(false));
		ImgContent.max = 0;
		ImgContent.imgAdrrsList.clear();
		context.startActivity(intent);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_upblish_invitation_layout);
		// contentView is a separate inflated copy, not the displayed hierarchy.
		// ButterKnife.inject(this) binds to the layout passed to setContentView, and contentView
		// is not attached to any window.
		contentView = LayoutInflater.from(mActivity).inflate(
				R.layout.activity_upblish_invitation_layout, null);
		// Binding goes through the generated PublishInvitationActivity$$ViewInjector against the
		// layout set just above. Any annotated id missing from that layout makes injection fail.
		ButterKnife.inject(this);
	}

	/**
	 * Formats only hour and minute in the default time zone; for example, five past two in the
	 * afternoon becomes 14:05.
	 */
	private String dataFormat(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		String string = dateFormat.format(date);
		return string;
	}

	@OnClick({ R.id.upblish_invitation_start_time_view,
			R.id.upblish_invitation_end_time_view,
			R.id.upblish_invitation_type_view,
			R.id.upblish_act_pople_number_view,
			R.id.upblish_invitation_clause_tv, R.id.upblish_invitation_bgimg_iv })
	void ActClick(View v) {
		// Dispatches on the tapped view's id. The clause text opens the user agreement page in a
		// web view, and ids with no case do nothing.
		switch (v.getId()) {
		case R.id.upblish_invitation_clause_tv:
			UIHelper.showWebView(v.getContext(), "用户使用协议",
					"http://www.publisher.example/About/useAgreement.html");
			break;
		case R.id.upblish_invitation_start_time_view:
		// Start time: the popup reports a full Calendar, which replaces startCalendar and is shown
		// with 年/月/日 separators followed by HH:mm. Nothing is checked here; the past-time and
		// ordering checks happen in checkEdit.
		TimeWeekPickerPop startweekPickerPop=new com.elmetia.barchat.widget.TimeWeekPickerPop();

		TimeWeekPickerPop.DateSelectedListener selectListener=new com.elmetia.barchat.widget.TimeWeekPickerPop.DateSelectedListener() {
			@Override
			public void onDateSelected(Calendar calendar) {

					SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy年MM月dd日HH:mm");
					 Calendar sysCalendar = Calendar.getInstance();
				     startCalendar=calendar;
				     String timeStr=dateFormat.format(calendar.getTime());
				     tvStartTime.setText(timeStr);

			}
		};
		startweekPickerPop.setDateSelectedListener(selectListener);

		// showPopWindow returns the PopupWindow it displayed. The reference is kept so the dismiss
		// listener can clear it.
		timeSelectedWindow=  startweekPickerPop.showPopWindow(v.getContext(),v);
		timeSelectedWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				timeSelectedWindow=null;
			}
		});
			break;
		case R.id.upblish_invitation_end_time_view:
			// The end time mirrors the start case but writes endCalendar and tvEndTime. Whether
			// the end falls after the start is checked only in checkEdit, not here.
			TimeWeekPickerPop endweekPickerPop=new com.elmetia.barchat.widget.TimeWeekPickerPop();

			TimeWeekPickerPop.DateSelectedListener endselectListener=new com.elmetia.barchat.widget.TimeWeekPickerPop.DateSelectedListener() {
				@Override
				public void onDateSelected(Calendar calendar) {

					SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy年MM月dd日HH:mm");
					Calendar sysCalendar = Calendar.getInstance();
					sysCalendar.set(Calendar.HOUR_OF_DAY, 23);
					sysCalendar.set(Calendar.MINUTE, 59);
					endCalendar = calendar;
					String timeStr=dateFormat.format(calendar.getTime());
					tvEndTime.setText(timeStr);

				}
			};
			endweekPickerPop.setDateSelectedListener(endselectListener);

			timeSelectedWindow=  endweekPickerPop.showPopWindow(v.getContext(),v);
			timeSelectedWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					timeSelectedWindow=null;
				}
			});
			break;
		case R.id.upblish_invitation_type_view:
			showActTypeDialog();
			break;
		// The background image opens the same choose/take popup as the grid's add cell.
		case R.id.upblish_invitation_bgimg_iv:
			new PopupWindows(this, v);
			break;
		default:
			break;
		}
	}

	/**
	 * Picks a date only, not a time. The dialog is built once with today preselected; later calls
	 * just show it again unless it is already visible.
	 */
	private void showDateDialog() {		
		if (datePickerDialog == null) {
			Calendar calendar = Calendar.getInstance();
			DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, monthOfYear);
					calendar.set(Calendar.DATE, dayOfMonth);
					Calendar sysCalendar = Calendar.getInstance();
					// A past choice clears startCalendar and resets the label, so checkEdit will
					// block publishing. The comparison is between full instants, and the picked
					// calendar keeps the time of day at which the callback ran.
					if (calendar.before(sysCalendar)) {
						startCalendar = null;
						ToastUtil.showShort(mActivity,"你选择的时间已过去");
						tvStartTime.setText("请选择");
					} else {
						startCalendar = calendar;
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy-MM-dd");
						String timeStr = dateFormat.format(calendar.getTime());
						tvStartTime.setText(timeStr);
					}
				}
			};

			datePickerDialog = new DatePickerDialog(this, callBack,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DATE));

		}
		if (!datePickerDialog.isShowing()) {
			datePickerDialog.show();
		}
	}

	/**
	 * Runs after injection. It sets the title, disables the publish button until the clause box is
	 * ticked, and wires the image grid and both radio groups. It then starts loading the five
	 * system thumbnails.
	 */
	@Override
	public void initView() {
		iv_back.setVisibility(View.VISIBLE);
		mDialog = new LoadingDialog(mActivity);
		tv_title.setText("发布新活动");

		bgOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_default_empty_img)
				// resource or drawable
				.showImageForEmptyUri(R.drawable.bg_default_empty_img)
				// resource or drawable
				.showImageOnFail(R.drawable.bg_default_empty_img)
				// resource or drawable
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// The button starts grey and unclickable; only the checkbox listener below turns it green
		// and clickable.
		butnUpblish.setClickable(false);
		butnUpblish.setBackgroundColor(Color.parseColor("#666666"));
		// 监听同意协议
		cbActClause
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Ticking attaches this activity as the button's click listener. Unticking
						// only makes the button grey and unclickable, and onClick re-checks the
						// box anyway.
						if (isChecked) {
							butnUpblish.setClickable(true);
							butnUpblish
									.setBackgroundResource(R.drawable.bg_butn_green_rectangle);
							butnUpblish.setOnClickListener(PublishInvitationActivity.this);
						} else {
							butnUpblish.setClickable(false);
							butnUpblish.setBackgroundColor(Color
									.parseColor("#666666"));
						}

					}
				});
		butnUpblish.setClickable(false);
		adapter = new GridAdapter(this);
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				SysUtil.disMissKeyBorad(v.getContext(),butnUpblish);
				// The cell after the last image is the add cell (see GridAdapter.getCount). With
				// two images, position 2 opens the picker popup, while positions 0 and 1 open
				// PhotoActivity with that index as "ID".
				if (position == ImgContent.imgAdrrsList.size()) {
					try {
						new PopupWindows(PublishInvitationActivity.this, noScrollgridview);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Intent intent = new Intent(PublishInvitationActivity.this,
							PhotoActivity.class);
					intent.putExtra("ID", position);
					startActivity(intent);
					PublishInvitationActivity.this.overridePendingTransition(R.anim.zoom_enter,R.anim.base_slide_remain);
				}
			}
		});
		// Applies the layout for the first button of each group (male count only; first pay way,
		// with the deposit area shown) before the listeners are attached.
		setSelectionPopleType(1);
		setSelectionPayType(1);
		// 男女人数选择框点击监听
		rgActPople.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the checked button to 1 (male), 2 (female) or 3 for any other id. checkEdit
				// and upblishAct use the same numbering for member_type.
				int selectIndex = 1;
				if (checkedId == R.id.upblish_act_pople_male) {
					selectIndex = 1;
				} else if (checkedId == R.id.upblish_act_pople_female) {
					selectIndex = 2;
				} else {
					selectIndex = 3;
				}
				setSelectionPopleType(selectIndex);
			}
		});
		rgPayWaySel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Pay ways 1 and 2 are paid and 3 is free. upblishAct sends the same number as
				// enroll_method.
				int selectIndex = 1;
				if (checkedId == R.id.upblish_act_payway_radiogbutn1) {
					selectIndex = 1;
				} else if (checkedId == R.id.upblish_act_payway_radiogbutn2) {
					selectIndex = 2;
				} else {
					selectIndex = 3;
				}
				setSelectionPayType(selectIndex);
			}
		});
		loadSysImg();
	}

	/**
	 * Free mode (3) hides the deposit area and writes 0 into the price field; upblishAct skips
	 * both amounts in that mode anyway. Paid modes only show the area again and keep whatever was
	 * typed.
	 */
	private void setSelectionPayType(int selectIndex) {
		if (selectIndex == 1 || selectIndex == 2) {
			vActPaymentView.setVisibility(View.VISIBLE);
		} else {
			vActPaymentView.setVisibility(View.GONE);
			etActPrice.setText("0");
		}
	}

	/**
	 * Shows one count input per mode: 1 shows the male count, 2 shows the female count, and
	 * anything else shows the container holding both counts.
	 */
	private void setSelectionPopleType(int selectIndex) {
		if (selectIndex == 1) {
			etMaleLimit.setVisibility(View.VISIBLE);
			etFemaleLimit.setVisibility(View.GONE);
			vPopleNoLimit.setVisibility(View.GONE);
		} else if (selectIndex == 2) {
			etMaleLimit.setVisibility(View.GONE);
			etFemaleLimit.setVisibility(View.VISIBLE);
			vPopleNoLimit.setVisibility(View.GONE);
		} else {
			etMaleLimit.setVisibility(View.GONE);
			etFemaleLimit.setVisibility(View.GONE);
			vPopleNoLimit.setVisibility(View.VISIBLE);
		}
	}
	@OnClick({R.id.upblish_invitation_sysimg1,R.id.upblish_invitation_sysimg2,
		R.id.upblish_invitation_sysimg3,R.id.upblish_invitation_sysimg4,
		R.id.upblish_invitation_sysimg5})
	void SysImgClick(View v) {
		// Appends the tapped system picture's marker ("1" to "5") to the shared list, capped at 4
		// entries; the same picture can be added more than once. Example: with ["3", a photo path]
		// the size is 2, so tapping picture 5 gives ["3", path, "5"].
		int listSize = ImgContent.imgAdrrsList.size();
		switch (v.getId()) {
		case R.id.upblish_invitation_sysimg1:
			if (listSize < 4) {
				ImgContent.imgAdrrsList.add("1");
			} else {
				showToast("最多选择4张图");
			}
			break;
		case R.id.upblish_invitation_sysimg2:
			if (listSize < 4) {
				ImgContent.imgAdrrsList.add("2");
			} else {
				showToast("最多选择4张图");
			}
			break;
		case R.id.upblish_invitation_sysimg3:
			if (listSize < 4) {
				ImgContent.imgAdrrsList.add("3");
			} else {
				showToast("最多选择4张图");
			}
			break;
		case R.id.upblish_invitation_sysimg4:
			if (listSize < 4) {
				ImgContent.imgAdrrsList.add("4");
			} else {
				showToast("最多选择4张图");
			}
			break;
		case R.id.upblish_invitation_sysimg5:
			if (listSize < 4) {
				ImgContent.imgAdrrsList.add("5");
			} else {
				showToast("最多选择4张图");
			}
			break;
		default:
			break;
		}
		// adapter is created in initView; this null check covers a click that arrives before then.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Loads sysImgUrl[0] to [4] into the five thumbnails, so the i-th view and marker "i" show the
	 * same picture.
	 */
	private void loadSysImg() {
		ImageLoader.getInstance().displayImage(sysImgUrl[0], ivSysImg1,
				bgOptions);
		ImageLoader.getInstance().displayImage(sysImgUrl[1], ivSysImg2,
				bgOptions);
		ImageLoader.getInstance().displayImage(sysImgUrl[2], ivSysImg3,
				bgOptions);
		ImageLoader.getInstance().displayImage(sysImgUrl[3], ivSysImg4,
				bgOptions);
		ImageLoader.getInstance().displayImage(sysImgUrl[4], ivSysImg5,
				bgOptions);
	}
	
	String act_type_name = "";

	/**
	 * Offers the built-in type names unless VersionInfo supplies a non-null act_type array. The
	 * chosen text goes into act_type_name, which checkEdit requires to be non-empty and upblishAct
	 * sends as is.
	 */
	private void showActTypeDialog() {
		String[] actTypeArr = { "聚会", "夜店", "运动", "户外", "电影", "音乐","其他" };
		VersionInfo versionInfo = VersionInfo.getVersionInfo(mActivity);
		if (versionInfo != null) {
			if (versionInfo.getAct_type() != null) {
				actTypeArr = versionInfo.getAct_type();
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		ListView listView = new ListView(this);
		final ArrayAdapter<String> arrayAdapter =new MyArrayAdapter(
				mActivity, android.R.layout.simple_list_item_1, actTypeArr);
		listView.setAdapter(arrayAdapter);

		builder.setView(listView);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The item listener is set after show() because it needs the returned dialog in order to
		// dismiss it.
		final AlertDialog alertDialog = builder.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				alertDialog.dismiss();
				String item = arrayAdapter.getItem(position);
				act_type_name = item;
				tvActType.setText(act_type_name);
			}
		});
	}

	@InjectView(R.id.upblish_invitation_butn)
	Button butnUpblish;

	@Override
	public void onClick(View v) {
		// Publishing goes ahead only while the clause box is ticked, even though setListener
		// registers the button for clicks regardless.
		switch (v.getId()) {
		case R.id.upblish_invitation_butn:
			if (cbActClause.isChecked()) {
				checkEdit();
			}
			break;
		case R.id.titlebar_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Validates in a fixed order and stops at the first failure with a toast. The order is: title,
	 * both times, address, type, the count fields of the chosen people mode, price and deposit
	 * when paid, description, then start not before now and end not before start. Only when all
	 * pass does it call upblishAct, which reads the fields again itself.
	 */
	private void checkEdit() {
		String act_desc = etActDesc.getText().toString().trim();
		String address = etAddress.getText().toString().trim();
		String info_title = etActTitle.getText().toString().trim();
		String act_amount = etActPrice.getText().toString().trim();
		String earnest_money = etActPayment.getText().toString().trim();
		String maleLimit = etMaleLimit.getText().toString().trim();
		String femaleLimit = etFemaleLimit.getText().toString().trim();
		String maleNoLimit = etMaleNoLimit.getText().toString().trim();
		String femaleNoLimit = etFemaleNoLimit.getText().toString().trim();
		Integer limitType;
		if (rgActPople.getCheckedRadioButtonId() == R.id.upblish_act_pople_male) {
			limitType = 1;
		} else if (rgActPople.getCheckedRadioButtonId() == R.id.upblish_act_pople_female) {
			limitType = 2;
		} else {
			limitType = 3;
		}
		// Only the first two pay buttons count as paid. Any other id, including -1 when nothing is
		// checked, counts as free.
		boolean isFree;
		if (rgPayWaySel.getCheckedRadioButtonId() == R.id.upblish_act_payway_radiogbutn1) {
			isFree = false;
		} else if (rgPayWaySel.getCheckedRadioButtonId() == R.id.upblish_act_payway_radiogbutn2) {
			isFree = false;
		} else {
			isFree = true;
		}
		if (TextUtils.isEmpty(info_title)) {
			showToast("请输入活动主题");
		} else if (startCalendar == null || endCalendar==null) {
			showToast("请选择起止时间");
		} else if (TextUtils.isEmpty(address)) {
			showToast("请输入活动地址");
		} else if (TextUtils.isEmpty(act_type_name)) {
			showToast("请选择活动类型");
		} else {
			if (limitType == 1) {
				if (TextUtils.isEmpty(maleLimit)) {
					showToast("请输入男生人数");
					return;
				}
			} else if (limitType == 2) {
				if (TextUtils.isEmpty(femaleLimit)) {
					showToast("请输入女生人数");
					return;
				}
			} else {
				if (TextUtils.isEmpty(maleNoLimit)
						|| TextUtils.isEmpty(femaleNoLimit)) {
					showToast("请输入男女人数");
					return;
				}
			}
			if (!isFree) {
				if (TextUtils.isEmpty(act_amount)) {
					showToast("请输入活动金额");
					return;
				}
				if (TextUtils.isEmpty(earnest_money)) {
					showToast("请输入定金金额");
					return;
				}
			}
			if (TextUtils.isEmpty(act_desc)) {
				showToast("请输入活动描述");
			}
			else {
				// Both calendars are non-null here because the earlier branch stopped on null. A
				// start one minute in the past is rejected, while an end equal to the start passes
				// because before() is strict.
				if (startCalendar != null || endCalendar != null) {
					Calendar currCalendar = Calendar.getInstance();
					//开始时间不能早于当前时间
					if (startCalendar.before(currCalendar)) {
						showToast("您选择的时间已经过去了");
						return;
					}
					//比较两个日期是否合理
					else if (endCalendar.before(startCalendar)) {
						showToast("您选择的时间不合理");
						return;
					}
				}
				upblishAct();
			}
		}
	}

	/**
	 * Formats date and time to the second; used only for the console output in upblishAct.
	 */
	private String dateFormat2(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date);
	}

	/**
	 * Builds the request from the form and sends it. A user who is not logged in gets the login
	 * prompt and nothing is sent.
	 */
	private void upblishAct() {
		if (!isLogin) {
			NoLoginDialog.showNoLoginDialog(mActivity);
			return;
		}
		User mUser = User.getCachedCurrUser();
		Long m_id = User.getUserMId(mUser);
		String act_desc = etActDesc.getText().toString().trim();
		String address = etAddress.getText().toString().trim();
		String info_title = etActTitle.getText().toString().trim();
		String act_amount = etActPrice.getText().toString().trim();
		String earnest_money = etActPayment.getText().toString().trim();
		String maleLimit = etMaleLimit.getText().toString().trim();
		String femaleLimit = etFemaleLimit.getText().toString().trim();
		String maleNoLimit = etMaleNoLimit.getText().toString().trim();
		String femaleNoLimit = etFemaleNoLimit.getText().toString().trim();
		List<String> lists = new ArrayList<String>(); // 图片集合
		String[] filePathArrs = null;
		StringBuffer actImg = new StringBuffer();
		InvitationPublishRequest requestEntity = new InvitationPublishRequest();
		// Splits the shared list. Entries containing both "/" and "." are photo paths and become
		// the name of their webp copy, while "1" to "5" are system picture markers joined into a
		// comma list. Example: ["2", "/x/chuxian/123.JPEG", "5"] gives one file name ending in
		// 123.webp and act_img "2,5".
		for (int i = 0; i < ImgContent.imgAdrrsList.size(); i++) {
			String imgPathStr = ImgContent.imgAdrrsList.get(i);
			if (imgPathStr.contains("/") && imgPathStr.contains(".")) {
				String imgName = imgPathStr.substring(
						ImgContent.imgAdrrsList.get(i).lastIndexOf("/") + 1,
						ImgContent.imgAdrrsList.get(i).lastIndexOf("."));
				// The name reuses the original's base name, the same name GridAdapter.loadingImg
				// gives its webp copy.
				lists.add(FileUtils.getTempImgDir(true) + imgName + ".webp");
			} else if (imgPathStr.equals("1")) {
				actImg.append("1,");
			} else if (imgPathStr.equals("2")) {
				actImg.append("2,");
			} else if (imgPathStr.equals("3")) {
				actImg.append("3,");
			} else if (imgPathStr.equals("4")) {
				actImg.append("4,");
			} else if (imgPathStr.equals("5")) {
				actImg.append("5,");
			}
		}
		// filePathArrs stays null when no photo path is in the list, and null is what
		// requestPublishAct then receives.
		if (!lists.isEmpty()) {
			filePathArrs = new String[lists.size()];
			lists.toArray(filePathArrs);
		}
		// At least one picture of either kind is required.
		if (filePathArrs == null) {
			if (TextUtils.isEmpty(actImg.toString())) {
				ToastUtil.showShort(mActivity, "请选择活动图片");
				return;
			}
		}else if(TextUtils.isEmpty(actImg.toString()) && lists.isEmpty()){
			ToastUtil.showShort(mActivity, "请选择活动图片");
			return;
		}
		// Drops the trailing comma left by the loop, so "2,5," is sent as "2,5". act_img stays
		// unset when only photos were picked.
		if (!TextUtils.isEmpty(actImg.toString())) {
			if (actImg.toString().endsWith(",")) {
				actImg.deleteCharAt(actImg.length() - 1);
			}
			requestEntity.setAct_img(actImg.toString());
			System.out.println(actImg.toString());
		}
		requestEntity.setM_id(m_id);
		requestEntity.setAct_desc(act_desc);
		requestEntity.setAddress(address);
		requestEntity.setInfo_title(info_title);
		requestEntity.setAct_type_name(act_type_name);
		Integer limitType;
		// Member type and enroll method use the numbering from checkEdit, re-read from the radio
		// groups instead of being passed in.
		if (rgActPople.getCheckedRadioButtonId() == R.id.upblish_act_pople_male) {
			requestEntity.setMember_type(1);
			limitType = 1;
		} else if (rgActPople.getCheckedRadioButtonId() == R.id.upblish_act_pople_female) {
			requestEntity.setMember_type(2);
			limitType = 2;
		} else {
			requestEntity.setMember_type(3);
			limitType = 3;
		}
		boolean isFree = false;
		if (rgPayWaySel.getCheckedRadioButtonId() == R.id.upblish_act_payway_radiogbutn1) {
			requestEntity.setEnroll_method(1);
		} else if (rgPayWaySel.getCheckedRadioButtonId() == R.id.upblish_act_payway_radiogbutn2) {
			requestEntity.setEnroll_method(2);
		}else{
			isFree = true;
			requestEntity.setEnroll_method(3);
		}
		requestEntity.setMobile(User.getCachedCurrUser().getMobile());
		// A count or amount that is not a valid number shows a toast and returns before the
		// loading dialog appears. In free mode the amounts are not parsed at all. In paid mode an
		// empty field is skipped, though checkEdit has already required both.
		try {
		if(!isFree){
			if (!TextUtils.isEmpty(act_amount)) {
				requestEntity.setAct_amount(Double.parseDouble(act_amount));
			}
			if (!TextUtils.isEmpty(earnest_money)) {
				requestEntity.setEarnest_money(Double.parseDouble(earnest_money));
			}
		}
		// The count for the excluded sex is sent as 0: male-only sends the male count and 0
		// females, female-only the reverse, and the third mode sends both counts.
		if (limitType == 1) {
			requestEntity.setMale_limite(Integer.parseInt(maleLimit));
			requestEntity.setFamale_limite(0);
		} else if (limitType == 2) {
			requestEntity.setMale_limite(0);
			requestEntity.setFamale_limite(Integer.parseInt(femaleLimit));
		} else {
			requestEntity.setMale_limite(Integer.parseInt(maleNoLimit));
			requestEntity.setFamale_limite(Integer.parseInt(femaleNoLimit));
		}
		} catch (NumberFormatException e) {
			ToastUtil.showShort(mActivity, "请输入正确的数字");
			return;
		}
		if (startCalendar != null && endCalendar != null) {
			requestEntity.setAct_pub_time(startCalendar.getTime());
			requestEntity.setAct_end_time(endCalendar.getTime());
			System.out.println("开始时间"+dateFormat2(startCalendar.getTime()));
			System.out.println("结束时间"+dateFormat2(endCalendar.getTime()));
		}
		// Shown only when not already showing, so a repeated publish does not call show twice.
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}
		// Receives the server's raw result. It always hides the loading dialog first, then on
		// success opens the audit state screen and finishes this one; otherwise it shows the
		// server's error text.
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				System.out.println(result);
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				boolean isSuccess = NetResultDataEntity
						.isSuccess(resultEntity);
				if (isSuccess) {
					User.isVerify(User.getCachedCurrUser());
					InvitationAuditStateActivity.startState(mActivity);
					finish();
				} else {
					String errorMsg = NetResultDataEntity
							.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, errorMsg);
				}
			}
		};
		NetRequests
				.requestPublishAct(mActivity, requestEntity, filePathArrs, resultProcessor);
	}

	/**
	 * Shows ImgContent.imgAdrrsList through GridAdapter, plus a trailing add cell.
	 */
	@InjectView(R.id.selectedPhotoGridview)
	GridView noScrollgridview;
	private GridAdapter adapter;// 自定义的适配器
	@InjectView(R.id.upblish_act_payway_radiogbutn1)
	RadioButton rbPayWay1;
	@InjectView(R.id.upblish_act_payway_radiogbutn2)
	RadioButton rbPayWay2;
	@InjectView(R.id.upblish_act_payway_radiogbutn3)
	RadioButton rbPayWay3;

	private View contentView;

	/**
	 * Adapts the static image list directly, with no copy of its own, so any change to
	 * ImgContent.imgAdrrsList appears only after notifyDataSetChanged. It is an inner class so it
	 * can use the activity's sysImgUrl, bgOptions and adapter field.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater; // 视图容器
		/**
		 * -1 means nothing is selected; the value is only stored and returned by the two methods
		 * below.
		 */
		private int selectedPosition = -1;// 选中的位置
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

		/**
		 * One extra cell for adding, except when the list holds PIC_NUM entries: 2 images give 3
		 * cells, and 4 images give 4.
		 */
		public int getCount() {
			return (ImgContent.imgAdrrsList.size() == PIC_NUM) ? ImgContent.imgAdrrsList.size()
					: (ImgContent.imgAdrrsList.size() + 1);
		}

		/**
		 * Returns null; callers index ImgContent.imgAdrrsList by position instead.
		 */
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Recycles rows through a ViewHolder kept in the row's tag, so findViewById runs only
			// when a new row is inflated.
			final ViewHolder holder;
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

			if (position == 4) {
				holder.image.setVisibility(View.GONE);
			} else {
				holder.image.setVisibility(View.VISIBLE);
			}
			if (position == ImgContent.imgAdrrsList.size()) {
				if (position < PIC_NUM) {
					holder.delete.setVisibility(View.GONE);
					holder.image.setImageResource(R.drawable.showedt_bt_add_pic);
					ImageLoader.getInstance().displayImage("drawable://" + R.drawable.showedt_bt_add_pic, holder.image);
				}
			} else {
				String imgPathStr = ImgContent.imgAdrrsList.get(position);
				if(imgPathStr.contains("/") && imgPathStr.contains(".")){
					String filePath = "file://"+ImgContent.imgAdrrsList.get(position);
					ImageLoader.getInstance().displayImage(filePath, holder.image);
				}else if(imgPathStr.equals("1")){
					ImageLoader.getInstance().displayImage(sysImgUrl[0], holder.image,bgOptions);
				}else if(imgPathStr.equals("2")){
					ImageLoader.getInstance().displayImage(sysImgUrl[1], holder.image,bgOptions);
				}else if(imgPathStr.equals("3")){
					ImageLoader.getInstance().displayImage(sysImgUrl[2], holder.image,bgOptions);
				}else if(imgPathStr.equals("4")){
					ImageLoader.getInstance().displayImage(sysImgUrl[3], holder.image,bgOptions);
				}else if(imgPathStr.equals("5")){
					ImageLoader.getInstance().displayImage(sysImgUrl[4], holder.image,bgOptions);
				}
				holder.delete.setVisibility(View.VISIBLE);
			}
			// The delete button carries its cell's position for deleteClick. The tag is rewritten
			// on every bind because rows are recycled.
			holder.delete.setTag(position);
			holder.delete.setOnClickListener(deleteClick);
			return convertView;
		}

		/**
		 * Removing the only remaining image also resets ImgContent.max and empties the temp image
		 * folder, the same state showUpblish starts from. intValue() selects List.remove(int),
		 * which removes by index; passing the Integer itself would call remove(Object) and search
		 * for an equal element instead.
		 */
		View.OnClickListener deleteClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Integer position = (Integer) v.getTag();
				if (position != null) {
					Integer tempPosition = position;
					if (ImgContent.imgAdrrsList.size() == 1) {
						ImgContent.imgAdrrsList.clear();
						ImgContent.max = 0;
						FileUtils.deleteDirFile(FileUtils.getTempImgDir(false));
					} else {
						ImgContent.imgAdrrsList.remove(tempPosition.intValue());
					}
					GridAdapter.this.notifyDataSetChanged();
				}
			}
		};

		public class ViewHolder {
			public ImageView image;
			public ImageView delete;
		}

		/**
		 * Bound to the looper of the thread that creates the adapter. loadingImg's worker thread
		 * uses it to refresh the grid (what 1) or to show a toast (what 2, with the text in obj).
		 */
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					break;
				case 2:
					String info = (String) msg.obj;
					if (!TextUtils.isEmpty(info)) {
						ToastUtil.showShort(mActivity, info);
					}
					break;
				}
				super.handleMessage(msg);
			};
		};
		/**
		 * Callable from the worker thread because it posts the text to the handler instead of
		 * touching the UI itself.
		 */
		public void toastMessage(String message) {
			Message msg = handler.obtainMessage();
			msg.what = 2;
			msg.obj = message;
			handler.sendMessage(msg);
		}
		/**
		 * Starts a background thread that turns each photo path in the shared list into a webp
		 * copy in the temp folder, named after the file's base name, and increments ImgContent.max
		 * for each saved copy. Markers and empty strings are skipped. A path that is missing,
		 * unreadable or cannot be saved gets a toast and is removed from the list.
		 */
		public void loadingImg() {
			new Thread(new Runnable() {
				public void run() {
					// This setter is static, so from here on uncaught exceptions on every thread
					// in the process go to AppException's handler.
					Thread.setDefaultUncaughtExceptionHandler(AppException
							.getAppExceptionHandler());
					try {
						Iterator<String> iterator = ImgContent.imgAdrrsList
								.iterator();
						while (iterator.hasNext()) {
							String path = iterator.next();
							boolean isSuccess = false;
							Bitmap bm = null;
							if (!TextUtils.isEmpty(path)
									&& !path.equals("1") && !path.equals("2") && !path.equals("3")
									&& !path.equals("4") && !path.equals("5")
									) {
								File file = new File(path);
								if (!file.exists()) {
									toastMessage("未找到图片文件");
								} else {
									try {
										bm = ImgContent.decodeFile(path);
										if (bm == null) {
											toastMessage("文件不能读取，请选择其它图片");
										} else {
											String newStr = path.substring(
													path.lastIndexOf("/") + 1,
													path.lastIndexOf("."));
											boolean saved = false;
											try {
												FileUtils
														.saveBitmap2Webp(
																FileUtils
																		.getTempImgDir(false),
																bm, newStr);
												saved = true;
											} catch (Exception e) {
												e.printStackTrace();
												toastMessage("图片保存失败，请选择其它图片");
											}
											try {
												if (saved) {
													ImgContent.max++;
													isSuccess = true;
												}
												// Each saved image posts a grid refresh to the
												// handler.
												Message msg = handler
														.obtainMessage();
												msg.what = 1;
												handler.sendMessage(msg);
											} catch (Exception e) {
												e.printStackTrace();
												toastMessage("未找到图片文件");
											}
											// The bitmap is recycled after the save attempt,
											// whether or not the save worked.
											try {
												bm.recycle();
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
										toastMessage("读取文件失败，请选择其它图片");
									}
								}
								// Failed entries are taken out of the shared list through
								// iterator.remove, because the list is being iterated at this
								// point.
								if (!isSuccess) {
									try {
										iterator.remove();
									} catch (Exception e) {
										e.printStackTrace();
									}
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
	 * Full-screen, focusable popup that shows itself at the bottom of parent from its constructor,
	 * so callers only write new PopupWindows(...). Choose opens PhotoListActivity with fromclass
	 * 10, take starts the camera, and each of the three buttons dismisses the popup.
	 */
	public class PopupWindows extends PopupWindow {

		public PopupWindows(Context mContext, View parent) {
			View popView = View.inflate(mContext, R.layout.popup_choosepic, null);
			LinearLayout bottomView = (LinearLayout) popView
					.findViewById(R.id.pop_operate_view);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setContentView(popView);
			// A background drawable is set together with outside-touch so that a tap outside the
			// content dismisses the popup.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setAnimationStyle(R.style.Popup_Animation_no_anim_in_Scale_out);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			Button butnChoose = ButterKnife.findById(popView,
					R.id.popup_choosepic_choose);
			Button butnTake = ButterKnife.findById(popView,
					R.id.popup_choosepic_take);
			Button butnCancel = ButterKnife.findById(popView,
					R.id.popup_choosepic_cancel);
			View.OnClickListener onPopClick = new View.OnClickListener() {
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.popup_choosepic_choose:
						Intent intent = new Intent(PublishInvitationActivity.this, PhotoListActivity.class);
						intent.putExtra("fromclass", 10);
						startActivity(intent);
						break;
					case R.id.popup_choosepic_take:
						takePhoto();
						break;
					}
					dismiss();
				}
			};
			butnChoose.setOnClickListener(onPopClick);
			butnTake.setOnClickListener(onPopClick);
			butnCancel.setOnClickListener(onPopClick);
			
			// Bounces the button panel in over 400 ms.
			YoYo.with(Techniques.BounceInDown).duration(400).playOn(bottomView);
		}
	}
	
	/**
	 * Only RESULT_OK results are handled; a cancelled camera, gallery or crop leaves the state
	 * unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case TAKE_PICTURE:
				// resultCode == -1 repeats the outer RESULT_OK test. A camera photo is added by
				// its path only while fewer than 4 images are listed and the file was actually
				// written; the next onResume converts it.
				if (ImgContent.imgAdrrsList.size() < 4 && resultCode == -1) {
					File imgfile = new File(imgpath);
					if (!imgfile.exists()) {
						ToastUtil.showShort(mActivity,"拍照失败，未获取到图片");
					}else {
						ImgContent.imgAdrrsList.add(imgpath);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			// Gallery results and request 3023 (camera) both go through the crop screen, whose
			// 10011 result becomes the background image.
			case GALLERY:
				cropPhoto(data.getData());
				break;
			case 3023:// camera
				cropPhoto(Uri.fromFile(mCurrentPhotoFile));
				break;
			case 10011:// crop
				// Clearing fileName makes initFile rebuild the target file next time. The cropped
				// picture is read back from mCurrentPhotoFile, where cropPhoto asked the cropper
				// to write it; a file that cannot be decoded shows the default image.
				fileName="";		
			    String path =mCurrentPhotoFile.getPath();
				File file = new File(path);
				if(file.exists()){
				    Bitmap bitmap = BitmapFactory.decodeFile(path);	    
					if(bitmap!=null){
						ivActBgImg.setImageBitmap(bitmap);
					}else{
						ivActBgImg.setImageResource(R.drawable.bg_default_empty_img);
					}
				}
				break;
		}
			}
	}

	/**
	 * Empty until initFile has chosen the crop target file.
	 */
	private String fileName = "";
	/**
	 * The 600x400 output keeps the 3:2 ratio requested in cropPhoto.
	 */
	private int cropx=600;
	private int cropy=400;
	/**
	 * Points mCurrentPhotoFile at chuxian/activity.jpg on external storage, but only while
	 * fileName is still empty. When FileUtils reports no SD card, it only shows a toast and leaves
	 * mCurrentPhotoFile unchanged.
	 */
	public void initFile() {
		if(fileName.equals("")){
			if (FileUtils.isSDCardEnable()) {
				String path = Environment.getExternalStorageDirectory()+File.separator+"chuxian"+File.separator;
				try {
					FileUtils.createDir(path);
				} catch (IOException e) {
					e.printStackTrace();
				}
				fileName = path+"activity.jpg";
				mCurrentPhotoFile = new File(fileName);
			}else{
				ToastUtil.showShort(mActivity, "请插入SD卡");
			}
		}
		
	}
    /**
     * Asks the system crop activity to crop uri and write the result over mCurrentPhotoFile; the
     * result comes back as request 10011.
     */
    public void cropPhoto(Uri uri) {
         Intent intent = new Intent("com.android.camera.action.CROP");

         intent.setDataAndType(uri, "image/*");
         //crop为true是设置在开启的intent中设置显示的view可以剪裁
         intent.putExtra("crop", true);

         // aspectX,aspectY 是宽高的比例，这里设置为3:2
         intent.putExtra("aspectX", 3);
         intent.putExtra("aspectY", 2);

         //outputX,outputY 是剪裁图片的宽高
         intent.putExtra("outputX", cropx);
         intent.putExtra("outputY", cropy);
         intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
         startActivityForResult(intent, 10011);
     }
    
	
    /**
     * Captures straight into mCurrentPhotoFile; the result returns as request 3023 and is then
     * cropped.
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
        startActivityForResult(intent, 3023);
    }
    /**
     * Picks from the internal image store; the data URI in the GALLERY result is then cropped.
     */
    public void openGallery() {
        
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
        startActivityForResult(intent, GALLERY);
    }

    /**
     * Request codes: TAKE_PICTURE is the 0 passed by takePhoto, distinct from 3023 used by
     * openCamera.
     */
    private static final int GALLERY = 1005;
    private static final int TAKE_PICTURE = 0;
	/**
	 * Path of the last shot started by takePhoto, read when the TAKE_PICTURE result arrives.
	 */
	private String imgpath="";
	
	/**
	 * Writes each shot to a new .JPEG named by the current time in milliseconds, under chuxian on
	 * external storage or under the system root directory when none is mounted, and creates the
	 * folder first. The path is kept in imgpath because the camera delivers the image through that
	 * file.
	 */
	public void takePhoto() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		StringBuffer sDir = new StringBuffer();
		if (hasSDcard()) {
			sDir.append(Environment.getExternalStorageDirectory()
					+ "/chuxian/");
		} else {
			String dataPath = Environment.getRootDirectory().getPath();
			sDir.append(dataPath + "/chuxian/");
		}
		File fileDir = new File(sDir.toString());
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		File file = new File(fileDir, System.currentTimeMillis() + ".JPEG");
		imgpath = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, 0);
	}
	
	/**
	 * True only in the MEDIA_MOUNTED state; read-only or removed storage counts as absent.
	 */
	public static boolean hasSDcard() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Registers back and publish with onClick. The publish branch there still needs the clause box
	 * ticked.
	 */
	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);
		cbActClause.isChecked();
		butnUpblish.setOnClickListener(this);
	}

	/**
	 * Converts photos added elsewhere, such as in PhotoListActivity or from a camera result
	 * delivered just before onResume, and redraws the grid. It relies on the adapter created in
	 * initView.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		adapter.loadingImg();
		adapter.notifyDataSetChanged();
	}
}
