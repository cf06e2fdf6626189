// Stand-in for Baidu map SDK's com.baidu.mapapi.map.BaiduMap: the state of a MapView (centre,
// zoom, the user's own position). The map is a renderer; this one keeps the state and asks its
// view to redraw.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	private final MapView view;
	private LatLng target;
	private float zoom = 12;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public MapStatus getMapStatus() {
		return new MapStatus(target, zoom);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (update.zoom != null) {
			zoom = update.zoom;
		}
		view.invalidate();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.invalidate();
	}

	/** The user's position while shown, else null. */
	MyLocationData getShownLocation() {
		return myLocationEnabled ? myLocationData : null;
	}
}
