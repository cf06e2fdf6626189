// Stand-in for qozix TileView's com.qozix.tileview.markers.MarkerManager: the layer holding the
// marker views, each placed at its point of the map (AnchorLayout.LayoutParams x/y, unscaled).
package com.qozix.tileview.markers;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.qozix.layouts.AnchorLayout;
import com.qozix.tileview.detail.DetailManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class MarkerManager extends AnchorLayout {

	private final DetailManager detailManager;

	public MarkerManager(Context context, DetailManager detailManager) {
		super(context);
		this.detailManager = detailManager;
	}

	public DetailManager getDetailManager() {
		return detailManager;
	}

	/** The marker views now on the map, in the order they were added (a copy). */
	public Set<View> getMarkers() {
		Set<View> markers = new LinkedHashSet<View>();
		for (int i = 0; i < getChildCount(); i++) {
			markers.add(getChildAt(i));
		}
		return markers;
	}

	public void clearMarkers() {
		removeAllViews();
	}

	/** The marker's point in scaled content pixels. */
	public Point getChildViewPosition(View child) {
		return new Point(getPointX(child), getPointY(child));
	}
}
