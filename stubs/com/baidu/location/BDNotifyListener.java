// Stand-in for Baidu location SDK's com.baidu.location.BDNotifyListener: a listener told when a fix
// comes near a watched point. The app only subclasses it and registers none, so nothing calls it.
package com.baidu.location;

public class BDNotifyListener {

	public void onNotify(BDLocation location, float distance) {
	}
}
