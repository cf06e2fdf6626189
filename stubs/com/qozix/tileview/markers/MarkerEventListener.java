// Stand-in for qozix TileView's com.qozix.tileview.markers.MarkerEventListener: told of a tap on a
// marker view, with the tap's position.
package com.qozix.tileview.markers;

import android.view.View;

public interface MarkerEventListener {

	void onMarkerTap(View view, int x, int y);
}
