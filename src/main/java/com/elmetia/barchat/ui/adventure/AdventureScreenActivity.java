/*
 * Shows the entry screen of the adventure game: a title bar with back and rules actions, and a
 * start button. setView inflates the layout and injects the views, and initView then fills and
 * shows the title bar, so initView needs setView to have run first. Starting opens
 * AdventureTaskActivity and closes this screen, while the rules action opens AdventureRuleActivity
 * on top of it.
 */
package com.elmetia.barchat.ui.adventure;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ClickAnimUtil;

public class AdventureScreenActivity extends BaseActivity {

	@InjectView(R.id.titlebar_title)
	TextView titleTv;
	@InjectView(R.id.titlebar_right_tv)
	TextView rightTv;
	@InjectView(R.id.titlebar_back)
	View backButn;

	@Override
	public void setView() {
		setContentView(R.layout.activity_adventure_screen_layout);
		ButterKnife.inject(this);
	}

	@OnClick(R.id.adventure_set_butn)
	void onStartAdventure(final View view) {
		ClickAnimUtil.startButnAnim(view, 0.7f, new ClickAnimUtil.ClickListener() {
			
			@Override
			public void onClick(View view) {
				// This screen finishes right after launching the task screen, so going back from
				// there does not return here.
				Intent startIntent = new Intent(view.getContext(), AdventureTaskActivity.class);
				startActivity(startIntent);
				finish();
			}
		});

	}
	
	@Override
	public void initView() {
		hideScanNotiButn();
		
		backButn.setVisibility(View.VISIBLE);
		rightTv.setVisibility(View.VISIBLE);
		
		titleTv.setText("悬赏大冒险");
		rightTv.setText("游戏规则");
	}

	@Override
	public void setListener() {

	}

	@OnClick({R.id.titlebar_back, R.id.titlebar_right_tv})
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			onBackPressed();
			break;
		case R.id.titlebar_right_tv://游戏规则
			
			Intent ruleIntent = new Intent(v.getContext(), AdventureRuleActivity.class);
			startActivity(ruleIntent);

			break;
		default:
			break;
		}
	}
	/**
	 * Finishes directly instead of calling the superclass, so the back key and the title bar back
	 * button behave the same.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
