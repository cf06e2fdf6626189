/*
 * Adds paging to the inherited activity interaction fields, so one bean names the activity and the
 * page of comments.
 */
package com.elmetia.barchat.entity.request;

/**
 * 活动评论分页（/meet/api/orgflist）：活动互动加分页。
 */
public class InvitationFollowRequest extends ActFollowRequest {
	private Integer pageSize;
	private Integer currentPage;
	/**
	 * A Long here, while ActEnrollRequest and InvitationListRequest hold firstPageTime as a Date.
	 */
	private Long firstPageTime;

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

	public Long getFirstPageTime() {
		return firstPageTime;
	}

	public void setFirstPageTime(Long firstPageTime) {
		this.firstPageTime = firstPageTime;
	}
}
