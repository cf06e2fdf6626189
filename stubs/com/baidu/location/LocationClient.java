// Stand-in for Baidu location SDK's com.baidu.location.LocationClient. Location is a device: this
// one reports a fixed position taken from system properties, through the registered listeners on
// the main thread, when started and on each request (and every scan span while started).
//   barchat.lat / barchat.lng    latitude / longitude (default 31.2304 / 121.4737)
//   barchat.province / barchat.city / barchat.district / barchat.street
//                                (default 上海市 / 上海市 / 黄浦区 / 人民大道)
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = currentLocation();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(location);
			}
			if (option.getScanSpan() >= 1000) {
				handler.removeCallbacks(this);
				handler.postDelayed(this, option.getScanSpan());
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			post();
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	public boolean isStarted() {
		return started;
	}

	/** Asks for a fix now; reported only while started. */
	public void requestLocation() {
		post();
	}

	/** Same as requestLocation: the setting is the only source. */
	public void requestOfflineLocation() {
		requestLocation();
	}

	private void post() {
		handler.removeCallbacks(report);
		handler.post(report);
	}

	static BDLocation currentLocation() {
		BDLocation location = new BDLocation();
		location.setLatitude(Double.parseDouble(System.getProperty("barchat.lat", "31.2304")));
		location.setLongitude(Double.parseDouble(System.getProperty("barchat.lng", "121.4737")));
		location.setProvince(System.getProperty("barchat.province", "上海市"));
		location.setCity(System.getProperty("barchat.city", "上海市"));
		location.setDistrict(System.getProperty("barchat.district", "黄浦区"));
		location.setStreet(System.getProperty("barchat.street", "人民大道"));
		String city = location.getCity().equals(location.getProvince()) ? "" : location.getCity();
		location.setAddrStr(location.getProvince() + city + location.getDistrict() + location.getStreet());
		location.setLocType(BDLocation.TypeNetWorkLocation);
		location.setRadius(30f);
		location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
		return location;
	}
}
