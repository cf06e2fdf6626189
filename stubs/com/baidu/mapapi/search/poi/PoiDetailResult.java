// Stand-in for Baidu map SDK's com.baidu.mapapi.search.poi.PoiDetailResult: the details of one
// place. The app asks for none, so it is never delivered.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
