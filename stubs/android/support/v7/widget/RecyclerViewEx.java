/*
 * Stand-in for RecyclerViewEx, a RecyclerView fork that an outside library kept in the support
 * package (not served). A small working replacement over the served recyclerview-v7: the app's
 * Adapter and ViewHolder are RecyclerView's own; only the scroll listener takes this type.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerViewEx extends RecyclerView {

	public RecyclerViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Scroll callbacks that hand over this view as a RecyclerViewEx. */
	public static abstract class OnScrollListener {
		public void onScrollStateChanged(RecyclerViewEx recyclerView, int newState) {
		}

		public void onScrolled(RecyclerViewEx recyclerView, int dx, int dy) {
		}
	}

	private RecyclerView.OnScrollListener mScrollBridge;

	/** Replaces the listener set before, as RecyclerView's own setOnScrollListener does. */
	public void setOnScrollListener(final OnScrollListener listener) {
		if (mScrollBridge != null) {
			removeOnScrollListener(mScrollBridge);
		}
		mScrollBridge = listener == null ? null : new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				listener.onScrollStateChanged(RecyclerViewEx.this, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				listener.onScrolled(RecyclerViewEx.this, dx, dy);
			}
		};
		if (mScrollBridge != null) {
			addOnScrollListener(mScrollBridge);
		}
	}
}
