package com.elmetia.barchat.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表一行左滑后露出的菜单，菜单项从左到右排列
 */
public class SwipeMenu {

	private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return mItems;
	}
}
