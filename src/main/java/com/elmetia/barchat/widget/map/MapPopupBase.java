/*
 * Adds a full-size FrameLayout to the given parent at construction, so the popup exists as soon as
 * the object does, and records the screen size in pixels for subclasses to place content. Touch
 * handling is set on that container, which covers the whole parent area.
 */
package com.elmetia.barchat.widget.map;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 地图上的弹出层基类：container 铺满 parentView，子类把内容加进 container，并用 container 的
 * 左、上内边距表示弹出层的位置。lastX、lastY 为 -1 时表示尚未定位。
 */
public class MapPopupBase {

	protected ViewGroup container;
	protected int lastX = -1;
	protected int lastY = -1;
	protected int screenWidth;
	protected int screenHeight;

	public MapPopupBase(Context context, ViewGroup parentView) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		container = new FrameLayout(context);
		parentView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** 弹出层的触摸（点击）监听 */
	public void setOnClickListener(View.OnTouchListener listener) {
		container.setOnTouchListener(listener);
	}
}
