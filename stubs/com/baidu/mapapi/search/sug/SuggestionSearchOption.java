// Stand-in for Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionSearchOption: the typed text
// and city to suggest places for.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

	String keyword;
	String city;

	public SuggestionSearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public SuggestionSearchOption city(String city) {
		this.city = city;
		return this;
	}
}
