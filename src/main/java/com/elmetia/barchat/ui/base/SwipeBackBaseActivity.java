package com.elmetia.barchat.ui.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 可右滑返回的界面：从屏幕左侧向右快速滑动时关闭界面。
 */
public abstract class SwipeBackBaseActivity extends BaseActivity {

	private GestureDetector swipeDetector;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (swipeDetector == null) {
			swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					if (e1 == null || e2 == null)
						return false;
					float dx = e2.getX() - e1.getX();
					float dy = Math.abs(e2.getY() - e1.getY());
					int edge = getResources().getDisplayMetrics().widthPixels / 4;
					if (e1.getX() < edge && dx > edge && dx > dy * 2 && velocityX > 1000) {
						finish();
						return true;
					}
					return false;
				}
			});
		}
		swipeDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
