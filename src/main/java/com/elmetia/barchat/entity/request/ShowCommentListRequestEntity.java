/*
 * One page of comments under a show: page size, page number, the show id and the time of the first
 * page.
 */
package com.elmetia.barchat.entity.request;

/**
 * 秀评论分页（/meet/api/orgshowdiztextquery）。
 */
public class ShowCommentListRequestEntity {
	private Integer pageSize;
	private Integer currentPage;
	private Long club_show_diz_id;
	/**
	 * Named firstPageDate and held as a Long, unlike the Date-typed firstPageTime in the activity
	 * requests.
	 */
	private Long firstPageDate;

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

	public Long getClub_show_diz_id() {
		return club_show_diz_id;
	}

	public void setClub_show_diz_id(Long club_show_diz_id) {
		this.club_show_diz_id = club_show_diz_id;
	}

	public Long getFirstPageDate() {
		return firstPageDate;
	}

	public void setFirstPageDate(Long firstPageDate) {
		this.firstPageDate = firstPageDate;
	}
}
