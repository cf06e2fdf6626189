// Stand-in for Baidu location SDK's com.baidu.location.BDLocationListener: receives each position
// fix from LocationClient, on the main thread.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
