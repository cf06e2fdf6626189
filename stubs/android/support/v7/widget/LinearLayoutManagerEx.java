/*
 * Stand-in for LinearLayoutManagerEx, a LinearLayoutManager fork that an outside library kept in
 * the support package (not served). A small working replacement over the served recyclerview-v7:
 * a LinearLayoutManager whose touch scrolling can be switched off.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManagerEx extends LinearLayoutManager {

	private boolean mTouchScrollAble = true;

	public LinearLayoutManagerEx(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	/** false: the list no longer scrolls, by finger or by code. */
	public void setTouchScrollAble(boolean touchScrollAble) {
		mTouchScrollAble = touchScrollAble;
	}

	@Override
	public boolean canScrollHorizontally() {
		return mTouchScrollAble && super.canScrollHorizontally();
	}

	@Override
	public boolean canScrollVertically() {
		return mTouchScrollAble && super.canScrollVertically();
	}
}
