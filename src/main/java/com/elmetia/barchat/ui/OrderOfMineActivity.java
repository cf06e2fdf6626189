/*
 * Shows the current user's orders as ViewPager pages. The adapter is built from the support
 * fragment manager and from whether the cached user is a manager, and the back button closes the
 * screen.
 */
package com.elmetia.barchat.ui;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.OrderPagerAdapter;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.ui.base.BaseActivity;

/**
 * 我的订单: one OrderFragment page per OrderPagerAdapter title, under a tab strip.
 */
public class OrderOfMineActivity extends BaseActivity implements View.OnClickListener {

	private View iv_back;

	@Override
	public void setView() {
		setContentView(R.layout.activity_my_order_content_layout);
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.titlebar_title)).setText("我的订单");
		iv_back = findViewById(R.id.titlebar_back);
		iv_back.setVisibility(View.VISIBLE);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		// The manager flag is read once, from the cached user at creation, so a different user
		// needs the screen recreated.
		viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(),
				User.isManager(User.getCachedCurrUser())));
		// Keeps up to three pages on each side alive, so switching between order tabs doesn't
		// rebuild their fragments.
		viewPager.setOffscreenPageLimit(3);
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.titlebar_back)
			finish();
	}

	/**
	 * Lets handlers observe raw touch events at the activity level.
	 */
	public interface MyOnTouchListener {
		public boolean dispatchTouchEvent(MotionEvent ev);
	}
}
