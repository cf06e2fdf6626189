/*
 * Shows a swipeable deck of user cards fetched a page at a time, and sends a praise request when a
 * card leaves to the right. setView loads the saved gender and location filters and the cached
 * organ id. initView builds the adapter and the fling listeners and starts the first fetch.
 * setListener hooks up the left, right and filter buttons. The list topRankUserListDatas is
 * shared: the fetch callback fills it, removeFirstObjectInAdapter pops its head into tempUser, and
 * the card adapter renders from it. Filter changes made in the popup are saved at once, and OK
 * refetches from page zero.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.TanTanResult;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserResultEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.NetworkUtils;
import com.elmetia.barchat.utils.SharedPreferenceUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class TanTanActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private SwipeFlingAdapterView flingContainer;
	/**
	 * The page index sent with the next fetch. The callback advances it after a full page and
	 * wraps it back to 0 after a short one.
	 */
	private int currPage = 0;
	private int pageSize = 20;
	private LoadingDialog mDialog;
	@InjectView(R.id.info)
	ImageView info;
	private int i;
	private View contentView;
	private PopupWindow popupWindow;
	/**
	 * Gender filter: 0 sends no gender, while 1 and 2 correspond to the rb_man and rb_female radio
	 * buttons.
	 */
	private int gender = 0;
	/**
	 * Location scope: 0 is the rb_global choice, and 1 is the rb_bar choice, which needs organ_id
	 * and requests TYPE_TOP_ALL.
	 */
	private int location = 0;
	/**
	 * Preference keys under which the two filters are kept between launches.
	 */
	public static final String TAN_TAN_SEXKEY = "TanTanActivity.sexkey";
	public static final String TAN_TAN_LOACTION_KEY = "TanTanActivity.loactionkey";
	@InjectView(R.id.iv_first_tantan)
	ImageView ivFirstTanTan;
	@InjectView(R.id.left)
	ImageView left;

	@InjectView(R.id.right)
	ImageView right;
	private CardAdapter mAdapter;
	/**
	 * The last card removed from the deck by removeFirstObjectInAdapter. OnPraiseTo and the card's
	 * TanTanClick listener read it.
	 */
	User tempUser;
	Context mContext;

	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.titlebar_back)
	ImageButton backButn;

	@OnClick(R.id.titlebar_back)
	void backRecent() {
		this.finish();
	}

	/**
	 * Backing list for the deck, passed to CardAdapter. It is only changed in place and never
	 * reassigned, with notifyDataSetChanged after each change.
	 */
	private List<User> topRankUserListDatas = new ArrayList<>();
	/**
	 * relation_type values sent to the server: 4 for the user-wide list and 6 for the list scoped
	 * to organ_id.
	 */
	public static final int TYPE_TOP_USER = 4;
	// 区域排行榜榜
	public static final int TYPE_TOP_ALL = 6;

	/**
	 * Sets up the state that initView and getTopRankUserData read: the views, mContext, mDialog,
	 * the two filters and organ_id.
	 */
	@Override
	public void setView() {
		setContentView(R.layout.activity_tantan_layout);
		ButterKnife.inject(this);
		// This is a second inflation of the layout. showPopWindow uses it as the popup's initial
		// content.
		contentView = LayoutInflater.from(this).inflate(
				R.layout.activity_tantan_layout, null); // 布局文件
		mContext = getApplicationContext();
		mDialog = new LoadingDialog(this);
		mDialog.setCancelable(true);
		// Defaults of 0 mean no gender filter and the global scope when nothing has been saved
		// yet.
		gender = (Integer) SharedPreferenceUtils.get(mContext,
				TAN_TAN_SEXKEY, 0);
		location = (Integer) SharedPreferenceUtils.get(mContext,
				TAN_TAN_LOACTION_KEY, 0);
		// The organ id is read from ACache under a key that belongs to another screen. If the
		// value is empty or absent, organ_id stays null and the bar scope will not fetch.
		String organid = ACache.get(this).getAsString(
				"PunchAdpoleGameActivity.organ_id");
		if (!TextUtils.isEmpty(organid)) {
			organ_id = Integer.parseInt(organid);
		}

	}

	@Override
	public void initView() {
		// Round avatar options: the default male icon covers loading, an empty URI and failure,
		// and RGB_565 with in-sample scaling keeps the bitmaps small.
		headOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ico_head_default_male)
				.showImageForEmptyUri(R.drawable.ico_head_default_male)
				.showImageOnFail(R.drawable.ico_head_default_male)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new CircleBitmapDisplayer()).build();
		backButn.setVisibility(View.VISIBLE);
		tv_title.setText(R.string.bar_tantan);
		// mAdapter must exist before getTopRankUserData runs, because that method calls
		// notifyDataSetChanged on it.
		mAdapter = new CardAdapter(mActivity, topRankUserListDatas);
		flingContainer = (SwipeFlingAdapterView) findViewById(R.id.frame);

		flingContainer.setAdapter(mAdapter);
		getTopRankUserData();
		flingContainer
				.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
					@Override
					public void removeFirstObjectInAdapter() {
						// this is the simplest way to delete an object from the
						// Adapter (/AdapterView)
						if (topRankUserListDatas.size() > 0) {
							// The departing card is kept in tempUser before it is removed;
							// OnPraiseTo reads it as the praised user.
							tempUser = topRankUserListDatas.get(0);
							topRankUserListDatas.remove(0);
							mAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onLeftCardExit(Object dataObject) {
						// When a left swipe leaves the deck empty, the next page is fetched.
						if (mAdapter.getCount() < 1) {
							getTopRankUserData();
						}
					}

					@Override
					public void onRightCardExit(Object dataObject) {
						// dataObject is the card's User. A praise aimed at the current user's own
						// id is skipped.
						Long userId = ((User) dataObject).getM_id();
						if (userId.longValue() != User.getCachedCurrUser().getM_id().longValue()) {
							OnPraiseTo(userId);
						}
						if (mAdapter.getCount() < 1) {
							System.out.println("探探没有数据了"
									+ mAdapter.getCount());
							getTopRankUserData();
						}
					}

					@Override
					public void onAdapterAboutToEmpty(int itemsInAdapter) {
					}

					@Override
					public void onScroll(float scrollProgressPercent) {
						View view = flingContainer.getSelectedView();
						try {
							// Negative progress fades in the right indicator and positive progress
							// fades in the left one, each with an alpha equal to the magnitude.
							// For example, -0.4 gives the right indicator 0.4 and the left one 0.
							view.findViewById(R.id.item_swipe_right_indicator)
									.setAlpha(
											scrollProgressPercent < 0 ? -scrollProgressPercent
													: 0);
							view.findViewById(R.id.item_swipe_left_indicator)
									.setAlpha(
											scrollProgressPercent > 0 ? scrollProgressPercent
													: 0);

						} catch (Exception e) {
							// Any failure here only skips this frame's fade; the swipe continues.
							e.printStackTrace();
						}
					}
				});

		// Optionally add an OnItemClickListener
		flingContainer
				.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
					@Override
					public void onItemClicked(int itemPosition,
							Object dataObject) {
						// Opens the tapped card's profile only when it has an m_id.
						Long mId = ((User) dataObject).getM_id();
						if (mId != null) {
							UserDetailActivity.startUserShowActivity(
									TanTanActivity.this, mId);
						}
					}
				});
		isFirstTanTan();
	}

	/**
	 * 判断第一次进入
	 */
	private void isFirstTanTan() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		// The hint shows once, and only when User.getSavedUser reports true. The flag is written
		// as soon as the hint is shown, not when it is dismissed.
		if (!preferences.getBoolean("HINT_ISFIRST_TANTAN", false)
				&& User.getSavedUser(mContext)) {
			ivFirstTanTan.setVisibility(View.VISIBLE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean("HINT_ISFIRST_TANTAN", true);
			// commit writes synchronously, so the flag is stored before the method returns.
			edit.commit();
		} else {
			ivFirstTanTan.setVisibility(View.GONE);
		}
		ivFirstTanTan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ivFirstTanTan.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void setListener() {

		// All three buttons route to this activity's onClick, which switches on the view id.
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		info.setOnClickListener(this);
	}

	/**
	 * 获取探探列表
	 */
	public void getTopRankUserData() {
		// Without a login, the activity shows the dialog and finishes, and no request goes out.
		if (!isLogin()) {
			NoLoginDialog.showNoLoginDialog(mActivity);
			finish();
		} else if (NetworkUtils.isNetworkAvailable(mContext)) {
			if (topRankUserListDatas != null) {
				// A fetch replaces the deck: the list is emptied and the adapter notified before
				// the request is sent. A failure to show the loading dialog is only logged.
				topRankUserListDatas.clear();
				try {
					mDialog.show();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				mAdapter.notifyDataSetChanged();

			}
			UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
			if (location == 1) {// 酒吧--type=6
				// The bar scope needs an organ_id. Without one, the dialog is closed, a toast is
				// shown and no request is sent, which leaves the deck empty.
				if (organ_id == null) {
					if (mDialog != null && mDialog.isShowing())
						mDialog.dismiss();
					ToastUtil.showShort(mContext, "您还未扫码");
					return;
				}
				requestEntity.setRelation_type(TYPE_TOP_ALL);
				requestEntity.setOrgan_id(organ_id);
			} else {
				requestEntity.setRelation_type(TYPE_TOP_USER);

			}
			requestEntity.setUser_master_id(User.getCachedCurrUser().getM_id());
			requestEntity.setCurrentPage(currPage);
			requestEntity.setPageSize(pageSize);

			// A gender of 0 leaves the gender field unset in the request.
			if (gender != 0) {
				requestEntity.setGender(gender);
			}

			IConnResult resultProcessor = new IConnResult() {

				@Override
				public void commonConectResult(String result,
						int connectionType, Object requestObject) {
					// The dialog is closed first on every reply, successful or not.
					if (mDialog != null && mDialog.isShowing()) {
						try {
							mDialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					System.out.println(result);
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					boolean requestSuccess = false;
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						try {
							UserResultEntity resultObject = NetResultDataEntity
									.parseResultObject(resultEntity,
											UserResultEntity.class);
							List<User> users = resultObject.getMemberList();

							if (users != null) {
								Long uM_id = User
										.getUserMId(User.getCachedCurrUser());
								for (User user : users) {
									// Keeps only users whose id differs from the current user's
									// and is above 1. For example, ids 1, 5 and the user's own 9
									// leave just 5.
									if ((user.getM_id().longValue() != uM_id.longValue())
											&& user.getM_id() > 1) {
										topRankUserListDatas.add(user);
									}
								}
								mAdapter.notifyDataSetChanged();
							}
							requestSuccess = true;
							// A short page restarts paging at 0 and a full page advances it. With
							// pageSize 20, a page of 20 moves page 3 to 4, while a page of 12
							// resets it to 0.
							if (users.size() < resultObject.getPageSize()) {
								currPage = 0;
							} else {
								currPage++;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// If parsing throws before requestSuccess is set, the page steps back by
						// one, floored at 0.
						if (!requestSuccess) {
							currPage--;
							if (currPage < 0) {
								currPage = 0;
							}
						}

						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
					} else {
						// A failed result only shows the server's message and leaves currPage
						// unchanged.
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						ToastUtil.showShort(mActivity, errorMsg);
					}
				}
			};
			NetRequests.requestUserRelationInfo(mActivity, requestEntity,
					resultProcessor);
		}
	}

	/**
	 * Sends a praise (praise_to 1) from the current user to userId. When the reply reports
	 * interPraise, opens the pairing screen for the praised user.
	 */
	public void OnPraiseTo(Long userId) {
		UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
		Long mId = User.getCachedCurrUser().getM_id();
		// Captured now because tempUser can change with the next swipe before the reply arrives.
		final User praisedUser = tempUser;
		// No request is sent when the current user's m_id is null.
		if (mId != null) {
			requestEntity.setUser_master_id(mId);
			requestEntity.setUser_record_id(userId);
			requestEntity.setPraise_to(1);
			IConnResult resultProcessor = new IConnResult() {

				@Override
				public void commonConectResult(String result,
						int connectionType, Object requestObject) {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					System.out.println(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						String dataString = resultEntity.getDatas();
						// A successful reply with no data string is ignored.
						if (dataString != null) {
							TanTanResult entity = (TanTanResult) JSONObject
									.parseObject(dataString, TanTanResult.class);
							boolean isPairing = entity.isInterPraise();
							if (isPairing) {
								Long userMaster = entity.getUser_master_id();
								Long userRecord = entity.getUser_record_id();
								TanTanPairingActivity.startPairing(mActivity, praisedUser);
							}
						}
					}

				}
			};
			NetRequests
					.requestAddFirend(mActivity, requestEntity, resultProcessor);
		}
	}

	static void makeToast(Context ctx, String s) {
		Toast.makeText(ctx, s, Toast.LENGTH_SHORT).show();
	}

	public void right() {
		/**
		 * Trigger the right event manually.
		 */
		flingContainer.getTopCardListener().selectRight();
	}

	/**
	 * Mirrors right(): it triggers selectLeft on the top card's listener, as a left fling would.
	 */
	public void left() {
		flingContainer.getTopCardListener().selectLeft();
	}

	/**
	 * Opens the full-screen filter popup. The radio groups start from the current gender and
	 * location, and each change updates its field and saves it immediately. Only OK refetches,
	 * from page 0; Cancel just closes the popup and keeps whatever was picked.
	 */
	public void showPopWindow(Context context) {
		popupWindow = new PopupWindow(contentView,
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		View popView = LayoutInflater.from(context).inflate(
				R.layout.popup_tantan, null);
		// Replaces the contentView given to the constructor with the freshly inflated popup_tantan
		// layout.
		popupWindow.setContentView(popView);
		View bottomView = ButterKnife.findById(popView, R.id.pop_operate_view);
		View OkButn = ButterKnife.findById(popView, R.id.popup_btn_ok);
		View cancelButn = ButterKnife.findById(popView, R.id.popup_btn_cancel);
		RadioGroup group1 = (RadioGroup) ButterKnife.findById(popView,
				R.id.popup_radio_group1);
		RadioGroup group2 = (RadioGroup) ButterKnife.findById(popView,
				R.id.popup_radio_group2);
		// A gender outside 0 to 2 leaves group1 with no button checked.
		switch (gender) {
		case 0:
			group1.check(R.id.rb_all);
			break;
		case 1:
			group1.check(R.id.rb_man);
			break;
		case 2:
			group1.check(R.id.rb_female);
			break;
		}
		switch (location) {
		case 0:
			group2.check(R.id.rb_global);
			break;
		case 1:
			group2.check(R.id.rb_bar);
			break;
		}
		group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (group.getCheckedRadioButtonId()) {
				case R.id.rb_man:
					gender = 1;
					break;
				case R.id.rb_female:
					gender = 2;
					break;
				case R.id.rb_all:
					gender = 0;
					break;
				}
				SharedPreferenceUtils.put(mContext,
						TAN_TAN_SEXKEY, gender);
			}
		});
		group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (group.getCheckedRadioButtonId()) {
				case R.id.rb_bar:
					location = 1;
					break;
				case R.id.rb_global:
					location = 0;
					break;
				}
				SharedPreferenceUtils.put(mContext,
						TAN_TAN_LOACTION_KEY, location);
			}
		});
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);

		View.OnClickListener onPopClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.popup_btn_ok:
					currPage = 0;
					getTopRankUserData();
					break;
				case R.id.popup_btn_cancel:
					break;
				}
				// Either button closes the popup and drops the reference, so the next open builds
				// a new PopupWindow.
				popupWindow.dismiss();
				popupWindow = null;
			}
		};
		OkButn.setOnClickListener(onPopClick);
		cancelButn.setOnClickListener(onPopClick);

		// The operate panel slides down into view over 400 ms.
		YoYo.with(Techniques.SlideInDown).duration(400).playOn(bottomView);
	}

	/**
	 * Image Loader
	 */
	protected DisplayImageOptions headOptions;

	/**
	 * Null until a non-empty organ id is read from ACache in setView.
	 */
	private Integer organ_id;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			// The buttons do nothing on an empty deck, because there is no top card to move.
			if (topRankUserListDatas == null
					|| topRankUserListDatas.size() == 0)
				break;
			left();
			break;
		case R.id.right:
			if (topRankUserListDatas == null
					|| topRankUserListDatas.size() == 0)
				break;
			right();
			break;
		case R.id.info:
			showPopWindow(mActivity);
			break;
		default:
			break;
		}
	}

	/**
	 * Renders each User as a card: a large photo through Glide, a round avatar through
	 * ImageLoader, the name with a gender icon, and a line with age and constellation. Rows are
	 * recycled through a ViewHolder kept as the convertView tag.
	 */
	public class CardAdapter extends AdapterBase<User> {

		/**
		 * Read once when the adapter is built. url_img is the base to which each head_icon is
		 * appended after a slash.
		 */
		User sysUser = User.getCachedCurrUser();
		String url_img = sysUser.getUrl_img();

		class ViewHolder {
			ImageView mCardImageView;
			TextView mCardName;
			TextView mCardImageNum;
			TextView mCardYear;
			TextView mCardAgo;
			ImageView mCardHead;
		}

		public CardAdapter(Context context, List<User> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.tantan_item, parent,
						false);
				holder = new ViewHolder();
				holder.mCardImageView = (ImageView) convertView
						.findViewById(R.id.helloText);
				holder.mCardName = (TextView) convertView
						.findViewById(R.id.card_name);
				holder.mCardImageNum = (TextView) convertView
						.findViewById(R.id.card_image_num);
				holder.mCardYear = (TextView) convertView
						.findViewById(R.id.card_year);
				holder.mCardHead = (ImageView) convertView
						.findViewById(R.id.tantan_user_head);
				holder.mCardAgo = (TextView) convertView
						.findViewById(R.id.card_ago_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			User item = (User) getItem(position);
			try {
				// Glide errors are caught and logged so that the rest of the card still binds.
				Glide.with((Context) context)
						.load(url_img + "/" + item.getHead_icon())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(
								TanTanActivity.this.getResources().getDrawable(
										R.drawable.tantan_loading))
						.into(holder.mCardImageView);

			} catch (Exception e) {
				e.printStackTrace();
			}

			ImageLoader.getInstance().displayImage(url_img + "/" + item.getHead_icon(), holder.mCardHead, headOptions);
			boolean isFemale = User.isFemale(item);
			// Falls back to the anonymous-user string when the user has no name.
			String userName = StringUtils.getStringWithoutNull(
					User.getUserName(item),
					getString(R.string.anonymous_user));
			holder.mCardName.setText(userName);
			holder.mCardName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
			// Age is added only when a birth date is present, parses and gives a nonzero value.
			// The constellation follows with no separator, passed through doNullStr. For example,
			// age 25 gives "25岁" followed by the constellation.
			Integer userage = null;
			StringBuffer buffer = new StringBuffer();
			try {
				if (item.getBirth() != null) {
					userage = User.getAgeByBirthday(item.getBirth());
				}
			} catch (Exception e) {
			}
			if (userage != null && userage != 0) {
				buffer.append(userage + "岁");
			}
			String constell = item.getConstellation();
			buffer.append(StringUtils.doNullStr(constell));
			holder.mCardYear.setText(buffer.toString());

			// The previous-card button gets its tag and listener but is left hidden.
			holder.mCardAgo.setVisibility(View.VISIBLE);
			holder.mCardAgo.setTag(getItem(position));
			holder.mCardAgo.setOnClickListener(TanTanClick);
			holder.mCardAgo.setVisibility(View.GONE);
			return convertView;
		}

		/**
		 * The tag is read, but the profile opened is tempUser's. When no card has been removed
		 * yet, a toast is shown instead.
		 */
		View.OnClickListener TanTanClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				User topRankUser = (User) v.getTag();
				if (tempUser != null) {
					Long mId = tempUser.getM_id();
					if (mId != null) {
						UserDetailActivity.startUserShowActivity(
								TanTanActivity.this, mId);
					}
				} else {
					showToast("没有上一张");
				}
			}

		};
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the deck list as the activity is destroyed.
		if (topRankUserListDatas != null)
			topRankUserListDatas.clear();
	}

}
