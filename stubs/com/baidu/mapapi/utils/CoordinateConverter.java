// Stand-in for Baidu map SDK's com.baidu.mapapi.utils.CoordinateConverter: converts between
// coordinate systems. The app only creates one and uses nothing of it.
package com.baidu.mapapi.utils;

public class CoordinateConverter {
}
