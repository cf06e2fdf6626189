/*
 * Sizes and pads a horizontal RecyclerView so that one item can sit centered with its neighbours
 * showing at the sides. onLayout derives equal side padding from the item width, and
 * onChildAttachedToWindow forces each attached child to that width. A LinearSnapHelper settles
 * scrolling on the item nearest the center. Both setters request layout, so the padding is
 * recomputed on the next pass.
 */
package com.elmetia.barchat.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerViewEx;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向翻页的 RecyclerView：每个子项宽为 (宽度 - 2 * displayPadding) * widthPart，左右留出相同的内边距，
 * 停止滑动时居中对齐最近的一项。
 */
public class RecyclerViewPager extends RecyclerViewEx {

	private float mWidthPart = 1.0f;
	private int mDisplayPadding;

	public RecyclerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this, children scrolled into the padding would be clipped, hiding the
		// neighbouring items.
		setClipToPadding(false);
		new LinearSnapHelper().attachToRecyclerView(this);
	}

	/** 子项占可用宽度的比例 */
	public void setWidthPart(float widthPart) {
		mWidthPart = widthPart;
		requestLayout();
	}

	/** 两侧额外留出的距离 */
	public void setDisplayPadding(int displayPadding) {
		mDisplayPadding = displayPadding;
		requestLayout();
	}

	private int getChildWidth() {
		// Example: width 1080, padding 60, part 0.8 gives (1080 - 120) * 0.8 = 768. onLayout then
		// pads each side by (1080 - 768) / 2 = 156.
		return (int) ((getWidth() - 2 * mDisplayPadding) * mWidthPart);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 内边距让第一项和最后一项也能停在中间
		int side = (getWidth() - getChildWidth()) / 2;
		// setPadding itself requests a layout, so it is only called when the value actually
		// changes.
		if (getPaddingLeft() != side || getPaddingRight() != side) {
			setPadding(side, getPaddingTop(), side, getPaddingBottom());
		}
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onChildAttachedToWindow(View child) {
		super.onChildAttachedToWindow(child);
		int width = getChildWidth();
		// Before the first layout getWidth() is 0, so children attached then keep their own width.
		if (width > 0 && child.getLayoutParams().width != width) {
			child.getLayoutParams().width = width;
		}
	}

	/** 中心最靠近本控件中线的子项在 adapter 中的位置，没有子项时为 0 */
	public int getCenterXChildPosition() {
		int center = getWidth() / 2;
		View nearest = null;
		int minDistance = Integer.MAX_VALUE;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The strict < below means that on a tie the earlier child wins.
			int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
			if (distance < minDistance) {
				minDistance = distance;
				nearest = child;
			}
		}
		return nearest == null ? 0 : getChildAdapterPosition(nearest);
	}
}
