/*
 * Shows the start screen with a swipeable two-page image guide and buttons that lead to login or
 * registration. setView inflates the layout and injects the views. initView registers the WeChat
 * API, stores a guide-shown flag, and attaches the pager adapter and its dot indicator.
 * setListener sends clicks from both buttons to onClick. The adapter builds one GuideFragment per
 * page through newFragment, which passes the page index as an argument, and each fragment uses
 * that index to pick its picture from imageRes.
 */
package com.elmetia.barchat.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.widget.CirclePageIndicator;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class StartRegisterActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.guide_pager)
	ViewPager mViewPager;

	@InjectView(R.id.guide_indicator)
	CirclePageIndicator circlePageIndicator;

	@InjectView(R.id.start_register2register_butn)
	Button butn2Register;

	@InjectView(R.id.start_register2login_butn)
	Button butn2Login;

	// 引导页图片源
	public static final int[] imageRes = { R.drawable.register_guide1,
			R.drawable.register_guide2 };
	/**
	 * Page count for the pager. With the two drawables in imageRes it is 2, so the valid positions
	 * are 0 and 1.
	 */
	private int picSize = imageRes.length;

	private IWXAPI msgApi;

	@Override
	public void setView() {
		setContentView(R.layout.activity_start_register);
		// Must run before initView and setListener use the injected fields, or those fields are
		// still null.
		ButterKnife.inject(this);
	}
	
	


	@Override
	public void initView() {
		setTintColor(Color.TRANSPARENT);

		msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		msgApi.registerApp("YOUR_WECHAT_APP_ID");


		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The flag is written as true on every run of initView, and commit writes it
		// synchronously.
		editor.putBoolean("isShowGuide", true);
		editor.commit();

		SimplePageAdapter adapter = new SimplePageAdapter(
				getSupportFragmentManager());
		mViewPager.setAdapter(adapter);
		circlePageIndicator.setViewPager(mViewPager);
	}

	@Override
	public void setListener() {
		butn2Register.setOnClickListener(this);
		butn2Login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons call UIHelper.showLogin and differ only in the integer they pass: 2000 for
		// login and 4000 for register. Any other id is ignored.
		switch (v.getId()) {
		case R.id.start_register2login_butn:// 登陆界面
			UIHelper.showLogin(v.getContext(), 2000);
			break;
		case R.id.start_register2register_butn:// 注册界面
			UIHelper.showLogin(v.getContext(), 4000);
			break;

		default:
			break;
		}
	}

	/**
	 * 发送微信授权请求
	 */
	private void SendWxAuth() {

		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		msgApi.sendReq(req);

	}

	/**
	 * getItem creates a new fragment each time it is called. FragmentPagerAdapter keeps the
	 * fragments it has added in the fragment manager and asks for a page again only when that
	 * fragment is not found there.
	 */
	class SimplePageAdapter extends FragmentPagerAdapter {

		public SimplePageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			return newFragment(position);
		}

		@Override
		public int getCount() {
			return picSize;
		}

	}

	/**
	 * The page index goes into the arguments bundle rather than a constructor, so it survives when
	 * the system recreates the fragment.
	 */
	public GuideFragment newFragment(int postion) {
		GuideFragment fragment = new GuideFragment();
		// 设置参数
		Bundle bundle = new Bundle();
		bundle.putInt("position", postion);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static class GuideFragment extends Fragment {
		private int position;
		private LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Bundle bundle = getArguments();// 获取参数
			// Without arguments, position stays 0 and the first picture is shown.
			if (bundle != null) {
				position = bundle.getInt("position");
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			ImageView imageView = new ImageView(getActivity());
			// position must be below imageRes.length. This holds because getCount returns that
			// length.
			imageView.setBackgroundResource(imageRes[position]);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout linearLayout = new LinearLayout(getActivity());
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			// The image fills the wrapping LinearLayout through the shared match-parent lp.
			linearLayout.addView(imageView, lp);
			return linearLayout;
		}
	}

}
