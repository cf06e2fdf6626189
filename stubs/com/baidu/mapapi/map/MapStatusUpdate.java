// Stand-in for Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate: a change to the map's centre
// or zoom, made by MapStatusUpdateFactory; null parts are left as they are.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	final LatLng target;
	final Float zoom;

	MapStatusUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
