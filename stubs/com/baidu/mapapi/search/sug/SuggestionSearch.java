// Stand-in for Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionSearch: place-name
// suggestions for typed text, answered by the app's stand-in server (see search.core.PlaceServer).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PlaceServer;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Only each suggestion's name reaches the listener, and a failed request arrives as a null list;
 * the real SDK delivers full suggestion entries.
 */
public class SuggestionSearch {

	private OnGetSuggestionResultListener listener;
	private boolean destroyed;

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public boolean requestSuggestion(SuggestionSearchOption option) {
		if (destroyed) {
			return false;
		}
		PlaceServer.get("/place/suggestion", new String[] { "query", option.keyword, "region", option.city },
				new PlaceServer.Callback() {
					@Override
					public void onResult(List<PoiInfo> places) {
						if (destroyed || listener == null) {
							return;
						}
						List<String> names = null;
						if (places != null) {
							names = new ArrayList<String>();
							for (PoiInfo p : places) {
								names.add(p.name);
							}
						}
						listener.onGetSuggestionResult(new SuggestionResult(names));
					}
				});
		return true;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}
}
