/*
 * Copies address, city, latitude and longitude out of a location so they can be stored through
 * Serializable, and conver2BdLocation builds a new BDLocation from them.
 */
package com.elmetia.barchat.entity;

import com.baidu.location.BDLocation;

import java.io.Serializable;

/**
 * 保存到 ACache 的定位（BDLocation 不能序列化），恢复时转回 BDLocation。
 */
public class LocationSaveEntity implements Serializable {
	private String addrStr;
	private String city;
	/**
	 * Plain doubles, so unset coordinates read as 0.0 rather than null.
	 */
	private double latitude;
	private double longitude;

	public String getAddrStr() {
		return addrStr;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * Only these four values come back; any other BDLocation data keeps its defaults.
	 */
	public BDLocation conver2BdLocation() {
		BDLocation location = new BDLocation();
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAddrStr(addrStr);
		location.setCity(city);
		return location;
	}
}
