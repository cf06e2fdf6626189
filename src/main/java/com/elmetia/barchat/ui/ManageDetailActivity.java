/*
 * Shows one user's profile (name, gender icon, age, constellation, signature, hobbies, diamond and
 * rose totals, and a one-image pager) and offers chat, dial, table booking, photo and help
 * actions. The user id arrives as a long Intent extra set by startDetailActivity, and initView
 * reads it. queryUserInfo takes the user from MessageContext's cache or, on a miss, fetches it
 * over the network and stores it in that cache. Either path ends in setData, which fills the views
 * and sets up the pager, its indicator and the animated previous/next buttons. All clicks land in
 * the single onClick, which switches on view id.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.UserInfoRequestEngtity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.ImageUserShowFragment;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.CirclePageIndicator;
import com.elmetia.barchat.widget.CustomViewPager;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ManageDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Read with getLongExtra in initView, so callers must put a long, not an int, or the default
	 * -1 comes back.
	 */
	public static final String INTENT_EXTRA_KEY_USER_ID = "com.elmetia.barchat.ui.UserShowActivity.INTENT_EXTRA_KEY_USER_ID";
	@InjectView(R.id.usershow_pager)
	CustomViewPager showViewPager;
	@InjectView(R.id.banner_show_next)
	Button showNextButn;
	@InjectView(R.id.banner_show_before)
	Button showBeforeButn;
	@InjectView(R.id.titlebar_title)
	TextView titleTv;

	@InjectView(R.id.userdetail_call)
	Button butnCall;
	@InjectView(R.id.userdetail_chat)
	Button butnChat;
	@InjectView(R.id.userdetail_username_tv)
	TextView userNameTv;
	@InjectView(R.id.userdetail_constell_tv)
	TextView tvConstell;
	@InjectView(R.id.user_userdetail_hobby)
	TextView tvHobby;
	@InjectView(R.id.userdetail_diamond_tv)
	TextView tvDiamond;
	@InjectView(R.id.useretail_indicator)
	CirclePageIndicator circlePageIndicator;
	@InjectView(R.id.user_userdetail_sign)
	TextView tvSign;
	@InjectView(R.id.userdateil_rose_tv)
	TextView tvRoseNum;
	@InjectView(R.id.show_photo)
	ImageView mPhoto;
	@InjectView(R.id.show_question)
	ImageView questionImg;
	@InjectView(R.id.titlebar_back)
	ImageButton iv_back;
	@InjectView(R.id.userdetail_order_table)
	Button butnOTable;
	@InjectView(R.id.userdetail_userage_tv)
	TextView tv_age;
	@InjectView(R.id.user_lable_tv)
	TextView tv_hobby;
	/**
	 * -1 means no user; initView closes the screen when the extra leaves it at that value.
	 */
	private long queryUserId = -1L;
	/**
	 * Set from the cache or from the network response and null until one of them yields a user;
	 * onClick checks it before acting on it.
	 */
	private User userInfo;
	/**
	 * Created on the first setData that has a user and reused after that.
	 */
	private SimplePhotoPageAdapter mAdapter;
	private LoadingDialog mDialog;
	public static final String FROM_OTHER = "MyPhotoActivity.fromOther";

	/**
	 * Puts showUserId as a long extra, which is the type initView reads back.
	 */
	public static void startDetailActivity(Context context, long showUserId) {
		Intent in = new Intent(context, ManageDetailActivity.class);
		in.putExtra(INTENT_EXTRA_KEY_USER_ID, showUserId);
		context.startActivity(in);
	}


	@Override
	public void setView() {
		 setContentView(R.layout.activity_userdetail_layout_old);
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		mDialog = new LoadingDialog(this);
		// getLongExtra returns -1 when the extra is missing, so a caller that omits the id ends
		// here with a failure toast, and the screen closes without any query.
		queryUserId = getIntent().getLongExtra(INTENT_EXTRA_KEY_USER_ID, -1);
		if (queryUserId == -1) {
			ToastUtil.showShort(mActivity, R.string.userinfo_fail);
			finish();
		} else {
			iv_back.setVisibility(View.VISIBLE);
			iv_back.setVisibility(View.VISIBLE);
			titleTv.setText(R.string.check);

			queryUserInfo();
		}
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);
		showBeforeButn.setOnClickListener(this);
		showNextButn.setOnClickListener(this);
		butnCall.setOnClickListener(this);
		butnChat.setOnClickListener(this);
		butnOTable.setOnClickListener(this);
	}

	/**
	 * Cache first: MessageContext is looked up by the id as a string, e.g. 42 looks up "42". A hit
	 * fills the views at once with no loading dialog; only a miss goes to the network.
	 */
	public void queryUserInfo() {
		userInfo = MessageContext.getInstance().getUserInfoById(
				queryUserId + "");
		boolean success = false;
		if (userInfo != null) {
			setData();
			success = true;
		}
		if (!success) {
			queryUserInfoFromWeb();
		}
	}

	private void queryUserInfoFromWeb() {
		// The loading dialog stays up until the callback runs; the callback dismisses it before
		// parsing, so it closes on success and failure alike.
		mDialog.show();
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				LogUtil.i(result);
				mDialog.dismiss();
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				// On success the parsed user is added to MessageContext, so a later visit to the
				// same id is served from the cache. A response that parses to no user only shows a
				// toast and leaves the views as they were.
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					userInfo = NetResultDataEntity.parseResultObject(
							resultEntity, User.class);
					if (userInfo == null) {
						ToastUtil.showShort(mActivity, R.string.query_failed);
					} else {
						UserInfoRequestEngtity engtity = (UserInfoRequestEngtity) requestObject;
						MessageContext.getInstance().addUserInfo(userInfo);
						setData();
					}
				} else {
					// The failure toast puts the server's error text after the generic message,
					// separated by a space.
					String errorMsg = NetResultDataEntity
							.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, getString(R.string.query_failed)
							+ " " + errorMsg);

				}
			}
		};
		NetRequests
				.requestUserInfo(mActivity, null, queryUserId, null, resultProcessor);
	}

	/**
	 * Fills every profile view from userInfo. With null it only hides the name and age. Otherwise
	 * it may run more than once, so the adapter is built once and only its image list is replaced.
	 */
	private void setData() {
		if (userInfo == null) {
			userNameTv.setVisibility(View.INVISIBLE);
			tv_age.setVisibility(View.INVISIBLE);
		} else {
			userNameTv.setVisibility(View.VISIBLE);
			tv_age.setVisibility(View.VISIBLE);
			// Exactly one URL goes into this list, so the pager gets a single page here.
			ArrayList<String> imgUrls = new ArrayList<String>();
			String headIcoUrl = User.getHeadIcoUrl(userInfo);
			String workIcoUrl = User.getDutyImgUrl(userInfo);

			// Prefer the duty image, fall back to the avatar
			if (!workIcoUrl.isEmpty()) {
				imgUrls.add(workIcoUrl);
			} else {
				imgUrls.add(headIcoUrl);
			}

			if (mAdapter == null) {
				mAdapter = new SimplePhotoPageAdapter(getSupportFragmentManager());
				showViewPager.setAdapter(mAdapter);
			}

			// The indicator is bound again on every call, after the adapter is already in place.
			circlePageIndicator.setViewPager(showViewPager);
			mAdapter.updateImages(imgUrls);
			String userName = User.getUserName(userInfo);
			// An empty name falls back to the generic title in the title bar and to an anonymous
			// label under the photo.
			titleTv.setText(TextUtils.isEmpty(userName) ? getString(R.string.check) : userName);
			userNameTv.setText(TextUtils.isEmpty(userName) ? getString(R.string.anonymous_user) : userName);
			tvConstell.setText(StringUtils.doNullStr(userInfo.getConstellation()));
			tvDiamond.setText(StringUtils.doNullStr(userInfo.getConsum_total()+""));
			tvRoseNum.setText(StringUtils.doNullStr(userInfo.getRose_total()+""));
			tvHobby.setText(StringUtils.doNullStr(User.getHobbies(userInfo)));
			String dutySign = userInfo.getDuty_sign();
			String hobby = userInfo.getHobbies();
			// The duty signature wins whenever it is non-null, even if empty; only a null
			// signature falls back to the hobbies text.
			tvSign.setText(StringUtils.doNullStr(dutySign != null ? dutySign
					: hobby));
			// Gender 1 puts the male icon, and 2 the female icon, to the right of the name. Null
			// or any other value clears the drawables, so a refilled view never keeps an earlier
			// icon.
			Integer gender = userInfo.getGender();
			if (gender == null) {
				userNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else if (gender.intValue() == 1) {
				userNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_male, 0);
			} else if (gender.intValue() == 2) {
				userNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_female, 0);
			} else {
				userNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			tv_age.setText(User.getUserAge(userInfo) + "岁");
			tv_hobby.setText(StringUtils.doNullStr(User.getHobbies(userInfo)));
			// Arrow state is set here for the current page, and the page-change listener below
			// sets it again after each page selection.
			initBannerControllButnVisiblity();
			int affinity = User.getAffinity(userInfo);
			int starNum = (int) (affinity * 3 * 1f / 100);
			showViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					initBannerControllButnVisiblity();
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}
	}

	/**
	 * getItem builds a new ImageUserShowFragment from the URL at that position. getCount follows
	 * the list size, so an empty list yields no pages.
	 */
	class SimplePhotoPageAdapter extends FragmentPagerAdapter {
		private List<String> imgUrls = new ArrayList<String>();

		public SimplePhotoPageAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Copies the given list into its own, so later changes to the caller's list do not reach
		 * the pager, and then tells the pager the data changed.
		 */
		public void updateImages(List<String> imgDatas) {
			this.imgUrls.clear();
			this.imgUrls.addAll(imgDatas);
			notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int position) {
			return ImageUserShowFragment.newInstance(imgUrls.get(position));
		}

		@Override
		public int getCount() {
			return imgUrls.size();
		}

	}

	/**
	 * Chooses which arrow buttons to show from the current page and the pager's attached child
	 * views. With at most one child, both arrows hide. On the first page only next shows, on the
	 * last only previous shows, and in between both show. 0 and 8 are View.VISIBLE and View.GONE,
	 * and a button is animated only when its state must change. For example, on page 0 of three
	 * children, a gone next button fades in while a visible previous button fades out.
	 */
	private void initBannerControllButnVisiblity() {
		int currentItem = showViewPager.getCurrentItem();
		int childCount = showViewPager.getChildCount();
		if (childCount <= 1) {
			if (showBeforeButn.getVisibility() == 0) {
				setViewShowOrGoneAnim(showBeforeButn, false);
			}
			if (showNextButn.getVisibility() == 0) {
				setViewShowOrGoneAnim(showNextButn, false);
			}
		} else if (currentItem == 0) {
			if (showBeforeButn.getVisibility() == 0) {
				setViewShowOrGoneAnim(showBeforeButn, false);
			}
			if (showNextButn.getVisibility() == 8) {
				setViewShowOrGoneAnim(showNextButn, true);
			}
		} else if (currentItem == showViewPager.getChildCount() - 1) {
			if (showBeforeButn.getVisibility() == 8) {
				setViewShowOrGoneAnim(showBeforeButn, true);
			}
			if (showNextButn.getVisibility() == 0) {
				setViewShowOrGoneAnim(showNextButn, false);
			}
		} else {
			if (showBeforeButn.getVisibility() == 8) {
				setViewShowOrGoneAnim(showBeforeButn, true);
			}
			if (showNextButn.getVisibility() == 8) {
				setViewShowOrGoneAnim(showNextButn, true);
			}
		}
	}

	/**
	 * The new visibility is applied only in onAnimationEnd, so until the animation finishes the
	 * view keeps its old visibility, and that is what the checks above read.
	 */
	private void setViewShowOrGoneAnim(final View targetView,
									   final boolean show) {
		Animation animation;
		if (show) {
			animation = AnimationUtils.loadAnimation(this, R.anim.clear_in);
		} else {
			animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		}
		animation.setAnimationListener(new Animation.AnimationListener() {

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
		targetView.startAnimation(animation);
	}

	@OnClick({ R.id.userdetail_chat, R.id.userdetail_call, R.id.show_question, R.id.show_photo })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userdetail_info_send_gifts:
			showSendGiftDialog();
			break;
		case R.id.titlebar_back:
			finish();
			break;
		case R.id.userdetail_order_table:
			// Booking needs the user's m_id; with no user loaded yet, a toast is shown instead of
			// opening the table screen.
			Long user_id = userInfo == null ? null : userInfo.getM_id();
			if (user_id == null) {
				ToastUtil.showShort(mActivity, "未获取到用户");
				return;
			}
			BarTabledesActivity.startBarTabledes(v.getContext(), user_id);
			break;
		case R.id.userdetail_chat:
			// isLogin comes from the base activity, and a logged-out user gets the login prompt
			// before the user data is checked.
			if(!isLogin){
				NoLoginDialog.showNoLoginDialog(mActivity);
				return;
			}
			if (userInfo == null) {
				ToastUtil.showShort(mActivity, R.string.no_user_data);
				return;
			}

			// m_id is turned into a string to serve as the private conversation's target id.
			String userId = userInfo.getM_id()+"";
			com.elmetia.barchat.message.ChatDetailActivity.startChat(v.getContext(),
					ChatUtil.getConversationTypeToIntValue(Conversation.ConversationType.PRIVATE),
					userId);
			break;
		case R.id.userdetail_call:
			// Only a null number is rejected. DIAL opens the dialer with the number filled in and
			// places no call by itself.
			String phoneNumber = userInfo == null ? null : userInfo.getMobile();
			if (phoneNumber==null) {
				ToastUtil.showShort(mActivity, "电话不存在");
				return;
			}
			Intent intent = new Intent();
			Uri uri = Uri.parse("tel:" + phoneNumber);
			intent.setAction("android.intent.action.DIAL");
			intent.setData(uri);
			startActivity(intent);
			break;
		case R.id.show_photo:
			// Takes the id from the Intent value in queryUserId and the name from userInfo.
			UIHelper.showMyPhotos(v.getContext(),User.getUserName(userInfo),queryUserId);
			break;
		case R.id.show_question:
			Intent t=new Intent();
			t.setClass(v.getContext(),SystemExplainAcitivity.class);
			startActivity(t);
			break;
		default:
			break;
		}
	}

	/**
	 * Holds the shown dialog so that the three button listeners, created before the dialog exists,
	 * can dismiss it when they run.
	 */
	private AlertDialog send_gifts_dialog;
	private void showSendGiftDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		View view= LayoutInflater.from(this).inflate(R.layout.alert_choose_send_gifts,null);
		builder.setView(view);
		View btn_send_gifts_drinks=view.findViewById(R.id.btn_send_gifts_drinks);
		View btn_send_gifts_rose=view.findViewById(R.id.btn_send_gifts_rose);
		View send_gifts_dialog_dismiss=view.findViewById(R.id.send_gifts_dialog_dismiss);
		send_gifts_dialog_dismiss.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				send_gifts_dialog.dismiss();
			}
		});
		btn_send_gifts_drinks.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent drinkIntent=new Intent();
				// The user id goes to the cocktail screen as an int under this fixed key string.
				drinkIntent.putExtra("SendCocktailActivity.SEND_COCKTAIL_USER_ID", (int) queryUserId);
				drinkIntent.setClass(mActivity,SendCocktailActivity.class);
				startActivity(drinkIntent);
				send_gifts_dialog.dismiss();
			}
		});
		btn_send_gifts_rose.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				SendRoseAcivity.startSendRose(mActivity,queryUserId);
				send_gifts_dialog.dismiss();
			}
		});
		builder.create();
		// show() builds and shows the dialog and returns it. It is stored here before any button
		// can be clicked, which is what lets the dismiss calls above find it.
		send_gifts_dialog=builder.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
