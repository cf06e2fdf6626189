/*
 * Forwards every size change to one optional listener with the new and old width and height,
 * including the first layout, where the old sizes are 0.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports its size changes, e.g. when the soft keyboard shows or hides.
 */
public class ResizeRelativeLayout extends RelativeLayout {

	private OnResizeListener mListener;

	public ResizeRelativeLayout(Context context) {
		super(context);
	}

	public ResizeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnResizeListener l) {
		mListener = l;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The listener runs after the superclass has handled the change; a height change with an
		// unchanged width is how a resized window shows up.
		super.onSizeChanged(w, h, oldw, oldh);
		if (mListener != null) {
			// Only one listener is kept; setting another replaces it.
			mListener.OnResize(w, h, oldw, oldh);
		}
	}

	public interface OnResizeListener {
		void OnResize(int w, int h, int oldw, int oldh);
	}
}
