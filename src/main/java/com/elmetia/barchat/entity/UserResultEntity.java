/*
 * One page of users plus two address strings and the page size, held as plain fields that are null
 * until set.
 */
package com.elmetia.barchat.entity;

import java.util.List;

/**
 * 用户分页（/meet/api/memberqueryfriendsv2 的结果）。
 */
public class UserResultEntity {
	private List<User> memberList;
	/**
	 * url_img and url_web arrive with the page, apart from the users, and are stored as given.
	 */
	private String url_img;
	private String url_web;
	/**
	 * Integer, so it may be null; unboxing it unset throws.
	 */
	private Integer pageSize;

	public List<User> getMemberList() {
		return memberList;
	}

	public void setMemberList(List<User> memberList) {
		this.memberList = memberList;
	}

	public String getUrl_img() {
		return url_img;
	}

	public void setUrl_img(String url_img) {
		this.url_img = url_img;
	}

	public String getUrl_web() {
		return url_web;
	}

	public void setUrl_web(String url_web) {
		this.url_web = url_web;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
