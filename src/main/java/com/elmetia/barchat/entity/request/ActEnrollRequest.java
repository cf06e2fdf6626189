/*
 * Adds paging to the inherited enroll info, so one bean carries both the enrollment fields and the
 * page to fetch.
 */
package com.elmetia.barchat.entity.request;

import java.util.Date;

/**
 * 活动报名（/meet/api/actenroll）、报名列表（actenrolllist）与活动详情（orgactdetail）请求：报名信息加分页。
 */
public class ActEnrollRequest extends ActEnrollInfoEntity {
	private Integer pageSize;
	private Integer currentPage;
	/**
	 * A java.util.Date here, unlike the Long firstPageTime in InvitationFollowRequest; the setter
	 * keeps the reference it is given, so later changes to that Date show here.
	 */
	private Date firstPageTime;

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	public Date getFirstPageTime() {
		return firstPageTime;
	}

	public void setFirstPageTime(Date firstPageTime) {
		this.firstPageTime = firstPageTime;
	}
}
