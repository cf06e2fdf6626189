// Stand-in for qozix TileView's com.qozix.layouts.AnchorLayout: places each child at an (x, y)
// point of the unscaled content, multiplied by the layout's scale, shifted by an anchor given as a
// fraction of the child's own size (-0.5, -0.5 centres the child on the point). Children keep
// their own size at every scale.
package com.qozix.layouts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AnchorLayout extends ViewGroup {

	public static class LayoutParams extends ViewGroup.LayoutParams {
		/** The point in unscaled content pixels. */
		public int x;
		public int y;
		public float anchorX;
		public float anchorY;

		public LayoutParams(int width, int height, int x, int y, float anchorX, float anchorY) {
			super(width, height);
			this.x = x;
			this.y = y;
			this.anchorX = anchorX;
			this.anchorY = anchorY;
		}
	}

	private double scale = 1;

	public AnchorLayout(Context context) {
		super(context);
		setClipChildren(false);
	}

	public void setScale(double scale) {
		this.scale = scale;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		child.measure(childSpec(lp.width), childSpec(lp.height));
	}

	private static int childSpec(int size) {
		return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int left = (int) (getPointX(child) + w * anchor(child, true));
			int top = (int) (getPointY(child) + h * anchor(child, false));
			child.layout(left, top, left + w, top + h);
		}
	}

	/** The child's point in scaled pixels. */
	protected int getPointX(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		return lp instanceof LayoutParams ? (int) (((LayoutParams) lp).x * scale) : 0;
	}

	protected int getPointY(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		return lp instanceof LayoutParams ? (int) (((LayoutParams) lp).y * scale) : 0;
	}

	private static float anchor(View child, boolean horizontal) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (!(lp instanceof LayoutParams)) {
			return 0;
		}
		return horizontal ? ((LayoutParams) lp).anchorX : ((LayoutParams) lp).anchorY;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
	}
}
