// Stand-in for Baidu location SDK's com.baidu.location.BDLocation: one position fix with its
// address, as LocationClient reports it and the app keeps it (Appdatas.location).
package com.baidu.location;

/**
 * Nothing here sets speed or satellite count, so getSpeed and getSatelliteNumber always read 0 in
 * this stub, whereas the real SDK reports them for GPS fixes.
 */
public class BDLocation {

	public static final int TypeGpsLocation = 1;
	public static final int TypeNetWorkLocation = 2;

	private String time;
	private int locType;
	private double latitude;
	private double longitude;
	private float radius;
	private float speed;
	private int satelliteNumber;
	private String addrStr;
	private String province;
	private String city;
	private String district;
	private String street;

	public String getTime() {
		return time;
	}

	void setTime(String time) {
		this.time = time;
	}

	public int getLocType() {
		return locType;
	}

	void setLocType(int locType) {
		this.locType = locType;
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

	/** Accuracy in metres. */
	public float getRadius() {
		return radius;
	}

	void setRadius(float radius) {
		this.radius = radius;
	}

	public float getSpeed() {
		return speed;
	}

	public int getSatelliteNumber() {
		return satelliteNumber;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	public String getProvince() {
		return province;
	}

	void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	void setStreet(String street) {
		this.street = street;
	}
}
