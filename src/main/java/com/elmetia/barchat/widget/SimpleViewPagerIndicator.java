package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One title per pager page, side by side, with a line under the current one. A tapped title
 * switches the pager; the owner moves the line by calling scroll from its page listener.
 */
public class SimpleViewPagerIndicator extends LinearLayout {

	private static final int COLOR_INDICATOR = Color.parseColor("#e63154");
	private int mTabCount;
	private float mTranslationX;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager mViewPager;

	public SimpleViewPagerIndicator(Context context) {
		this(context, null);
	}

	public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		mPaint.setColor(COLOR_INDICATOR);
		mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
	}

	public void setTitles(String[] titles) {
		mTabCount = titles.length;
		removeAllViews();
		for (int i = 0; i < mTabCount; i++) {
			TextView tv = new TextView(getContext());
			tv.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(16);
			tv.setText(titles[i]);
			final int index = i;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mViewPager != null) {
						mViewPager.setCurrentItem(index);
					}
				}
			});
			addView(tv);
		}
	}

	/**
	 * Moves the line to page position plus offset (0..1 towards the next page).
	 */
	public void scroll(int position, float offset) {
		if (mTabCount == 0) {
			return;
		}
		mTranslationX = getWidth() / (float) mTabCount * (position + offset);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mTabCount == 0) {
			return;
		}
		float y = getHeight() - mPaint.getStrokeWidth() / 2;
		canvas.drawLine(mTranslationX, y, mTranslationX + getWidth() / (float) mTabCount, y, mPaint);
	}
}
