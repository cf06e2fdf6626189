/*
 * A vertical wheel that reads selectionDividerHeight from the same style attribute as its parent
 * class. After the rows are drawn, it paints mSelectionDivider as two strips, one along the top
 * edge and one along the bottom edge of the center row.
 */
package com.elmetia.barchat.widget.spinnerwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.global.barchat.R;

/**
 * 竖直滚轮，布局中使用的具体滚轮：在当前项上下各画一条 selectionDivider 分隔线。
 */
public class WheelVerticalView extends AbstractWheel {

	private final int mSelectionDividerHeight;

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.abstractWheelViewStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelVerticalView,
				R.attr.abstractWheelViewStyle, 0);
		// The fallback 2 is returned as it is, so it means 2 pixels, not 2dp.
		mSelectionDividerHeight = a.getDimensionPixelSize(R.styleable.WheelVerticalView_selectionDividerHeight, 2);
		a.recycle();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mSelectionDivider == null || getChildCount() == 0) {
			return;
		}
		// The child count equals mVisibleItems, so this index matches the center row that
		// rebuildItems made fully opaque.
		View center = getChildAt(getChildCount() / 2);
		mSelectionDivider.setBounds(0, center.getTop(), getWidth(), center.getTop() + mSelectionDividerHeight);
		mSelectionDivider.draw(canvas);
		mSelectionDivider.setBounds(0, center.getBottom() - mSelectionDividerHeight, getWidth(), center.getBottom());
		mSelectionDivider.draw(canvas);
	}
}
