/*
 * Pairs a profession URL string with an Integer version, which stays null when not set.
 */
package com.elmetia.barchat.entity;

public class UserProfession {

	String professionUrl;
	Integer version;

	public String getProfessionUrl() {
		return professionUrl;
	}

	public void setProfessionUrl(String professionUrl) {
		this.professionUrl = professionUrl;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

}
