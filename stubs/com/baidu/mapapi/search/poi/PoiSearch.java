// Stand-in for Baidu map SDK's com.baidu.mapapi.search.poi.PoiSearch: nearby place search,
// answered by the app's stand-in server (see search.core.PlaceServer for the request and reply).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PlaceServer;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiSearch {

	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Searches in the background; the listener gets a PoiResult on the main thread. */
	public boolean searchNearby(PoiNearbySearchOption option) {
		if (destroyed || option.location == null) {
			return false;
		}
		PlaceServer.get("/place/nearby", new String[] { "query", option.keyword,
				"location", option.location.latitude + "," + option.location.longitude,
				"page_size", String.valueOf(option.pageCapacity) }, new PlaceServer.Callback() {
			@Override
			public void onResult(List<PoiInfo> places) {
				if (!destroyed && listener != null) {
					listener.onGetPoiResult(new PoiResult(places));
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}
}
