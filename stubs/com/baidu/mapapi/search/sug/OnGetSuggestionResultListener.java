// Stand-in for Baidu map SDK's com.baidu.mapapi.search.sug.OnGetSuggestionResultListener: receives
// SuggestionSearch's result on the main thread.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

	void onGetSuggestionResult(SuggestionResult result);
}
