/*
 * Pairs a SysPackageInfo payload with a systype string and a local shown flag.
 */
package com.elmetia.barchat.entity;

public class SysMessageEntity {

	
	SysPackageInfo package_info;
	//开状态
	boolean isShown;
	
	String systype;
	
	public SysPackageInfo getPackage_info() {
		return package_info;
	}
	public void setPackage_info(SysPackageInfo package_info) {
		this.package_info = package_info;
	}
	/**
	 * The primitive flag starts false and changes only through setShown.
	 */
	public boolean isShown() {
		return isShown;
	}
	public void setShown(boolean isShown) {
		this.isShown = isShown;
	}
	public String getSystype() {
		return systype;
	}
	public void setSystype(String systype) {
		this.systype = systype;
	}
	
	
	
	
	
}
