package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.AppUtils;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Map;

public class UserCenterAcitivity extends BaseActivity {

	@InjectView(R.id.alertinfo_iv_head)
	ImageView headImg;
	@InjectView(R.id.alertinfo_tv_nickname)
	TextView userNameTv;
	@InjectView(R.id.user_center_info_view)
	View userInfoView;
	@InjectView(R.id.user_center_photo_view)
	View userPhotoView;
	@InjectView(R.id.user_center_score_view)
	View userScoreView;
	@InjectView(R.id.user_center_order)
	View userOrderView;
	@InjectView(R.id.user_center_gift_view)
	View userGiftView;
	@InjectView(R.id.user_center_collect_view)
	View userCollectionView;
	@InjectView(R.id.user_center_topic_view)
	View userTopicView;
	@InjectView(R.id.user_center_container)
	View userCenterContainerView;

	@InjectView(R.id.user_center_login_info_tv)
	TextView loginTimeInfoTv;
	@InjectView(R.id.userdetail_affinity_ratingbar)
	RatingBar userAffinityRattingbar;

	@InjectView(R.id.titlebar_title)
	TextView titleTv;
	@InjectView(R.id.titlebar_back)
	ImageView backImg;

	@InjectView(R.id.menu_order_dot)
	ImageView orderDot;
	@InjectView(R.id.menu_exchange_dot)
	ImageView exchangeDot;
	@InjectView(R.id.menu_topic_dot)
	ImageView topicDot;
	@InjectView(R.id.menu_collect_dot)
	ImageView collectDot;

	private int thumb_img_size = 100;
	private String str_thumb;
	private String str_head;
	private int head_size;
	protected DisplayImageOptions options;
	Context context;

	@Override
	public void setView() {
		setContentView(R.layout.activity_user_center_layout);
		ButterKnife.inject(this);

		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.showImageOnFail(R.drawable.ico_head_default_male)
				.showImageOnLoading(R.drawable.ico_head_default_male)
				.showImageForEmptyUri(R.drawable.ico_head_default_male)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new CircleBitmapDisplayer()).build();
	}

	@Override
	public void setListener() {

	}

	@Override
	public void initView() {
		context = getApplicationContext();

		titleTv.setText(getString(R.string.user_center_title));
		backImg.setVisibility(0);

		str_thumb = AppUtils.getThumbSizeFdp(this, thumb_img_size,
				thumb_img_size);

		head_size = (int) getResources().getDimension(R.dimen.info_head_size);
		str_head = AppUtils.getThumbSizeFdp(this, head_size, head_size);
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		boolean isfisrt = sp.getBoolean("isfirstcenter", false);
		
		if(!isfisrt){
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("isfirstcenter", true);
			editor.commit();
		}

	}
	
	public void setDot(){
		try{
		String gift_key="GIFT.unreaddot";
		String gift_value = Constant.Get_config(context, gift_key);
		if(gift_value.equals(gift_key))
			exchangeDot.setVisibility(View.VISIBLE);
		else 
			exchangeDot.setVisibility(View.GONE);
		
		Map<String, String> map= Constant.Get_center(context);
		String Gift = map.get("GIFT.unreaddot");
		
		String Topic = map.get("TOPIC.unreaddot");
		
		String Order = map.get("ORDER.unreaddot");
		
		String Collect = map.get("COLLECT.unreaddot");
		System.out.println(Gift+Topic+Order+Collect);
		if(Gift.equals("GIFT.unreaddot"))
			exchangeDot.setVisibility(View.VISIBLE);
		else 
			exchangeDot.setVisibility(View.GONE);
		
		if(Topic.equals("TOPIC.unreaddot"))
			topicDot.setVisibility(View.VISIBLE);
		else 
			topicDot.setVisibility(View.GONE);
		
		if(Collect.equals("COLLECT.unreaddot"))
			collectDot.setVisibility(View.VISIBLE);
		else
			collectDot.setVisibility(View.GONE);
		
		if(Order.equals("ORDER.unreaddot"))
			orderDot.setVisibility(View.VISIBLE);
		else
			orderDot.setVisibility(View.GONE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initContent();

	}

	private void initContent() {

		LogUtil.e("usercenteractivity onresume initContent");
		User currUser = User.getCachedCurrUser();

		String str_head_url = User.getHeadIcoUrl(currUser);

		LogUtil.e("headIcoUrl:" + str_head_url);
		ImageLoader.getInstance().displayImage(str_head_url, headImg, options);

		userNameTv.setText(User.getUserName(currUser));
		setDot();
		int affinity = User.getAffinity(User.getCachedCurrUser());
		int starNum = (int) (((affinity*1.0f) / 100) * 5);
		if(starNum<1) starNum = 1;
		userAffinityRattingbar.setRating(starNum);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		initContent();

	}

	@OnClick(R.id.titlebar_back)
	void backRecent() {
		finish();
	}

	@OnClick({ R.id.user_center_info_view, R.id.user_center_photo_view,
			R.id.user_center_score_view, R.id.user_center_collect_view })
	void itemClick(View v) {
		switch (v.getId()) {
		case R.id.user_center_info_view:// 个人信息
			Intent intentUser = new Intent(v.getContext(),
					UserInfoActivity.class);
			intentUser.putExtra(UserInfoActivity.class.getName(), getClass());
			startActivity(intentUser);
			break;
		case R.id.user_center_photo_view: // 个人秀
			UIHelper.showMyPhotos(v.getContext(),null, User.getUserMId(User.getCachedCurrUser()));
			break;
		case R.id.user_center_score_view:
			Intent intentGrade = new Intent(v.getContext(),
					BarGradeActivity.class);
			startActivity(intentGrade);
			break;
		case R.id.user_center_collect_view: // 收藏
			Intent coll_Intent = new Intent(v.getContext(),
					MyCollectActivity.class);
			startActivity(coll_Intent);
			try {
				Constant.Seve_config(context, "COLLECT.unreaddot", "");
				collectDot.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@OnClick(R.id.user_center_order)
	void showOrderView(View v) {
		Intent intent = new Intent(v.getContext(), OrderOfMineActivity.class);
		startActivity(intent);

		try {
			Constant.Seve_config(context, "ORDER.unreaddot", "");
			orderDot.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@OnClick(R.id.user_center_gift_view)
	void showgift(View v) {
		Intent intentgift = new Intent(v.getContext(), ExChangeGiftActivity.class);
		startActivity(intentgift);

		try {
			Constant.Seve_config(context, "GIFT.unreaddot", "");
			exchangeDot.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.user_center_topic_view)
	void showTopicMine(View v) {
		Intent intent = new Intent(v.getContext(), TopicMineActivity.class);
		startActivity(intent);
		try {
			Constant.Seve_config(context, "TOPIC.unreaddot", "");
			topicDot.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
