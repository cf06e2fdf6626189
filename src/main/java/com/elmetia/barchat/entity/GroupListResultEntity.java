/*
 * One page of groups, with its paging numbers and a shared image base string.
 */
package com.elmetia.barchat.entity;

import java.util.List;

public class GroupListResultEntity {
	
	private Integer currentPage;
	private List<GroupEntity> groupList;
	private Integer pageSize;
	/**
	 * getFullGroupIco reads each GroupEntity's own url_img, not this one, so icon addresses
	 * resolve only if the entities carry the base themselves.
	 */
	private String url_img;
	public Integer getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}
	public List<GroupEntity> getGroupList() {
		return groupList;
	}
	public void setGroupList(List<GroupEntity> groupList) {
		this.groupList = groupList;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public String getUrl_img() {
		return url_img;
	}
	public void setUrl_img(String url_img) {
		this.url_img = url_img;
	}
	
	
	
}
