/*
 * Parameters for a show list: page size, page number, the user being queried, a show type and a
 * user id.
 */
package com.elmetia.barchat.entity.request;

/**
 * 秀列表（/meet/api/orgshowdizquery, covergirlquery, orgshowmydiz）。
 */
public class ShowListRequestEntity {
	private Integer pageSize;
	private Integer currentPage;
	/**
	 * query_user_id is a Long, while user_id below is an Integer; the two ids are stored
	 * independently and neither is checked against the other.
	 */
	private Long query_user_id;
	private Integer diz_type;
	/**
	 * An Integer id, so a value above Integer.MAX_VALUE does not fit here.
	 */
	private Integer user_id;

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

	public Long getQuery_user_id() {
		return query_user_id;
	}

	public void setQuery_user_id(Long query_user_id) {
		this.query_user_id = query_user_id;
	}

	public Integer getDiz_type() {
		return diz_type;
	}

	public void setDiz_type(Integer diz_type) {
		this.diz_type = diz_type;
	}

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}
}
