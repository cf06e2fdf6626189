// Stand-in for Baidu map SDK's com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener: receives
// PoiSearch's results on the main thread.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
