/*
 * Builds a group-search screen whose body is a grid of equal-width label buttons, four to a row,
 * filled from a fixed list of 103 generated labels. setView sets the layout and binds the views,
 * initView sets up the title bar and lays out the labels, and setListener hooks up the clicks.
 * Only the back control does anything when tapped: it closes the screen.
 */
package com.elmetia.barchat.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.SwipeBackBaseActivity;
import com.elmetia.barchat.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupNearbyActivity extends SwipeBackBaseActivity implements View.OnClickListener {
	@InjectView(R.id.titlebar_progress)
	ProgressBar rightProgressBarDefaultGone;
	@InjectView(R.id.titlebar_right_tv)
	TextView titleRightTvDefaultGone;
	@InjectView(R.id.query_group_edt)
	EditText groupQuery;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.group_query_lable_container)
	LinearLayout lableContainer;
	@InjectView(R.id.titlebar_back)
	ImageView iv_back;
	@InjectView(R.id.titlebar_left_tv)
	TextView titleLeftTvDefaultGone;

	@Override
	public void setView() {
		setContentView(R.layout.activity_qurygroup_recommend_layout);
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText("查找群组");
		titleRightTvDefaultGone.setVisibility(View.GONE);
		// The right title text is hidden and disabled; it is still given the click listener in
		// setListener, but onClick has no case for it.
		titleRightTvDefaultGone.setEnabled(false);
		hideScanNotiButn();
		List<String> lableList = getLableList();
		addLables(lableList);
	}

	private void addLables(List<String> lableList) {
		// Old rows are removed first, so a repeat call does not add duplicates; a null or empty
		// list leaves the container empty.
		lableContainer.removeAllViews();
		if ((lableList == null) || lableList.isEmpty())
			return;
		LinearLayout.LayoutParams param;
		int size = lableList.size();
		LinearLayout childContainer = null;
		for (int i = 0; i < size; i++) {
			String lable = lableList.get(i);
			// A new horizontal row starts at every fourth label. With 103 labels this gives 26
			// rows, and the last row holds indexes 100 to 102.
			if (i % 4 == 0) {
				childContainer = new LinearLayout(this);
				param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				childContainer.setLayoutParams(param);
				lableContainer.addView(childContainer);
			}
			Button buttn = getButtn(lable, i);
			childContainer.addView(buttn);
		}
	}

	private Button getButtn(String lableName, int index) {
		// A 3 dp gap, converted to pixels, separates the buttons in a row.
		int dividerSize = ScreenUtils.dip2px(this, 3);
		Button lableButn = new Button(this);
		lableButn.setText(lableName);
		lableButn.setTextColor(Color.WHITE);
		// Zero width with weight 1 splits a row's width equally among its buttons, so the three
		// buttons in the last row are wider than those in full rows.
		LinearLayout.LayoutParams butnParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		butnParam.weight = 1;
		// Every button except the fourth in its row gets the right margin; for example, index 3
		// gives (3+1)%4 == 0 and so gets none.
		if ((index + 1) % 4 != 0)
			butnParam.rightMargin = dividerSize;
		lableButn.setLayoutParams(butnParam);
		return lableButn;
	}

	private List<String> getLableList() {
		List<String> lableList = new ArrayList<String>();
		// The labels are the fixed text followed by the numbers 0 to 102.
		for (int i = 0; i < 103; i++) {
			lableList.add("个性标签" + i);
		}
		return lableList;
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);
		titleRightTvDefaultGone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back control closes the screen; all other clicks fall through to the empty default
		// case.
		case R.id.titlebar_back:
			finish();
			break;
		default:
			break;
		}
	}

}
