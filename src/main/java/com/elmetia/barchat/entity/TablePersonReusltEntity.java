/*
 * Wraps a list of User members together with a shared image link and web link.
 */
package com.elmetia.barchat.entity;

import java.util.List;

public class TablePersonReusltEntity {
	
	
	/**
	 * Null until set; the getter hands back the same list, so changes made through it show in this
	 * entity.
	 */
	private List<User>  membersList;
	
	//分享一个url link
	private String url_img;
	private String url_web;
	
	public List<User> getMembersList() {
		return membersList;
	}

	public void setMembersList(List<User> membersList) {
		this.membersList = membersList;
	}

	public String getUrl_web() {
		return url_web;
	}

	public void setUrl_web(String url_web) {
		this.url_web = url_web;
	}

	public String getUrl_img() {
		return url_img;
	}
	public void setUrl_img(String url_img) {
		this.url_img = url_img;
	}

	
	
}
