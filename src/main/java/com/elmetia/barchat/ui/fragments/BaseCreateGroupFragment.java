/*
 * Base for the pages of a group-creation flow hosted by GroupCreateActivity, binding a shared
 * title bar. Its back and next controls call the subclass's savedCurrData before asking the
 * activity to change page. Subclasses must call initContent with their inflated view before using
 * the title-bar fields.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.ui.GroupCreateActivity;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.elmetia.barchat.utils.SysUtil;

public abstract class BaseCreateGroupFragment extends BaseFragment {

	GroupCreateActivity activity;

	@InjectView(R.id.titlebar_progress)
	ProgressBar rightProgressBarDefaultGone;
	@InjectView(R.id.titlebar_left_tv)
	TextView titleLeftTvDefaultGone;
	@InjectView(R.id.titlebar_right_noty_imgbutn)
	ImageButton rightNotiButn;
	@InjectView(R.id.titlebar_back)
	ImageButton backButn;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.titlebar_right_imgbutn_default_scan)
	ImageButton rightImgButn;
	@InjectView(R.id.titlebar_right_tv)
	TextView titleRightTvDefaultGone;

	@OnClick({ R.id.titlebar_back, R.id.titlebar_right_tv })
	void onClick(View view) {
		// The keyboard is hidden before either page change.
		SysUtil.disMissKeyBorad(activity, view);

		switch (view.getId()) {
		case R.id.titlebar_back:
			showPreFragment();
			break;

		case R.id.titlebar_right_tv:
			showNextFragment();
			break;

		default:
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Attaching to any other activity throws, so once set the activity field is always a
		// GroupCreateActivity.
		if (!(activity instanceof GroupCreateActivity)) {
			throw new RuntimeException("请在CreateGroupActivity中使用这个fragment");
		}
		this.activity = (GroupCreateActivity) activity;
	}

	public void showPreFragment() {
		// Going back ignores the result, so the check never blocks leaving the page.
		savedCurrData(false);
		activity.showPrePage();
	}

	public void showNextFragment() {
		// Advances only when savedCurrData(true) returns true; the show flag is true here and
		// false when going back.
		if (savedCurrData(true)) {
			activity.showNextPage();
		}
	}

	/**
	 * 确认数据是否可用
	 */
	public abstract boolean savedCurrData(boolean show);

	protected void initContent(View fragmentView) {
		ButterKnife.inject(this, fragmentView);
		// Hides the scan and notice buttons and shows back and the right-hand text that acts as
		// next.
		rightImgButn.setVisibility(View.GONE);
		rightNotiButn.setVisibility(View.GONE);

		backButn.setVisibility(View.VISIBLE);
		titleRightTvDefaultGone.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroy() {
		ButterKnife.reset(this);
		super.onDestroy();
	}
}
