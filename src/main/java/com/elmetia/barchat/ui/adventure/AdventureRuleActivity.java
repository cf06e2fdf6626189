/*
 * Static rules screen: initView hides the scan and message buttons, sets the title and shows the
 * back button, and setListener makes the back button close it.
 */
package com.elmetia.barchat.ui.adventure;

import android.view.View;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;

/**
 * 悬赏大冒险的游戏规则页，规则文字在布局里
 */
public class AdventureRuleActivity extends BaseActivity {

	@Override
	public void setView() {
		setContentView(R.layout.activity_adventure_rule_layout);
	}

	@Override
	public void initView() {
		hideScanNotiButn();
		((TextView) findViewById(R.id.titlebar_title)).setText("游戏规则");
		findViewById(R.id.titlebar_back).setVisibility(View.VISIBLE);
	}

	@Override
	public void setListener() {
		findViewById(R.id.titlebar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
