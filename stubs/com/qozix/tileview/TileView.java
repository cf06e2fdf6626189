// Stand-in for qozix TileView's com.qozix.tileview.TileView: a small working replacement for the
// bar's table sky map, a zoom-pan view (ZoomPanLayout) whose content is a layer of marker views
// placed at x/y points of the map. It draws no tiles: the app's decoder gives none.
package com.qozix.tileview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.qozix.layouts.AnchorLayout;
import com.qozix.layouts.ZoomPanLayout;
import com.qozix.tileview.detail.DetailManager;
import com.qozix.tileview.graphics.BitmapDecoder;
import com.qozix.tileview.markers.MarkerManager;

public class TileView extends ZoomPanLayout {

	private final DetailManager detailManager;
	private final MarkerManager markerManager;
	private BitmapDecoder decoder;
	private float anchorX;
	private float anchorY;
	private View pendingCenter;

	public TileView(Context context) {
		this(context, null);
	}

	public TileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detailManager = new DetailManager(this);
		markerManager = new MarkerManager(context, detailManager);
		addView(markerManager);
	}

	public void setDecoder(BitmapDecoder decoder) {
		this.decoder = decoder;
	}

	/** The anchor every marker added from now on gets, as a fraction of its size. */
	public void setMarkerAnchorPoints(float anchorX, float anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
	}

	public MarkerManager getMarkerManager() {
		return markerManager;
	}

	/** Puts the view on the map at (x, y) in unscaled map pixels. */
	public View addMarker(View view, double x, double y) {
		ViewGroup.LayoutParams given = view.getLayoutParams();
		int width = given != null ? given.width : ViewGroup.LayoutParams.WRAP_CONTENT;
		int height = given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT;
		markerManager.addView(view, new AnchorLayout.LayoutParams(width, height, (int) x, (int) y, anchorX, anchorY));
		return view;
	}

	/** Scrolls so the marker's point sits in the middle of the view (once laid out). */
	public void moveToMarker(View view) {
		if (getWidth() == 0 || isLayoutRequested()) {
			pendingCenter = view;
			requestLayout();
			return;
		}
		centerOn(view);
	}

	private void centerOn(View view) {
		if (view.getParent() == markerManager) {
			Point p = markerManager.getChildViewPosition(view);
			scrollTo(p.x - getWidth() / 2, p.y - getHeight() / 2);
		}
	}

	@Override
	protected void onScaleApplied(double scale) {
		markerManager.setScale(scale);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pendingCenter != null) {
			View view = pendingCenter;
			pendingCenter = null;
			centerOn(view);
		}
	}

	/** Shows the map again after clear(); markers stay on the map throughout. */
	public void resume() {
		requestLayout();
		invalidate();
	}

	/** Drops drawn tiles; this stand-in draws none, so markers and position stay. */
	public void clear() {
		invalidate();
	}

	public void destroy() {
		pendingCenter = null;
		decoder = null;
		markerManager.clearMarkers();
	}
}
