// Stand-in for qozix TileView's com.qozix.tileview.detail.DetailManager: knows the part of the
// scaled content that the view shows now.
package com.qozix.tileview.detail;

import android.graphics.Rect;

import com.qozix.layouts.ZoomPanLayout;

public class DetailManager {

	private final ZoomPanLayout layout;

	public DetailManager(ZoomPanLayout layout) {
		this.layout = layout;
	}

	/** The visible area in scaled content pixels. */
	public Rect getViewport() {
		int left = layout.getScrollX();
		int top = layout.getScrollY();
		return new Rect(left, top, left + layout.getWidth(), top + layout.getHeight());
	}
}
