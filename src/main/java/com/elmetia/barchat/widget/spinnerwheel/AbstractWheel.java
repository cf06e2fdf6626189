/*
 * Builds the wheel by recreating its children on every change. rebuildItems asks the adapter for
 * mVisibleItems new views centered on mCurrentItem and gives them equal heights. setCurrentItem
 * wraps or clamps the index, rebuilds, then calls listeners in the order they were added. Every
 * touch is intercepted: drags move the current item one step per item height, and short taps
 * select the tapped row. An adapter with items must be set first, since without one setCurrentItem
 * does nothing.
 */
package com.elmetia.barchat.widget.spinnerwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.global.barchat.R;
import com.elmetia.barchat.widget.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排显示 visibleItems 项，中间一项为当前项。上下拖动每过一项的高度当前项就移动一项，
 * 点击上下的项则选中该项；当前项变化时通知 OnWheelChangedListener。isCyclic 为 true 时首尾相接。
 */
public abstract class AbstractWheel extends LinearLayout {

	/**
	 * At least 1, default 3; it is used as a divisor for the item height.
	 */
	private final int mVisibleItems;
	private final boolean mIsCyclic;
	/**
	 * On a 0–255 scale: the default 50 gives the non-center items an alpha of about 0.2.
	 */
	private final int mItemsDimmedAlpha;
	/**
	 * Protected so that subclasses can draw it; it is null when the style provides none.
	 */
	protected Drawable mSelectionDivider;

	private AbstractWheelTextAdapter mViewAdapter;
	private int mCurrentItem;
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

	private final int mTouchSlop;
	private float mDownY;
	private float mLastY;

	public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbstractWheelView, defStyle, 0);
		mVisibleItems = Math.max(1, a.getInt(R.styleable.AbstractWheelView_visibleItems, 3));
		mIsCyclic = a.getBoolean(R.styleable.AbstractWheelView_isCyclic, false);
		mItemsDimmedAlpha = a.getInt(R.styleable.AbstractWheelView_itemsDimmedAlpha, 50);
		mSelectionDivider = a.getDrawable(R.styleable.AbstractWheelView_selectionDivider);
		a.recycle();
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		mViewAdapter = viewAdapter;
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		// Pulls the current item back into range when the new adapter has fewer items; an empty
		// adapter leaves it unchanged.
		if (count > 0 && mCurrentItem >= count) {
			setCurrentItem(count - 1);
		}
		rebuildItems();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/** 设置当前项（超出范围时循环滚轮取模，否则取最近的一端），变化时通知监听 */
	public void setCurrentItem(int index) {
		int count = mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		// Example with 5 items: cyclic -1 becomes ((-1 % 5) + 5) % 5 = 4, while non-cyclic 7 is
		// clamped to 4.
		index = mIsCyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
		// Setting the same item again neither rebuilds nor notifies.
		if (index == mCurrentItem) {
			return;
		}
		int old = mCurrentItem;
		mCurrentItem = index;
		rebuildItems();
		for (OnWheelChangedListener listener : mChangingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	/** 重新生成可见的各项，当前项在中间；没有内容的位置放一个不可见的项占位 */
	private void rebuildItems() {
		removeAllViews();
		int count = mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		// With 3 rows, half is 1, so the rows show current-1, current and current+1. With 4 rows,
		// half is 2 and the rows run from current-2 to current+1.
		int half = mVisibleItems / 2;
		for (int i = 0; i < mVisibleItems; i++) {
			int index = mCurrentItem - half + i;
			if (mIsCyclic) {
				index = (index % count + count) % count;
			}
			// In non-cyclic mode, slots before the first item or after the last one get an
			// invisible copy of item 0. This keeps the row count fixed and the current item in the
			// middle.
			View item = index >= 0 && index < count ? mViewAdapter.getItem(index, null, this) : null;
			if (item == null) {
				item = mViewAdapter.getItem(0, null, this);
				item.setVisibility(INVISIBLE);
			}
			item.setAlpha(i == half ? 1f : mItemsDimmedAlpha / 255f);
			// Height 0 with weight 1 splits the wheel's height equally between the rows.
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Child rows never receive touches; this view handles all of them.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int itemHeight = getHeight() / mVisibleItems;
		// Before layout, getHeight() is 0, which makes itemHeight 0; returning here avoids
		// dividing by it below.
		if (!isEnabled() || itemHeight == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = event.getY();
			if (getParent() != null) {
				// Stops scrolling parents from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 向下拖动显示前面的项
			int steps = (int) ((event.getY() - mLastY) / itemHeight);
			if (steps != 0) {
				mLastY += steps * itemHeight;
				setCurrentItem(mCurrentItem - steps);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Only a release within the touch slop of the down point counts as a tap.
			if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
				// Example: 120px high with 3 rows gives 40px rows. A tap at y=100 is row 2, which
				// selects current+1.
				int row = (int) (event.getY() / itemHeight);
				setCurrentItem(mCurrentItem + row - mVisibleItems / 2);
			}
			break;
		}
		return true;
	}
}
