/*
 * One page of the activity list response: paging values, the server time of the response, two URL
 * prefixes, and the activities themselves.
 */
package com.elmetia.barchat.entity;

import java.util.ArrayList;
import java.util.Date;

public class InvitationListResultEntity {
    Integer currentPage;
    Integer pageSize;
    /**
     * Server time sent with this page, as opposed to the device clock.
     */
    Date current_time;
    /**
     * Prefixes, like the ones MyPhotoEntity documents, for relative image and web paths in the
     * activities.
     */
    String url_img;
    String url_web;
	ArrayList<InvitationEntity> activityList;
	public ArrayList<InvitationEntity> getActivityList() {
		return activityList;
	}
	public void setActivityList(ArrayList<InvitationEntity> activityList) {
		this.activityList = activityList;
	}
	public Integer getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}
	public Date getCurrent_time() {
		return current_time;
	}
	public void setCurrent_time(Date current_time) {
		this.current_time = current_time;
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
	public String getUrl_web() {
		return url_web;
	}
	public void setUrl_web(String url_web) {
		this.url_web = url_web;
	}
}
