/*
 * Measures every child, then sizes itself to the circle diameter plus the largest child side and
 * padding, and in layout centres each child on a point of that circle. Angles are shared equally
 * among non-GONE children only, so hiding one spreads the rest out. setAxisRadius triggers a
 * relayout only when the value changes.
 */
package com.elmetia.barchat.widget.arclayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.global.barchat.R;

/**
 * 把子控件均匀排在以中心为圆心、半径为 axisRadius 的圆上，第一个在正上方，顺时针排列。
 * 设置了 arc_color 时以该颜色画圆形背景。子控件的布局参数即 ViewGroup.LayoutParams（ArcLayout.LayoutParams）。
 */
public class ArcLayout extends ViewGroup {

	private int mAxisRadius;

	public ArcLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.arc_ArcLayout);
		mAxisRadius = a.getDimensionPixelSize(R.styleable.arc_ArcLayout_arc_axisRadius, 0);
		if (a.hasValue(R.styleable.arc_ArcLayout_arc_color)) {
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(a.getColor(R.styleable.arc_ArcLayout_arc_color, 0));
			setBackground(circle);
		}
		a.recycle();
	}

	/** 子控件中心所在圆的半径 */
	public void setAxisRadius(int axisRadius) {
		if (mAxisRadius != axisRadius) {
			mAxisRadius = axisRadius;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int maxChild = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
		}
		// The largest child side is added once, half on each side, so children on the circle stay
		// inside: radius 100 and a largest child of 40 give 240 plus padding.
		int size = 2 * mAxisRadius + maxChild;
		setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cx = (getPaddingLeft() + r - l - getPaddingRight()) / 2;
		int cy = (getPaddingTop() + b - t - getPaddingBottom()) / 2;
		int count = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).getVisibility() != GONE) {
				count++;
			}
		}
		int index = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Starting at -90° puts index 0 straight up; with 4 visible children the angles are
			// -90, 0, 90 and 180 degrees.
			double angle = Math.toRadians(-90 + 360.0 * index / count);
			int x = cx + (int) Math.round(mAxisRadius * Math.cos(angle));
			int y = cy + (int) Math.round(mAxisRadius * Math.sin(angle));
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Right and bottom are built as left plus size, so odd sizes keep exactly the measured
			// width and height.
			child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
			index++;
		}
	}
}
