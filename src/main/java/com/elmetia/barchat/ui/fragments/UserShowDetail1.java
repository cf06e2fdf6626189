/*
 * Shows one user's profile page: tags, job, marital status, signature, hobby labels and a photo
 * grid. The user id travels in the arguments bundle built by getInstance and is read in onCreate,
 * which the fragment lifecycle runs before onCreateView. onCreateView inflates and injects the
 * views, then initView builds image options, checks whether the id is the logged-in user's,
 * creates the dialog and adapter and calls queryUserInfo. That method takes the user from
 * UserContent or else MessageContext, and initData fills the views. Photos come from the user's
 * cached MyPhotoEntity or from a network request whose callback feeds the adapter and stores the
 * user back in UserContent.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.MyPhotoAdapter;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.MyPhotoEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.PhotoEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.MyPhotoRequst;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.core.UserContent;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.elmetia.barchat.ui.pubshow.NoScrollGridView;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.FlowViewLayout;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class UserShowDetail1 extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	
	/**
	 *传过来的m_id
	 */
	public final static String INTENT_EXTRA_KEY_USER_ID = "com.elmetia.barchat.ui.UserShowDetail1.INTENT_EXTRA_KEY_USER_ID";
	/** 是否显示右上角的菜单 */
	public final static String INTENT_EXTRA_ISSHOW_RIGHT_MENU = "com.elmetia.barchat.ui.UserShowDetail1.INTENT_EXTRA_ISSHOW_RIGHT_MENU";

	private View contentView;
	
	public final static String FROM_OTHER = "MyPhotoActivity.fromOther";

	@InjectView(R.id.photo_gridview)
	NoScrollGridView mGridView;
	@InjectView(R.id.id_stickynavlayout_innerscrollview)
	ScrollView mScrollView;

	@InjectView(R.id.user_tags_tv)
	TextView tv_Tags;
	@InjectView(R.id.user_tags_view)
	FlowViewLayout mFlowView;
	@InjectView(R.id.tv_user_job)
	TextView tv_jobduty;
	@InjectView(R.id.user_mariage_status)
	TextView tv_Mariage;
	@InjectView(R.id.tv_user_detail_sign)
	TextView tv_user_sign;

	private LoadingDialog mDialog;
	/**
	 * Kept from onAttach and used as the Context for the dialog, adapter, label TextViews and
	 * toasts.
	 */
	Activity mActivity;
	/**
	 * Created only when a user id was supplied; until then it is null.
	 */
	MyPhotoAdapter mAdapter;
	/**
	 * 跳转时携带的user_id
	 */
	private long queryUserId = -1;
	private User userInfo;

	/**
	 * Set once in initView; when true, initData reads fields from the cached current user instead
	 * of the looked-up copy.
	 */
	private boolean isCurrentUser = false;//是否为当前用户

	public UserShowDetail1() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater
				.inflate(R.layout.fragment_userdetail_layout, null);
		// Injection must precede initView and setListener, which both use the grid field.
		ButterKnife.inject(this, contentView);
		initView(contentView);
		setListener();
		return contentView;
	}

	/**
	 * Wraps the id in the arguments bundle so it survives fragment recreation and is read back in
	 * onCreate.
	 */
	public static UserShowDetail1 getInstance(Long m_id) {
		UserShowDetail1 fragment = new UserShowDetail1();
		Bundle bundle = new Bundle();
		bundle.putLong(INTENT_EXTRA_KEY_USER_ID, m_id);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A bundle without this key yields 0, not -1, so the no-id branch in initView is
			// reached only when there are no arguments at all.
			queryUserId = bundle.getLong(INTENT_EXTRA_KEY_USER_ID);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	public void initView(View view) {
		// Grid photos get a placeholder on load and on failure, are scaled by ScaleBitmapDisplayer
		// and decoded as RGB_565 to halve memory per pixel compared with ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.showImageOnFail(R.drawable.bg_default_empty_img)
				.showImageOnLoading(R.drawable.bg_default_empty_img)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new ScaleBitmapDisplayer()).build();
		
		// Circular head images fall back to the default male head for loading, failure and an
		// empty URI.
		cicleOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.showImageOnLoading(R.drawable.ico_head_default_male)
			.showImageOnFail(R.drawable.ico_head_default_male)
			.showImageForEmptyUri(R.drawable.ico_head_default_male)
			.displayer(new CircleBitmapDisplayer())
			.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		User u = User.getCachedCurrUser();
		if (queryUserId != -1) {
			// The null check on the id lets an unset current id count as a different user.
			if(u.getM_id() != null && queryUserId == u.getM_id().longValue()){
				isCurrentUser = true;
			}
			mDialog = new LoadingDialog(mActivity);
			
			mAdapter = new MyPhotoAdapter(mActivity, new MyPhotoEntity());
			mGridView.setAdapter(mAdapter);
			queryUserInfo();
		}

	}

	/**
	 * Fetches the queried user's photos, showing the loading dialog until the callback runs.
	 */
	private void getMyPhoto() {
		mDialog.show();
		MyPhotoRequst requstMyPhoto = new MyPhotoRequst();
		requstMyPhoto.setM_id(queryUserId);
		requstMyPhoto.setType(3);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(final String result,
					int connectionType, Object requestObject) {// result为返回的内容
				// Dismissed before parsing so the dialog closes on success, failure and exceptions
				// alike.
				mDialog.dismiss();
				System.out.println(result);
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					// A failed status or null data leaves the grid as it was, with no message.
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						String barData = NetResultDataEntity
								.getDatas(resultEntity);
						if (barData != null) {
							System.out.println("请求成功");
							MyPhotoEntity myPhotoEntity = JSONObject
									.parseObject(barData, MyPhotoEntity.class);
							// Prepared the same way as the cached path in initData before reaching
							// the adapter.
							myPhotoEntity.initResultFilePaths();
							mAdapter.setMyPhotoEntity(myPhotoEntity);
							mAdapter.notifyDataSetChanged();

							// Attaching the photos and storing the user means a later
							// queryUserInfo for this id finds them, and initData skips this
							// request.
							if (userInfo != null) {
								userInfo.setMyPhotoEntity(myPhotoEntity);
								UserContent.getInstance(UserShowDetail1.this.mActivity).addUser(userInfo);
							}
						}
					}

				} catch (Exception e) {
					// Any exception while parsing or updating ends here with a short query-failed
					// toast.
					ToastUtil.showShort(UserShowDetail1.this.mActivity,R.string.query_failed);
				}
			}
		};
		NetRequests.requestGetMyPhoto(mActivity, requstMyPhoto, resultProcessor);

	}

	public void setListener() {
		mGridView.setOnItemClickListener(this);
	}

	/**
	 * UserContent is checked first, then MessageContext; if neither knows the id, nothing is shown
	 * and no photo request is made.
	 */
	public void queryUserInfo() {
		userInfo = UserContent.getInstance(mActivity).getUserById(queryUserId);
		User mUserInfo = MessageContext.getInstance().getUserInfoById(
				queryUserId);
		if (userInfo != null) {
			LogUtil.e("用户主页", "还有信息不需要查询");
			initData();
		} else if (mUserInfo != null) {
			userInfo = mUserInfo;
			initData();
		}
	}

	protected DisplayImageOptions options ;
	protected DisplayImageOptions cicleOptions ;
	private void initData() {
		if (userInfo != null) {
			// For the logged-in user, fields and the photo check below come from the cached
			// current-user object.
			if(isCurrentUser){
				userInfo = User.getCachedCurrUser();
			}
			// tv_Tags and tv_user_sign both receive the signature; hobbies go to the flow layout
			// below.
			tv_Tags.setText(StringUtils.doNullStr(User.getSignature(userInfo)));
			tv_jobduty.setText(StringUtils.getStringWithoutNull(StringUtils.doNullStr(userInfo.getProfession()), "未选择"));
			tv_Mariage.setText(StringUtils.doNullStr(User.getMariage_status(userInfo)));
			String hobbyStr = StringUtils.doNullStr(User.getSignature(userInfo));
			tv_user_sign.setText(StringUtils.getStringWithoutNull(hobbyStr,"让有心人和你一起觅食光~"));
			
			String sign = User.getHobbies(userInfo);
			if(sign != null){
				// String.split drops trailing empty parts, so "music,food," gives two labels,
				// while "music,,food" gives three with an empty middle one.
				String[] signs = sign.split(",");
				// One params object is shared by every label; setMargins takes pixels, whereas
				// setTextSize(13) is in scaled pixels.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(10, 5, 10, 5);
				// Clearing first keeps labels from piling up if initData runs again.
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

			// No cached photos triggers the network request; otherwise the cached entity fills the
			// grid directly.
			if (userInfo.getMyPhotoEntity() == null) {
				getMyPhoto();
			} else {
				MyPhotoEntity myphoto = userInfo.getMyPhotoEntity();
				myphoto.initResultFilePaths();
				mAdapter.setMyPhotoEntity(myphoto);
				mAdapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	public void onClick(View v) {

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter item is a path joined to the entity's web URL prefix by plain concatenation.
		String item = mAdapter.getItem(position);
		String URl = mAdapter.getMyPhotoEntity().getUrl_web();
		String url = URl + item;

		MyPhotoEntity myPhotoEntity = mAdapter.getMyPhotoEntity();
		ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
		PhotoEntity photoEntity = new PhotoEntity();
		photoEntity.setBig_picurl(url);
		photoEntity.setName("");
		photoEntity.setPhotoId(0);
		photoEntity.setSmall_picurl(url);
		photos.add(photoEntity);

		// The browser receives the tapped position and the whole photo entity, so it can page
		// through every photo.
		UIHelper.showImageBrowser(getActivity(), position, myPhotoEntity,
				101);

	}
}
