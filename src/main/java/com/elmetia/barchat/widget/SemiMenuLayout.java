/*
 * Builds six labelled buttons in the constructor with consecutive ids starting at FIRST_BUTTON_ID.
 * Each button is sized to a fifth of the given width, and the buttons are laid out evenly on a
 * half circle centred on the view's bottom middle. One listener can be set on all buttons at once,
 * and callers tell the buttons apart by id.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * A half-circle menu: six round buttons (ids 100 to 105) on an arc around the bottom centre.
 */
public class SemiMenuLayout extends ViewGroup {

	public static final int FIRST_BUTTON_ID = 100;
	private static final String[] LABELS = { "相机", "音乐", "位置", "睡觉", "对话", "关于" };

	public SemiMenuLayout(Context context) {
		this(context, null);
	}

	public SemiMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < LABELS.length; i++) {
			Button button = new Button(context);
			button.setId(FIRST_BUTTON_ID + i);
			button.setText(LABELS[i]);
			addView(button);
		}
	}

	public void setButtonsOnClickListener(View.OnClickListener listener) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(listener);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int buttonSize = width / 5;
		int spec = MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(spec, spec);
		}
		// Height asks for half the width plus half a button, so the top button sits inside the
		// view; e.g. width 500 gives 100-pixel buttons and a wanted height of 300.
		setMeasuredDimension(width, resolveSize(width / 2 + buttonSize / 2, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		float cx = (r - l) / 2f, cy = b - t;
		int size = getChildAt(0).getMeasuredWidth();
		float radius = Math.min(cx, cy) - size / 2f;
		for (int i = 0; i < count; i++) {
			// 从左到右均匀分布在半圆上
			double angle = Math.PI - Math.PI * i / (count - 1);
			int x = (int) (cx + radius * Math.cos(angle) - size / 2f);
			int y = (int) (cy - radius * Math.sin(angle) - size / 2f);
			y = Math.min(y, b - t - size);
			getChildAt(i).layout(x, y, x + size, y + size);
		}
	}
}
