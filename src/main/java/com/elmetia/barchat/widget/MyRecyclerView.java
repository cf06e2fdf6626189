/*
 * Checks the first child after every layout pass and every scroll callback. It passes that child
 * and its adapter position to the listener whenever it is a different view object from the one
 * last reported.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that tells a listener which item is first (leftmost) whenever that changes by
 * scrolling or layout.
 */
public class MyRecyclerView extends RecyclerView {

	/**
	 * Last view reported, kept only for the identity check, so repeated layouts or small scrolls
	 * with the same first child call the listener once.
	 */
	private View mCurrentView;

	private OnItemScrollChangeListener mItemScrollChangeListener;

	public MyRecyclerView(Context context) {
		super(context);
	}

	public MyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
		mItemScrollChangeListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		reportFirstItem();
	}

	@Override
	public void onScrolled(int dx, int dy) {
		super.onScrolled(dx, dy);
		reportFirstItem();
	}

	private void reportFirstItem() {
		View first = getChildAt(0);
		// Nothing is recorded while no listener is set, so the first check after setting one
		// always reports. The position can be NO_POSITION if the child is not bound to the adapter
		// at that moment.
		if (first != null && first != mCurrentView && mItemScrollChangeListener != null) {
			mCurrentView = first;
			mItemScrollChangeListener.onChange(first, getChildAdapterPosition(first));
		}
	}

	public interface OnItemScrollChangeListener {
		void onChange(View view, int position);
	}
}
