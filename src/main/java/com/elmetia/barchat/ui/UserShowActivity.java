/*
 * Shows one user's profile, identified by the long id passed in the starting Intent. initView
 * reads that id and sets up two horizontal image lists, then requests the user from the network.
 * setData fills the text fields and tags, puts the head icon into both image lists and requests
 * the user's photos. The photos are appended after the head icon. onClick and the contact popup
 * then act on the shared queryUserId and userInfo: follow or unfollow, chat, gifts, clearing
 * history, blacklisting, deleting a friend or reporting. initView relies on setView having already
 * set the layout and bound the views.
 */
package com.elmetia.barchat.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearLayoutManagerEx;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerViewEx;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.MyArrayAdapter;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.MyPhotoEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.AccusationRequest;
import com.elmetia.barchat.entity.request.MyPhotoRequst;
import com.elmetia.barchat.entity.request.UserInfoRequestEngtity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.FlowViewLayout;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.RoundImageView;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.elmetia.barchat.widget.recyclerviewpager.RecyclerViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class UserShowActivity extends BaseActivity implements View.OnClickListener {

	public static final String FROM_OTHER = "MyPhotoActivity.fromOther";
	/**
	 * Key for the long user id extra; initView reads it with -1 as the default, so a missing extra
	 * ends the activity.
	 */
	public static final String INTENT_EXTRA_KEY_USER_ID = "com.elmetia.barchat.ui.UserShowActivity.INTENT_EXTRA_KEY_USER_ID";
	public static final String INTENT_EXTRA_ISSHOW_RIGHT_MENU = "com.elmetia.barchat.ui.UserShowActivity.INTENT_EXTRA_ISSHOW_RIGHT_MENU";
	@InjectView(R.id.user_hobbies_tv)
	TextView tv_hobby;
	@InjectView(R.id.iv_mine_user_gender)
	ImageView iv_Gender;
	@InjectView(R.id.user_lable_tv)
	TextView tv_lable;
	@InjectView(R.id.userdetail_info_tabledes)
	TextView tv_tabledes;
	@InjectView(R.id.user_mariage_status)
	TextView tv_Mariage;
	@InjectView(R.id.user_tags_tv)
	TextView tv_Tags;
	@InjectView(R.id.userdetail_rosenum_tv)
	TextView tv_RoseNum;
	@InjectView(R.id.tv_mine_user_age)
	TextView tv_Age;
	@InjectView(R.id.tv_mine_user_constell)
	TextView tv_Constell;
	@InjectView(R.id.userdetail_diamond_tv)
	TextView tv_Diamond;
	@InjectView(R.id.user_detail_head_img)
	ImageView iv_UserHead;
	@InjectView(R.id.userdetail_change_info)
	View changeView;
	@InjectView(R.id.userdetail_contact_view)
	View contactView;
	@InjectView(R.id.hint_frist_user_show)
	View FristShowUser;
	@InjectView(R.id.bardetail_layout_banner)
	RelativeLayout relativeLayout;
	@InjectView(R.id.titlebar_title)
	TextView titleTv;
	@InjectView(R.id.tv_user_job)
	TextView tv_duty;
	@InjectView(R.id.user_detail_attention)
	Button butnAttention;
	@InjectView(R.id.user_tags_view)
	FlowViewLayout mFlowView;
	@InjectView(R.id.userdetail_info_send_gifts)
	Button sendGiftView;
	@InjectView(R.id.usershow_pager)
	RecyclerViewPager recycleViewPager;
	@InjectView(R.id.userdetail_recyleview)
	RecyclerView mRecyclerView;
	@InjectView(R.id.show_photo)
	ImageView mPhoto;
	@InjectView(R.id.usershow_scrollview)
	ScrollView mScrollView;

	@InjectView(R.id.userdetail_username_tv)
	TextView userNameTv;
	@InjectView(R.id.titlebar_back)
	ImageButton iv_back;
	@InjectView(R.id.show_question)
	ImageView questionImg;

	/**
	 * cicleOptions draws the head image as a circle, with the male default icon while loading, on
	 * failure and for an empty URI.
	 */
	protected DisplayImageOptions options, cicleOptions;
	/**
	 * A second inflation of the activity layout that is never set as content. showSendGiftDialog
	 * uses it as the popup's initial view and as its anchor.
	 */
	private View contentView;


	/**
	 * -1 means no user; initView stops on it and the popup menu handler returns early on it.
	 */
	private long queryUserId = -1;
	/**
	 * Set only in initView, when the requested id equals the cached current user's id. It switches
	 * the contact and edit views, blocks chatting with oneself and makes setData use the cached
	 * user.
	 */
	private boolean isCurrentUser = false;
	private LoadingDialog mDialog;
	/**
	 * Null until a lookup succeeds; filled by the network callback or by queryUserInfo from
	 * MessageContext. Click handlers read it.
	 */
	private User userInfo;
	/**
	 * Held only by the gift popup; the contact menu popup in showContactOperateMenu is a local
	 * variable.
	 */
	private PopupWindow popupWindow;
	private RecycleAdapter mAdapter;
	private RecleyPagerAapter mPagerAapter;

	/**
	 * Opens UserInfoActivity; it is reached only through the listener the injector sets on
	 * userdetail_change_date.
	 */
	@OnClick(R.id.userdetail_change_date)
	void showChangeInfo(View va) {
		Intent intent = new Intent(va.getContext(), UserInfoActivity.class);
		startActivity(intent);

	}

	public static void startUserShowActivity(Context context, long showUserId) {
		Intent in = new Intent(context, UserShowActivity.class);
		in.putExtra(INTENT_EXTRA_KEY_USER_ID, showUserId);
		context.startActivity(in);
	}

	/**
	 * Same as the two-argument starter, plus the right-menu flag stored under
	 * INTENT_EXTRA_ISSHOW_RIGHT_MENU.
	 */
	public static void startUserShowActivity(Context context, long showUserId, Boolean isShowRightMenu) {
		Intent in = new Intent(context, UserShowActivity.class);
		in.putExtra(INTENT_EXTRA_KEY_USER_ID, showUserId);
		in.putExtra(INTENT_EXTRA_ISSHOW_RIGHT_MENU, isShowRightMenu);
		context.startActivity(in);
	}

	/**
	 * The caller gets RESULT_OK back when the chat button starts a conversation, because onClick
	 * sets it before finishing.
	 */
	public static void startUserShowForResult(Activity context, long showUserId, int requestCode) {
		Intent in = new Intent(context, UserShowActivity.class);
		in.putExtra(INTENT_EXTRA_KEY_USER_ID, showUserId);
		context.startActivityForResult(in, requestCode);
	}

	/**
	 * Builds the image options, then sets the content view and injects. The inject call has to
	 * come after setContentView, or the required view lookups find nothing.
	 */
	@Override
	public void setView() {
		mActivity = this;
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.showImageOnFail(R.drawable.bg_default_empty_img)
				.showImageOnLoading(R.drawable.bg_default_empty_img)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new ScaleBitmapDisplayer())
				.build();
		cicleOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageOnLoading(R.drawable.ico_head_default_male)
				.showImageOnFail(R.drawable.ico_head_default_male)
				.showImageForEmptyUri(R.drawable.ico_head_default_male)
				.displayer(new CircleBitmapDisplayer())
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		contentView = LayoutInflater.from(this).inflate(R.layout.activity_userdetail_layout, null);
		setContentView(R.layout.activity_userdetail_layout);
		ButterKnife.inject(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCELED);
	}

	@Override
	public void initView() {
		hideScanNotiButn();
		titleScanImgButn = (ImageButton) findViewById(R.id.titlebar_right_imgbutn_default_scan);
		titleScanImgButn.setImageResource(R.drawable.ico_contact_menu_more);
		titleScanImgButn.setOnClickListener(this);
		titleScanImgButn.setVisibility(View.VISIBLE);
		mDialog = new LoadingDialog(UserShowActivity.this);
		// The -1 default doubles as the missing-id marker, so the activity shows a failure toast
		// and finishes before any view setup or request.
		queryUserId = getIntent().getLongExtra(INTENT_EXTRA_KEY_USER_ID, -1);
		if (queryUserId == -1) {
			ToastUtil.showShort(mActivity, R.string.userinfo_fail);
			finish();
			return;
		}
		User user = User.getCachedCurrUser();
		// Checks getM_id for null first, because comparing it to the long queryUserId unboxes it.
		if (user.getM_id() != null && queryUserId == user.getM_id()) {
			isCurrentUser = true;
		}
		//判断是否是当前用户，是的话就隐藏“发消息”按钮

		contactView.setVisibility(isCurrentUser ? View.GONE : View.VISIBLE);
		// The edit-info entry is shown only on one's own profile, the reverse of contactView.
		changeView.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
		iv_back.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.check);
		// Horizontal thumbnail strip backed by RecycleAdapter; tapping a thumbnail opens the image
		// browser.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mAdapter = new RecycleAdapter(mActivity);
		mRecyclerView.setAdapter(mAdapter);
		// The pager uses a touch-scrollable horizontal LinearLayoutManagerEx with width part 1.0
		// and zero display padding, and RecleyPagerAapter supplies the large images.
		LinearLayoutManagerEx linearLayoutManagerEx =
				new LinearLayoutManagerEx(UserShowActivity.this, LinearLayoutManager.HORIZONTAL, false);
		linearLayoutManagerEx.setTouchScrollAble(true);
		recycleViewPager.setLayoutManager(linearLayoutManagerEx);
		mPagerAapter = new RecleyPagerAapter(UserShowActivity.this, recycleViewPager);
		recycleViewPager.setWidthPart(1.0f);
		recycleViewPager.setAdapter(mPagerAapter);
		recycleViewPager.setDisplayPadding(ScreenUtils.dip2px(UserShowActivity.this, 0f));
		recycleViewPager.setHasFixedSize(true);
		recycleViewPager.setLongClickable(true);
		// The pager's item-click callback is empty, so taps on pages have no effect.
		mPagerAapter.setOnItemClickLitener(new OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position, String imgUrl) {
			}
		});
		recycleViewPager.setOnScrollListener(new RecyclerViewEx.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerViewEx recyclerView, int scrollState) {

			}

			// Fades each visible page by position. padding is the gap left on each side of a
			// centred page. A page at or left of that line fades toward 0.3 alpha as it moves out.
			// A page to the right brightens from 0.5 as it enters. Example with pager and page
			// both 1080 wide: padding is 0. A page at left -540 gets rate 0.5 and alpha 1 - 0.35 =
			// 0.65. A page at left 540 gets rate (1080 - 540) / 1080 = 0.5 and alpha 0.5 + 0.35 =
			// 0.85.
			@Override
			public void onScrolled(RecyclerViewEx recyclerView, int dx, int dy) {
				int childCount = recycleViewPager.getChildCount();
				int width = recycleViewPager.getChildAt(0).getWidth();
				int padding = (recycleViewPager.getWidth() - width) / 2;
				for (int j = 0; j < childCount; j++) {
					View v = recyclerView.getChildAt(j);
					float rate = 0;
					if (v.getLeft() <= padding) {
						if (v.getLeft() >= padding - v.getWidth()) {
							rate = (padding - v.getLeft()) * 1f / v.getWidth();
						} else {
							// A page entirely past the left line gets the full fade: 1 - 0.7 =
							// 0.3.
							rate = 1;
						}
						v.setScaleY(1f);
						v.setAlpha(1 - rate * 0.7f);
					} else {
						if (v.getLeft() <= recyclerView.getWidth() - padding)
						{
							rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
						}
						v.setScaleY(1f);
						v.setAlpha(0.5f + rate * 0.7f);
					}
				}
				// prePosition starts at -1, so the first scroll always counts as a change;
				// onPageChanged is then told the new centre position.
				int currPosition = recycleViewPager.getCenterXChildPosition();
				if (currPosition != prePosition) {
					prePosition = currPosition;
					onPageChanged.onPageSelected(currPosition);
				}
			}
		});
		// Before any scroll, this gives the second page the same 0.5 resting alpha the scroll
		// handler gives pages on the right. The listener removes itself only once a second child
		// exists, so it runs on every layout until then.
		recycleViewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if (recycleViewPager.getChildAt(0) != null) {
					View v1 = recycleViewPager.getChildAt(0);
					v1.setScaleY(1f);
				}
				if (recycleViewPager.getChildAt(1) != null) {
					View v1 = recycleViewPager.getChildAt(1);
					v1.setScaleY(1f);
					v1.setAlpha(0.5f);
					recycleViewPager.removeOnLayoutChangeListener(this);
				}
			}
		});
		// The user is always fetched from the network here; the MessageContext cache path is in
		// queryUserInfo.
		queryUserInfoFromWeb();
	}

	/**
	 * Shows the first-time hint only if the stored flag is still false and User.getSavedUser
	 * returns true. It then commits the flag as true, so later calls hide the hint. Tapping the
	 * hint hides it.
	 */
	private void initFristShowUser() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);
		boolean isFirst = sp.getBoolean("HINT_ISFIRST_USER_SHOW", false);
		if (!isFirst && User.getSavedUser(mActivity)) {
			//是第一次
			FristShowUser.setVisibility(View.VISIBLE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putBoolean("HINT_ISFIRST_USER_SHOW", true);
			edit.commit();
		} else {
			FristShowUser.setVisibility(View.GONE);
		}
		FristShowUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FristShowUser.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Requests the user's photo list of the given type. On a successful, non-null response it
	 * appends the URLs to both adapters without clearing them.
	 */
	private void getMyPhoto(Long m_id, Integer type) {
		MyPhotoRequst requstMyPhoto = new MyPhotoRequst();
		requstMyPhoto.setM_id(m_id);
		requstMyPhoto.setType(type);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String resultData, int cmdType, Object resultDataObject) {
				System.out.println(resultData);
				if (mPagerAapter != null) {
					try {
						NetResultDataEntity result = NetResultDataEntity.parseDataResultEntity(resultData);
						if (NetResultDataEntity.isSuccess(result)) {
							String barData = NetResultDataEntity.getDatas(result);
							if (barData != null) {
								System.out.println("请求成功");
								MyPhotoEntity myPhotoEntity = JSONObject.parseObject(barData, MyPhotoEntity.class);
								// initResultFilePaths must run before getResultFilePaths, which
								// the URL list is read from.
								myPhotoEntity.initResultFilePaths();
								String[] imgurl = myPhotoEntity.getResultFilePaths();
								// A null path array makes Arrays.asList throw, and the catch below
								// turns that into the query-failed toast.
								List<String> imgList = Arrays.asList(imgurl);
								mPagerAapter.updatePagerData(imgList, false);
								mAdapter.updateData(imgList, false);
							}
						}
					} catch (Exception e) {
						ToastUtil.showShort(mActivity, R.string.query_failed);
					}
				}
			}
		};
		NetRequests.requestGetMyPhoto(mActivity, requstMyPhoto, resultProcessor);
	}

	@Override
	public void setListener() {
		// These three views use the activity's onClick; the other clickable views get their
		// listeners from the injector.
		iv_back.setOnClickListener(this);
		sendGiftView.setOnClickListener(this);
		butnAttention.setOnClickListener(this);
	}

	/**
	 * Tries the MessageContext cache first and goes to the network only when it has no entry for
	 * queryUserId.
	 */
	public void queryUserInfo() {
		userInfo = MessageContext.getInstance().getUserInfoById(queryUserId);
		boolean queryOk = false;
		if (userInfo != null) {
			setData();
			queryOk = true;
		}
		if (!queryOk) {
			queryUserInfoFromWeb();
		}
	}

	private void queryUserInfoFromWeb() {
		mDialog.show();
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String resultData, int cmdType, Object resultDataObject) {
				LogUtil.i(resultData);
				// Dismisses the loading dialog before parsing, so it closes on success, empty data
				// and error alike.
				mDialog.dismiss();
				NetResultDataEntity result = NetResultDataEntity.parseDataResultEntity(resultData);
				if (NetResultDataEntity.isSuccess(result)) {
					userInfo = NetResultDataEntity.parseResultObject(result, User.class);
					//返回的数据为空
					if (userInfo == null) {
						ToastUtil.showShort(mActivity, R.string.query_failed);
					} else {
						UserInfoRequestEngtity engtity = (UserInfoRequestEngtity) resultDataObject;
						setData();
					}
				} else {
					// On failure the toast shows the generic query-failed text followed by the
					// server's error message.
					String errMsg = NetResultDataEntity.getErrorMsg(result);
					ToastUtil.showShort(mActivity, getString(R.string.query_failed) + " " + errMsg);
				}
			}
		};
		NetRequests.requestUserInfo(mActivity, null, queryUserId, null, resultProcessor);
	}

	/**
	 * With no user, it only hides the name. Otherwise it fills every profile view. Both image
	 * adapters and the tag layout depend on this running once per load: the adapters append
	 * without clearing, while the tag layout is cleared first.
	 */
	private void setData() {
		if (userInfo == null) {
			userNameTv.setVisibility(View.INVISIBLE);
			//用户不存在
		} else {
			if (isCurrentUser) {
				// On one's own profile, the locally cached user replaces the fetched one for all
				// fields below.
				userInfo = User.getCachedCurrUser();
			}
			Boolean hasFollowed = User.isHasFollowed(userInfo);
			// A null follow state leaves the button text as the layout set it.
			if (hasFollowed != null) {
				String hasAteimg = hasFollowed ? "已关注" : "关注";
				butnAttention.setText(hasAteimg); //关注按钮
			}
			// Requests photos of type 3 before adding the head icon. If the response arrives after
			// setData returns, the head icon becomes the first item in both lists.
			getMyPhoto(queryUserId, 3);
			String headIcoUrl = User.getHeadIcoUrl(userInfo);
			mPagerAapter.updateSinglePagerData(headIcoUrl);
			mAdapter.updateSingleData(headIcoUrl);
			userNameTv.setVisibility(View.VISIBLE);
			String userName = User.getUserName(userInfo);
			titleTv.setText(TextUtils.isEmpty(userName) ? getString(R.string.check) : userName);
			userNameTv.setText(TextUtils.isEmpty(userName) ? getString(R.string.anonymous_user) : userName);
			// 1 puts the male icon beside the name, 2 the female icon, and null or any other value
			// none. iv_Gender below shows the male image only for 1 and the female image in every
			// other case, including null.
			Integer gender = userInfo.getGender();
			//用户的性别
			if (gender == null) {
				userNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else if (gender == 1) {
				userNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_gender_male, 0);
			} else if (gender == 2) {
				userNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_gender_female, 0);
			} else {
				userNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			iv_Gender.setImageResource(gender != null && gender == 1 ? R.drawable.ico_male : R.drawable.ico_female);
			tv_lable.setText(StringUtils.doNullStr(User.getSignature(userInfo)));

			tv_Tags.setText(StringUtils.doNullStr(User.getSignature(userInfo)));
			//职位

			tv_duty.setText(StringUtils.
					getStringWithoutNull(StringUtils
							.doNullStr(userInfo.getProfession())
							, "未选择"));
			// 婚姻
			tv_Mariage.setText(StringUtils.doNullStr(User.getMariage_status(userInfo)));
			String hobbyStr = StringUtils.doNullStr(User.getSignature(userInfo));
			//兴趣
			tv_hobby.setText(StringUtils.getStringWithoutNull(hobbyStr, "让有心的人与你一起觅时光~"));
			//星座
			tv_Constell.setText(StringUtils.doNullStr(userInfo.getConstellation()));

			//头像
			ImageLoader.getInstance().displayImage(User.getHeadIcoUrl(userInfo), iv_UserHead, cicleOptions);

			//钻石和玫瑰
			int consum_total;
			Double consum_total1 = userInfo.getConsum_total();
			// A null total shows as 0. intValue truncates, so 12.9 displays as 12.
			consum_total = consum_total1 == null ? 0 : consum_total1.intValue();
			int receivers_total = User.getAffinity(userInfo).intValue();
			tv_Diamond.setText(consum_total + "");
			tv_RoseNum.setText(receivers_total + "");
			//生日
			int age = 0;
			// A failure while computing the age is only printed; age stays 0 and the age view is
			// hidden.
			try {
				Date birth = userInfo.getBirth();
				if (birth != null) {
					age = User.getAgeByBirthday(birth);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// An age of 25 is shown as 25 followed by the unit suffix; 0 or below hides the view.
			if (age > 0) {
				String text = age + "岁";
				tv_Age.setText(text);
			} else {
				tv_Age.setVisibility(View.GONE);
			}

			boolean hasConsum = User.isFemale(userInfo);
			Long roseNumget = userInfo.getRose_total();
			if (roseNumget != null) {
				int visib = (hasConsum || (roseNumget.intValue() > 0)) ? View.VISIBLE : View.GONE;
			}
			//点亮桌标
			User.isManager(userInfo);
			// The table-description entry is always hidden here, whatever isManager reports.
			tv_tabledes.setVisibility(View.GONE);
			//彩色标签
			String sign = User.getHobbies(userInfo);
			if (sign != null) {
				// One coloured tag per comma-separated hobby: "a,b" gives two tags. An empty
				// string still gives one empty tag, because split returns a single empty element.
				// Margins are in pixels.
				String[] signs = sign.split(",");
				final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(10, 5, 10, 5);
				// Cleared before adding, so calling setData again does not duplicate tags.
				mFlowView.removeAllViews();
				for (int i = 0; i < signs.length; i++) {
					TextView textView = new TextView(mActivity);
					textView.setText(signs[i]);
					textView.setTextColor(Color.parseColor("#e63154"));
					textView.setTextSize(13);
					textView.setBackgroundResource(R.drawable.bg_bgcolor_angle);
					mFlowView.addView(textView, layoutParams);
				}
			}
		}
	}

	/**
	 * Plays the fade-in or fade-out animation and sets the final visibility only in
	 * onAnimationEnd, so a hidden view stays visible until its fade-out finishes.
	 */
	private void setViewShowOrGoneAnim(final View targetView, final boolean show) {
		Animation anim;
		if (show) {
			anim = AnimationUtils.loadAnimation(this, R.anim.clear_in);
		} else {
			anim = AnimationUtils.loadAnimation(
					this, R.anim.fade_out);
		}
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				targetView.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
		targetView.startAnimation(anim);
	}

	/**
	 * One handler for the injector-bound ids, the views wired in setListener and the title-bar
	 * menu button from initView; the view's id selects the action.
	 */
	@Override
	@OnClick({R.id.show_photo, R.id.userdetail_info_tabledes, R.id.userdetail_info_chat, R.id.show_question})
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.banner_show_before:
			int childCount = recycleViewPager.getChildCount();
			int currentItem = recycleViewPager.getCenterXChildPosition();
			// Already at the first page, so nothing scrolls; otherwise it moves one page left,
			// clamped at 0.
			if (currentItem == 0) {
				return;
			} else {
				currentItem -= 1;
				if (currentItem < 0) {
					currentItem = 0;
				}
				recycleViewPager.smoothScrollToPosition(currentItem);
			}
			break;
		case R.id.banner_show_next:
			childCount = mPagerAapter.getItemCount();
			currentItem = recycleViewPager.getCenterXChildPosition();
			// Uses the adapter's item count, not the child count. With 3 items and the centre at
			// 1, the target becomes 2, the last index, and the clamp leaves it there.
			if (currentItem == childCount - 1) {
				return;
			} else {
				currentItem += 1;
				if (currentItem >= childCount - 1) {
					currentItem = childCount - 1;
				}
				recycleViewPager.smoothScrollToPosition(currentItem);
			}
			break;
		case R.id.show_question:
			Intent t = new Intent();
			t.setClass(v.getContext(), SystemExplainAcitivity.class);
			startActivity(t);
			break;
		case R.id.show_photo:
			UIHelper.showMyPhotos(v.getContext(), User.getUserName(userInfo), queryUserId);
			break;
		case R.id.user_detail_attention://关注
			Boolean hasFocuse = User.isHasFollowed(userInfo);
			if (hasFocuse) {
				//已关注，需要取消关注
				queryAttention(0);
			} else {
				// 1 asks the server to follow this user.
				queryAttention(1);
			}
			break;
		case R.id.userdetail_info_tabledes:
			BarTabledesActivity.startBarTabledes(v.getContext(), queryUserId);
			break;
		case R.id.userdetail_info_send_gifts:
			SendRoseAcivity.startSendRose(v.getContext(), Long.valueOf(queryUserId));
			break;
		case R.id.titlebar_back:
			onBackPressed();
			break;
		case R.id.userdetail_info_chat:
			// Checks run in order: not logged in shows the login dialog, one's own profile shows a
			// toast, and no loaded user shows a no-data toast. Only then does a private chat open
			// with the user's id as a string.
			if (!isLogin) {
				NoLoginDialog.showNoLoginDialog(mActivity);
				return;
			}
			if (isCurrentUser) {
				showToast("跟自己有什么好聊的！");
				return;
			}

			if (userInfo == null) {
				ToastUtil.showShort(mActivity, R.string.no_user_data);
				return;
			}
			String userId = userInfo.getM_id() + "";
			ChatDetailActivity.startChat(v.getContext(), ChatUtil.getConversationTypeToIntValue(Conversation.ConversationType.PRIVATE), userId, null);
			// RESULT_OK is set before finish, so a caller using startUserShowForResult knows a
			// chat was opened.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.titlebar_right_imgbutn_default_scan:
			if (!isLogin) {
				//未登录
				NoLoginDialog.showNoLoginDialog(mActivity);
				return;
			}
			showContactOperateMenu(v);
			break;
		}
	}

	/**
	 * Sends a follow (1) or unfollow (0) request from the cached current user to queryUserId.
	 * Nothing is sent when the current user has no id.
	 */
	private void queryAttention(final Integer type) {
		UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
		Long mId = User.getCachedCurrUser().getM_id();
		if (mId != null) {
			requestEntity.setUser_master_id(mId);  //自己的ID
			requestEntity.setUser_record_id(queryUserId); //被关注者的ID
			requestEntity.setHas_followed(type);
			IConnResult resultProcessor = new IConnResult() {
				@Override
				public void commonConectResult(String resultData, int cmdType, Object resultDataObject) {
					NetResultDataEntity result = NetResultDataEntity.parseDataResultEntity(resultData);
					System.out.println(resultData);
					if (NetResultDataEntity.isSuccess(result)) {
						// The follow state is read from the request entity returned in
						// resultDataObject, not from the response body. It updates userInfo and
						// then the button label.
						UserRelationRequestEntity request = (UserRelationRequestEntity) resultDataObject;
						Integer hasFollowed = request.getHas_followed();
						if (hasFollowed == 1) {
							userInfo.setHas_followed(true);
						} else {
							userInfo.setHas_followed(false);
						}
						Boolean ishasFollowed = User.isHasFollowed(userInfo);
						if (hasFollowed != null) {
							String hasAteimg = ishasFollowed ? "已关注" : "关注";
							butnAttention.setText(hasAteimg); //关注按钮
						}
					}
				}
			};
			NetRequests.requestAddFirendV2(mActivity, requestEntity, resultProcessor);
		}
	}

	/**
	 * Popup menu under the title-bar button. The delete-friend and clear-history entries and their
	 * dividers appear only when MessageContext lists this user as a friend; blacklist and report
	 * are always shown.
	 */
	public void showContactOperateMenu(View view) {
		boolean isFriend = MessageContext.getInstance().isFriend(queryUserId);
		View groupMenu = LayoutInflater.from(mActivity).inflate(R.layout.popup_friend_operate, null);
		int widthPixels = ScreenUtils.dip2px(mActivity, 130);
		final PopupWindow popupWindow = new PopupWindow(groupMenu, widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set together with outside-touchable so that touches outside
		// close the popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		Button clearContact = ButterKnife.findById(groupMenu, R.id.popup_contact_clear_his);
		Button blackListContact = ButterKnife.findById(groupMenu, R.id.popup_contact_black_list);
		Button deleteFriend = ButterKnife.findById(groupMenu, R.id.popup_contact_delete_friend);
		Button reportContact = ButterKnife.findById(groupMenu, R.id.popup_contact_report);
		View deleFriendDilver = ButterKnife.findById(groupMenu, R.id.popup_contact_delete_divider);
		View clearDilver = ButterKnife.findById(groupMenu, R.id.popup_contact_clear_his_divider);
		deleFriendDilver.setVisibility(isFriend ? View.VISIBLE : View.GONE);
		deleteFriend.setVisibility(isFriend ? View.VISIBLE : View.GONE);
		clearContact.setVisibility(isFriend ? View.VISIBLE : View.GONE);
		clearDilver.setVisibility(isFriend ? View.VISIBLE : View.GONE);

		View.OnClickListener menuClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup closes before any action. A -1 id stops everything after that.
				popupWindow.dismiss();
				if (queryUserId == -1) {
					return;
				}
				final Context context = v.getContext();
				switch (v.getId()) {
				case R.id.popup_contact_clear_his:
					if (RongIMClient.getInstance() != null) {
						//清空本地消息
						RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, queryUserId + "", new RongIMClient.ResultCallback<Boolean>() {
							@Override
							public void onSuccess(Boolean paramT) {
								LogUtil.e("消息记录删除：结果：" + (paramT == null ? false : paramT));
								showToast("清空成功");
							}

							@Override
							public void onError(RongIMClient.ErrorCode paramErrorCode) {
								LogUtil.e("消息记录删除失败：" + paramErrorCode);
								showToast("清空失败");
							}
						});

						// The result toast appears when the callback reports the outcome.
					}
					break;
				case R.id.popup_contact_black_list:
					final ProgressDialog progressDialog = ProgressDialog.show(context, null, "正在加入黑名单");
					UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
					// Relation type 3 is sent for blacklisting and 0 for deleting below; both go
					// through requestAddFirend from the current user to queryUserId.
					requestEntity.setRelation_type(3);
					requestEntity.setUser_master_id(User.getCurrUserId());
					requestEntity.setUser_record_id(queryUserId);

					IConnResult resultProcessor = new IConnResult() {
						@Override
						public void commonConectResult(String resultData, int cmdType, Object resultDataObject) {
							// The progress dialog is closed first so it goes away on both
							// outcomes.
							progressDialog.dismiss();
							UserRelationRequestEntity entity = (UserRelationRequestEntity) resultDataObject;
							NetResultDataEntity result = NetResultDataEntity.parseDataResultEntity(resultData);
							if (NetResultDataEntity.isSuccess(result)) {
								showToast("加入黑名单成功");
							} else {
								String errorMsg = NetResultDataEntity.getErrorMsg(result);
								showToast("加入黑名单失败 " + errorMsg);
								LogUtil.i("加入黑名单失败 " + errorMsg);
							}
						}
					};
					NetRequests.requestAddFirend(context, requestEntity, resultProcessor);
					break;
				case R.id.popup_contact_delete_friend:
					final ProgressDialog progressDialog2 = ProgressDialog.show(context, null, "正在删除");
					UserRelationRequestEntity requestEntity2 = new UserRelationRequestEntity();
					requestEntity2.setRelation_type(0);
					requestEntity2.setUser_master_id(User.getCurrUserId());
					requestEntity2.setUser_record_id(queryUserId);
					IConnResult resultProcessor2 = new IConnResult() {
						@Override
						public void commonConectResult(String resultData, int cmdType, Object resultDataObject) {
							progressDialog2.dismiss();
							UserRelationRequestEntity requestEntity = (UserRelationRequestEntity) resultDataObject;
							NetResultDataEntity result = NetResultDataEntity.parseDataResultEntity(resultData);
							if (NetResultDataEntity.isSuccess(result)) {
								showToast("删除好友成功");
								//通知聊天列表删除此好友对应的会话
								MessageContext.getInstance().deleteFriend(requestEntity.getUser_record_id());
							} else {
								String errorMsg = NetResultDataEntity.getErrorMsg(result);
								showToast("删除好友失败 " + errorMsg);
								LogUtil.i("删除失败 " + errorMsg);
							}
						}
					};
					NetRequests.requestAddFirend(context, requestEntity2, resultProcessor2);
					break;
				case R.id.popup_contact_report:
					showAccusation();
					break;
				}
			}
		};
		clearContact.setOnClickListener(menuClickListener);
		blackListContact.setOnClickListener(menuClickListener);
		deleteFriend.setOnClickListener(menuClickListener);
		reportContact.setOnClickListener(menuClickListener);
		popupWindow.showAsDropDown(view);
	}

	/**
	 * Lists five fixed reasons in a dialog. Picking one closes the dialog and sends the reason
	 * text at that position. The item listener is attached after show() because it needs the
	 * AlertDialog that show() returns.
	 */
	private void showAccusation() {
		final String[] accusas = new String[]{"色情", "辱骂", "广告", "欺诈", "其他"};
		final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		ListView listView = new ListView(this);
		ArrayAdapter<String> arrayAdapter = new MyArrayAdapter(mActivity, android.R.layout.simple_list_item_1, accusas);
		listView.setAdapter(arrayAdapter);
		builder.setView(listView);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		final AlertDialog alertDialog = builder.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				alertDialog.dismiss();
				String reason = accusas[position];
				ruquestAccusation(reason);
			}
		});
	}

	/**
	 * Reports queryUserId on behalf of the current user, with handler type 1 and type 1. The
	 * loading dialog closes when the callback runs, and the result is shown as a toast.
	 */
	private void ruquestAccusation(String reason) {
		mDialog.show();
		AccusationRequest request = new AccusationRequest();
		request.setHandler_type(1);
		request.setType(1);
		request.setReport_m_id(User.getCurrUserId());
		request.setAccused_m_id(queryUserId);
		request.setReason(reason);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String resultData, int cmdType, Object resultDataObject) {
				mDialog.dismiss();
				System.out.println(resultData);
				NetResultDataEntity resultDataEntity = NetResultDataEntity.parseDataResultEntity(resultData);
				if (resultDataEntity.isSuccess()) {
					ToastUtil.showShort(mActivity, "举报成功");
				} else {
					String errmsg = resultDataEntity.getErrorMsg();
					ToastUtil.showShort(mActivity, errmsg);
				}
			}
		};
		NetRequests.requestAccusation(mActivity, request, resultProcessor);
	}

	private void showSendGiftDialog(Context mContext) {
		// The full-screen popup starts with contentView, then has its content replaced by the
		// gift-choice layout before it is shown.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//加载需要显示的布局
		View view = LayoutInflater.from(this).inflate(R.layout.alert_choose_send_gifts, null);
		popupWindow.setContentView(view);
		View btn_sendDrinks = view.findViewById(R.id.btn_send_gifts_drinks);
		View btn_sendRose = view.findViewById(R.id.btn_send_gifts_rose);
		View btn_Dismiss = view.findViewById(R.id.send_gifts_dialog_dismiss);
		//设置动画效果
		popupWindow.setAnimationStyle(R.style.Popup_Animation_no_anim_in_Scale_out);
		popupWindow.showAtLocation(contentView, Gravity.TOP, 0, 0);
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_send_gifts_drinks:
					ACache aCache = ACache.get(mActivity);
					String organID = aCache.getAsString("PunchAdpoleGameActivity.organ_id");
					// Drinks can be sent only when the cached organ id is non-empty and not "1";
					// otherwise a toast is shown. The user id is narrowed to int for
					// SendCocktailActivity.
					if (!TextUtils.isEmpty(organID) && !organID.equals("1")) {
						SendCocktailActivity.startSendDrink(mActivity, userInfo.getM_id().intValue());
					} else {
						showToast("您不在酒吧，无法完成酒水赠送！");
					}
					break;
				case R.id.btn_send_gifts_rose:
					SendRoseAcivity.startSendRose(mActivity, Long.valueOf(queryUserId));
					break;
				}
				// Every button, including the dismiss one, closes the popup and clears the field.
				popupWindow.dismiss();
				popupWindow = null;
			}
		};
		btn_sendDrinks.setOnClickListener(listener);
		btn_sendRose.setOnClickListener(listener);
		btn_Dismiss.setOnClickListener(listener);
		// Plays a 400 ms BounceInDown animation on the gift layout after the popup is shown.
		YoYo.with(Techniques.BounceInDown).duration(400).playOn(view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Last centre position seen by the pager's scroll listener.
	 */
	private int prePosition = -1;

	/**
	 * Receives onPageSelected from the scroll listener; all three of its methods are empty.
	 */
	ViewPager.OnPageChangeListener onPageChanged = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public void onPageScrollStateChanged(int i) {
		}
	};

	/**
	 * Callback for pager taps, given the tapped view, its position and its image URL.
	 */
	interface OnItemClickLitener {
		void onItemClick(View view, int position, String imgUrl);
	}

	/**
	 * Adapter for the large image pager. It keeps a list of URLs that only grows unless
	 * updatePagerData is called with isclear set. Each page shows one URL through ImageLoader.
	 */
	class RecleyPagerAapter extends RecyclerViewEx.Adapter<RecleyPagerAapter.SimpleViewHolder> {

		private OnItemClickLitener mOnItemClickLitener;

		public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
			this.mOnItemClickLitener = mOnItemClickLitener;
		}


		private final Context mContext;
		private int mCurrentItemId = 0;
		private final RecyclerViewEx mRecyclerView;
		private DisplayImageOptions options;
		private List<String> imgUrls = new ArrayList<>();

		public RecleyPagerAapter(Context contxt, RecyclerViewEx recyclerView) {
			this.mContext = contxt;
			this.mRecyclerView = recyclerView;
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.bg_default_empty_img)
					.showImageForEmptyUri(R.drawable.bg_default_empty_img)
					.showImageOnFail(R.drawable.bg_default_empty_img)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new ScaleBitmapDisplayer())
					.build();
		}

		public void addItem1(int position) {
			mCurrentItemId++;
			notifyItemInserted(position);
		}

		public void removeItem1(int position) {
			notifyItemRemoved(position);
		}

		public class SimpleViewHolder extends RecyclerViewEx.ViewHolder {
			ImageView imageView;

			public SimpleViewHolder(View view) {
				super(view);
				imageView = (ImageView) view.findViewById(R.id.item_content_img);
			}
		}

		@Override
		public RecleyPagerAapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_imgview, parent, false);
			SimpleViewHolder viewHolder = new SimpleViewHolder(view);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position) {
			// The tap listener is attached only if a callback is set before binding. It captures
			// the position as it was at bind time.
			if (mOnItemClickLitener != null) {
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mOnItemClickLitener.onItemClick(viewHolder.itemView,
								position, getItem(position));
					}
				});
			}
			// An out-of-range position yields "" from getItem, which ImageLoader shows as the
			// empty-URI placeholder.
			ImageLoader.getInstance().displayImage(getItem(position), viewHolder.imageView, options);
		}

		/**
		 * Returns "" instead of throwing when position is outside the list; the exception is only
		 * printed.
		 */
		public String getItem(int position) {
			String data = "";
			try {
				data = imgUrls.get(position);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}

		@Override
		public int getItemCount() {
			return imgUrls.size();
		}

		/**
		 * Appends a URL only if it is non-empty, but always notifies a full refresh.
		 */
		public void updateSinglePagerData(String imgUrl) {
			if (!TextUtils.isEmpty(imgUrl)) {
				imgUrls.add(imgUrl);
			}
			notifyDataSetChanged();
		}

		/**
		 * The parameter hides the field, so this.imgUrls is the adapter's list. With isclear true
		 * the list is cleared first; a null list adds nothing.
		 */
		public void updatePagerData(List<String> imgUrls, boolean isclear) {
			if (isclear == true) {
				this.imgUrls.clear();
			}
			if (imgUrls != null) {
				this.imgUrls.addAll(imgUrls);
			}
			notifyDataSetChanged();
		}

	}


	/**
	 * Adapter for the thumbnail strip. It holds the URLs in imgOrgList, with the same append or
	 * clear rules as the pager adapter. A tap opens the image browser on the whole list.
	 */
	class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {


		protected DisplayImageOptions options;
		private String url_img;
		private ImageLoader imageLoader;
		private List<String> imgOrgList = new ArrayList<>();

		public RecycleAdapter(Context mContext) {
			if (imgOrgList == null) {
				imgOrgList = new ArrayList<>();
			}

			url_img = "http://203.0.113.10:8088/app/";
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.bg_default_empty_img)
					.showImageForEmptyUri(R.drawable.bg_default_empty_img)
					.showImageOnFail(R.drawable.bg_default_empty_img)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new ScaleBitmapDisplayer())
					.build();
			imageLoader = ImageLoader.getInstance();
		}

		public void updateData(List<String> imgUrls, boolean isClear) {
			if (isClear) {
				imgOrgList.clear();
			}
			if (imgUrls != null) {
				imgOrgList.addAll(imgUrls);
			}
			notifyDataSetChanged();
		}

		public void updateSingleData(String imgUrl) {
			if (!TextUtils.isEmpty(imgUrl)) {
				imgOrgList.add(imgUrl);
			}
			notifyDataSetChanged();
		}


		@Override
		public int getItemCount() {
			return imgOrgList.size();
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			String img_org = imgOrgList.get(position);
			imageLoader.displayImage(img_org, holder.imageView, options);
			// The position stored as a tag tells the shared itemClick listener which thumbnail was
			// tapped.
			holder.itemView.setTag(position);
			holder.itemView.setOnClickListener(itemClick);
		}

		View.OnClickListener itemClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies every URL into an array and opens the browser at the tapped index with
				// request code 101. For three thumbnails with the second tapped, the browser gets
				// the 3-element array and index 1.
				int position1 = (int) v.getTag();
				String s = imgOrgList.get(position1);
				final MyPhotoEntity myPhotoEntity = new MyPhotoEntity();
				final String[] resultFilePaths = new String[imgOrgList.size()];
				for (int i = 0; i < imgOrgList.size(); i++) {
					String imgorg = imgOrgList.get(i);
					resultFilePaths[i] = imgorg;
				}
				myPhotoEntity.setFilePaths(resultFilePaths);
				UIHelper.showImageBrowser(v.getContext(), position1, myPhotoEntity, 101);
			}
		};

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = View.inflate(parent.getContext(), R.layout.userdateil_img_item, null);
			ViewHolder holder = new ViewHolder(view);
			return holder;
		}

		/**
		 * The itemView field here hides the base holder's itemView. holder.itemView in
		 * onBindViewHolder therefore reads the view bound from id itemview.
		 */
		class ViewHolder extends RecyclerView.ViewHolder {
			@InjectView(R.id.itemview)
			View itemView;
			@InjectView(R.id.round_image_view)
			RoundImageView imageView;

			public ViewHolder(View itemView) {
				super(itemView);
				ButterKnife.inject(this, itemView);
			}
		}
	}
}
