/*
 * Extends the user result with a membership flag, the group object and the list of users at the
 * same table.
 */
package com.elmetia.barchat.entity;

import java.util.List;

/**
 * 群/台位详情（/meet/api/groupdetail 的结果）：群信息、是否成员、成员与同台用户。
 */
public class GroupDetailEntityResult extends UserResultEntity {
	/**
	 * A Boolean, so a missing flag is null; callers must check for null before treating it as true
	 * or false.
	 */
	private Boolean isMember;
	private GroupDetailEntity group;
	private List<User> tableList;

	public Boolean getIsMember() {
		return isMember;
	}

	public void setIsMember(Boolean isMember) {
		this.isMember = isMember;
	}

	public GroupDetailEntity getGroup() {
		return group;
	}

	public void setGroup(GroupDetailEntity group) {
		this.group = group;
	}

	public List<User> getTableList() {
		return tableList;
	}

	public void setTableList(List<User> tableList) {
		this.tableList = tableList;
	}
}
