// Stand-in for Baidu map SDK's com.baidu.mapapi.SDKInitializer: the SDK's start-up call. The
// stand-ins need no set-up, so it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
