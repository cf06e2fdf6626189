// Stand-in for Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionResult: the suggested place
// names; getAllSuggestions() is null when the request failed.
package com.baidu.mapapi.search.sug;

import java.util.List;

public class SuggestionResult {

	private final List<String> allSuggestions;

	SuggestionResult(List<String> allSuggestions) {
		this.allSuggestions = allSuggestions;
	}

	public List<String> getAllSuggestions() {
		return allSuggestions;
	}
}
