/*
 * Shows a swipeable onboarding pager of three full-screen images with a circle page indicator, and
 * a tap on the last image opens registration and closes this screen. The activity's adapter builds
 * one GuideFragment per page through newFragment, passing the page index in the fragment
 * arguments. Each fragment reads the index back in onCreate to pick its drawable from imageRes.
 */
package com.elmetia.barchat.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.elmetia.barchat.widget.CirclePageIndicator;

public class Guide extends BaseActivity {
	private ViewPager viewPager;
	public static final int[] imageRes = new int[]{
		R.drawable.guide1,
		R.drawable.guide2,
		R.drawable.guide3
	};

	/**
	 * The page count comes from the image array, so adding a drawable adds a page.
	 */
	private static int picSize = imageRes.length;
	private CirclePageIndicator circlePageIndicator;

	@Override
	public void setView() {
		setContentView(R.layout.guide);
	}

	@Override
	public void initView() {
		setTintColor(0);
		circlePageIndicator = (CirclePageIndicator) findViewById(R.id.guide_indicator);
		viewPager = (ViewPager) findViewById(R.id.guide_pager);
		SimplePageAdapter adapter = new SimplePageAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		circlePageIndicator.setViewPager(viewPager);
	}


	@Override
	public void setListener() {
	}

	/**
	 * The index travels in the arguments bundle rather than a field, which the framework restores
	 * when it recreates the fragment.
	 */
	public GuideFragment newFragment(int postion) {
		GuideFragment fragment = new GuideFragment();
		Bundle b = new Bundle();
		b.putInt("position", postion);
		fragment.setArguments(b);
		return fragment;
	}

	/**
	 * getItem is called only when the pager needs a fragment it does not already hold, so each
	 * page is built once through newFragment.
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

	public static class GuideFragment extends BaseFragment {
		private int position;
		private LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Bundle bundle = getArguments();
			// Without arguments, position stays 0 and the first image is shown.
			if (bundle != null) {
				position = bundle.getInt("position");
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			// Copied into a final local so the click listener can capture it.
			final int index = position;

			ImageView img = new ImageView(getActivity());
			img.setBackgroundResource(imageRes[position]);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout layout = new LinearLayout(getActivity());
			layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			layout.addView(img, lp);

			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 最后一页点击进入注册
					if (index == (picSize - 1)) {
						// Both checks must pass: with three images index 2 is the last one, so
						// only a tap on the third page starts registration and finishes the guide.
						if (index == 2) {
							UIHelper.startRegister(getActivity());
							getActivity().finish();
						}
					}
				}
			});

			return layout;
		}
	}
}
