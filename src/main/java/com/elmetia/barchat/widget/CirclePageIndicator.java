/*
 * Draws one dot per page of the attached ViewPager's adapter, three radii apart, plus a filled dot
 * over the current page. As a page listener it tracks scrolling: without snap the filled dot
 * slides with the scroll offset, and with snap it jumps only when a page is selected. Measuring
 * and drawing both read the page count from the adapter, so nothing shows until setViewPager is
 * called.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.global.barchat.R;

/**
 * A row of dots under a ViewPager, one per page; the filled dot follows the current page.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mRadius;
	private boolean mCentered;
	private boolean mSnap;
	private ViewPager mViewPager;
	private int mCurrentPage;
	/**
	 * Fraction from 0 to 1 of the way from mCurrentPage toward the next page, as last reported by
	 * onPageScrolled.
	 */
	private float mPageOffset;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
		mCentered = a.getBoolean(R.styleable.CirclePageIndicator_centeredIndicate, true);
		mSnap = a.getBoolean(R.styleable.CirclePageIndicator_snapIndicate, false);
		mRadius = a.getDimension(R.styleable.CirclePageIndicator_radiusIndicator, 3 * density);
		mPaintPageFill.setStyle(Paint.Style.FILL);
		mPaintPageFill.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, 0x66FFFFFF));
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, Color.TRANSPARENT));
		mPaintStroke.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, 0));
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, Color.WHITE));
		a.recycle();
	}

	public void setViewPager(ViewPager view) {
		// Detaching from the previous pager stops a replaced pager from still moving this
		// indicator.
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
		mViewPager = view;
		// 用add而不是set，调用方自己的页面监听不被替换
		mViewPager.addOnPageChangeListener(this);
		mCurrentPage = view.getCurrentItem();
		// The new pager may have a different page count, so the width is remeasured as well as
		// redrawn.
		requestLayout();
		invalidate();
	}

	private int getCount() {
		PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		// Clamps a stale page index after the adapter shrinks.
		if (mCurrentPage >= count) {
			mCurrentPage = count - 1;
		}
		// Dot centres are three radii apart: one diameter plus a one-radius gap.
		float threeRadius = mRadius * 3;
		float cy = getPaddingTop() + mRadius;
		float start = getPaddingLeft() + mRadius;
		if (mCentered) {
			// Shifts the first centre toward the middle of the content area. E.g. width 200, no
			// padding, radius 3, 5 pages gives 3 + 100 - 22.5 = 80.5.
			start += (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f - (count * threeRadius) / 2.0f;
		}
		// With a stroke, the page fill shrinks by half the stroke width so the ring drawn at full
		// radius surrounds it. pageRadius differing from mRadius is then the signal to draw that
		// ring.
		float pageRadius = mPaintStroke.getStrokeWidth() > 0 ? mRadius - mPaintStroke.getStrokeWidth() / 2.0f : mRadius;
		for (int i = 0; i < count; i++) {
			float cx = start + i * threeRadius;
			// A fully transparent page colour skips the fill.
			if (mPaintPageFill.getAlpha() > 0) {
				canvas.drawCircle(cx, cy, pageRadius, mPaintPageFill);
			}
			if (pageRadius != mRadius) {
				canvas.drawCircle(cx, cy, mRadius, mPaintStroke);
			}
		}
		// With snap, the filled dot sits only on whole pages. Otherwise, e.g. page 1 at offset 0.5
		// with radius 3 puts it 1.5 × 9 = 13.5px right of the first centre.
		float offset = (mSnap ? mCurrentPage : mCurrentPage + mPageOffset) * threeRadius;
		canvas.drawCircle(start + offset, cy, mRadius, mPaintFill);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// Width is count diameters plus count-1 one-radius gaps plus padding, with 1px against the
		// int cast rounding down. E.g. 5 dots of radius 3 give 30 + 12 + 1 = 43.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * mRadius + 1);
		int height = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Without snap, the scrolled position drives the filled dot so it follows the finger.
		if (!mSnap) {
			mCurrentPage = position;
		}
		mPageOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		// Without snap, a selection made mid-scroll is left to onPageScrolled; only one arriving
		// at rest, with offset 0, is applied here.
		if (mSnap || mPageOffset == 0) {
			mCurrentPage = position;
			invalidate();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
