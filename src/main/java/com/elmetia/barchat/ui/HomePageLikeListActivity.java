/*
 * Shows two swipeable pages of LikeListFragment behind a pair of radio-button tabs, and an int
 * extra chooses which page opens first. initView fills the tab arrays from the injected views,
 * installs the two-page adapter and selects the starting tab. Taps reach initTab, which moves the
 * pager and restyles the tabs. Swipes reach resetTabView through the page-change listener, so the
 * checked button and its indicator image follow the page either way.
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
import com.elmetia.barchat.ui.fragments.LikeListFragment;
import com.elmetia.barchat.widget.LoadingDialog;

/**
 * @描述: 受欢迎
 */
public class HomePageLikeListActivity extends BaseActivity {

	/**
	 * Key for an int extra: 16, which is also the default when the extra is missing, opens page 0,
	 * and any other value opens page 1.
	 */
	public static final String EXTRA_TYPE = "HomePageLikeListActivity.EXTRA_TYPE";

	@InjectView(R.id.titletab_radio_group)
	RadioGroup rgTitleGroup;
	@InjectView(R.id.titletab_radiobutn1)
	RadioButton rbButton1;
	@InjectView(R.id.titletab_radiobutn2)
	RadioButton rbButton2;
	@InjectView(R.id.titletab_index1)
	ImageView ivIndex1;
	@InjectView(R.id.titletab_index2)
	ImageView ivIndex2;
	@InjectView(R.id.view_pager)
	ViewPager mViewPager;
	/**
	 * Indicator images and tab buttons indexed by page number. initView fills both arrays, and
	 * resetTabView needs them filled before its first call.
	 */
	private View[] viewIndex = new View[2];
	private RadioButton[] tabViews = new RadioButton[2];
	LoadingDialog mDialog;

	/**
	 * The type travels in the intent under EXTRA_TYPE and is read back in initView.
	 */
	public static void showLike(Context context, final int type) {
		Intent intent = new Intent(context, HomePageLikeListActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		context.startActivity(intent);
	}

	@OnClick(R.id.titlebar_back)
	void titleBack(View v) {
		finish();
	}

	@OnClick({ R.id.titletab_radiobutn1, R.id.titletab_radiobutn2 })
	void initTab(View v) {
		// An id other than the two tabs leaves index at 0, the first page.
		int index = 0;
		switch (v.getId()) {
		case R.id.titletab_radiobutn1:
			index = 0;
			break;
		case R.id.titletab_radiobutn2:
			index = 1;
			break;
		}
		mViewPager.setCurrentItem(index);
		// This restyles immediately, because the opening call from initView comes before the page
		// listener is attached. On a later tap the listener may also run resetTabView for the same
		// page, which gives the same result.
		resetTabView(index);
	}

	/**
	 * 重置TAB VIEW的样式
	 */
	public void resetTabView(int position) {
		boolean isCheck = false;
		for (int i = 0; i < tabViews.length; i++) {
			// Example: position 1 unchecks tab 0 and sets its image INVISIBLE, which keeps its
			// layout space, then checks tab 1 and makes its image VISIBLE.
			isCheck = i == position;
			tabViews[i].setChecked(isCheck);
			viewIndex[i].setVisibility(isCheck ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_titlebar_radiobutn_layout);
		// Must come after setContentView, because inject looks the ids up in the layout just
		// inflated; initView in turn needs the fields that inject fills.
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		hideScanNotiButn();
		// Example: showLike(ctx, 17) stores 17, so rbButton2 is passed to initTab and page 1,
		// built with LikeListFragment.newInstance(17), opens.
		int Type = getIntent().getIntExtra(EXTRA_TYPE, 16);
		viewIndex[0] = ivIndex1;
		viewIndex[1] = ivIndex2;
		tabViews[0] = rbButton1;
		tabViews[1] = rbButton2;

		rbButton1.setText("喜欢我的");
		rbButton2.setText("我喜欢的");


		mDialog = new LoadingDialog(mActivity);
		PagerAdapter mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		// With only two pages, this keeps both fragments alive while the user switches between
		// them.
		mViewPager.setOffscreenPageLimit(2);

		if (Type == 16) {
			initTab(rbButton1);
		} else {
			initTab(rbButton2);
		}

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
		// Clears the shared static hasLikeYou flag in Appdatas each time this screen's views are
		// set up.
		Appdatas.hasLikeYou = false;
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
			// Page 0 passes 16 and page 1 passes 17, the same values the type extra is compared
			// against.
			return position == 0 ? LikeListFragment.newInstance(16) : LikeListFragment.newInstance(17);
		}

	}

}
