/*
 * Shows two swipeable pages of PraiseFragment behind two radio-button tabs and always opens on the
 * first page. initView fills the tab arrays, sets up the adapter and selects page 0. Tab taps only
 * move the pager through initTab. The page-change listener then calls resetTabView, which checks
 * the matching button and shows its indicator image.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.PraiseFragment;
import com.elmetia.barchat.widget.LoadingDialog;

public class HomePagePraiseActivity extends BaseActivity {

	@InjectView(R.id.titletab_radio_group)
	RadioGroup rgTitleGroup;
	@InjectView(R.id.titletab_index1)
	ImageView ivIndex1;
	@InjectView(R.id.titletab_index2)
	ImageView ivIndex2;
	@InjectView(R.id.view_pager)
	ViewPager mViewPager;
	@InjectView(R.id.titletab_radiobutn1)
	RadioButton rbButton1;
	@InjectView(R.id.titletab_radiobutn2)
	RadioButton rbButton2;
	/**
	 * Indicator images and tab buttons indexed by page. They are set in initView, which must
	 * happen before resetTabView runs.
	 */
	private View[] viewIndex = new View[2];
	private RadioButton[] tabViews = new RadioButton[2];
	LoadingDialog mDialog;

	/**
	 * No extra is passed, and initView always starts on page 0.
	 */
	public static void showPraise(Context context) {
		Intent intent = new Intent(context, HomePagePraiseActivity.class);
		context.startActivity(intent);
	}

	@OnClick(R.id.titlebar_back)
	void titleBack(View v) {
		finish();
	}

	@OnClick({ R.id.titletab_radiobutn1, R.id.titletab_radiobutn2 })
	void initTab(View v) {
		// An id that matches neither tab leaves index at 0.
		int index = 0;
		switch (v.getId()) {
		case R.id.titletab_radiobutn1:
			index = 0;
			break;
		case R.id.titletab_radiobutn2:
			index = 1;
			break;
		}
		// Moves the pager only; the checked button and indicator change when onPageSelected calls
		// resetTabView.
		mViewPager.setCurrentItem(index);
	}

	/**
	 * 重置TAB VIEW的样式
	 */
	public void resetTabView(int position) {
		boolean isCheck = false;
		for (int i = 0; i < tabViews.length; i++) {
			// Example: position 0 checks tab 0 and shows its image, then unchecks tab 1 and sets
			// its image INVISIBLE, which keeps its space in the layout.
			isCheck = i == position;
			tabViews[i].setChecked(isCheck);
			viewIndex[i].setVisibility(isCheck ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_titlebar_radiobutn_layout);
		// Must follow setContentView so the ids exist in the inflated layout; initView relies on
		// the fields this fills.
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		hideScanNotiButn();
		viewIndex[0] = ivIndex1;
		viewIndex[1] = ivIndex2;
		tabViews[0] = rbButton1;
		tabViews[1] = rbButton2;

		rbButton1.setText("谁赞过我");
		rbButton2.setText("我赞过谁");

		mDialog = new LoadingDialog(mActivity);
		PagerAdapter mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		// Two pages with this limit means both fragments stay alive.
		mViewPager.setOffscreenPageLimit(2);
		// Selects page 0, which the adapter builds with PraiseFragment.newInstance(19).
		initTab(rbButton1);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int position) {
				resetTabView(position);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		// Clears the shared static hasPraiseYou flag in Appdatas whenever the views are set up.
		Appdatas.hasPraiseYou = false;

	}

	@Override
	public void setListener() {

	}


	class PagerAdapter extends FragmentPagerAdapter {

		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager ask about every page again on notifyDataSetChanged.
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
			// Page 0 passes 19 and page 1 passes 18.
			return position == 0 ? PraiseFragment.newInstance(19) : PraiseFragment.newInstance(18);
		}

	}

}
