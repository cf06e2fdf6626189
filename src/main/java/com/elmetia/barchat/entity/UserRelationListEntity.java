/*
 * Extends the paged user result with a visitor list, so the inherited members, addresses and page
 * size come along.
 */
package com.elmetia.barchat.entity;

import java.util.List;

/**
 * 访客分页（/meet/api/visitorlist 的结果）。
 */
public class UserRelationListEntity extends UserResultEntity {
	/**
	 * A separate list from the inherited memberList; each can be null independently of the other.
	 */
	private List<User> visitorList;

	public List<User> getVisitorList() {
		return visitorList;
	}

	public void setVisitorList(List<User> visitorList) {
		this.visitorList = visitorList;
	}
}
