package com.elmetia.barchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that can be pulled down past its top: the content follows the finger at half
 * speed and the header (set with setHeader) at a quarter, both spring back on release. A pull
 * deeper than TURN_DISTANCE tells the OnTurnListener.
 */
public class PullScrollView extends ScrollView {

	private static final float TURN_DISTANCE = 100;
	private static final int BACK_DURATION = 200;

	private View mHeader;
	private OnTurnListener mOnTurnListener;
	private float mStartY = -1;
	private float mPull;

	public PullScrollView(Context context) {
		super(context);
	}

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeader(View view) {
		mHeader = view;
	}

	public void setOnTurnListener(OnTurnListener turnListener) {
		mOnTurnListener = turnListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View content = getChildAt(0);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mStartY < 0) {
				mStartY = ev.getY();
			}
			float dy = ev.getY() - mStartY;
			if (getScrollY() == 0 && dy > 0 && content != null) {
				// 下拉：内容和头部跟着移动
				mPull = dy / 2;
				content.setTranslationY(mPull);
				if (mHeader != null) {
					mHeader.setTranslationY(mPull / 2);
				}
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mStartY = -1;
			if (mPull > 0 && content != null) {
				boolean turn = mPull > TURN_DISTANCE * getResources().getDisplayMetrics().density;
				mPull = 0;
				content.animate().translationY(0).setDuration(BACK_DURATION);
				if (mHeader != null) {
					mHeader.animate().translationY(0).setDuration(BACK_DURATION);
				}
				if (turn && mOnTurnListener != null) {
					mOnTurnListener.onTurn();
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	public interface OnTurnListener {
		void onTurn();
	}
}
