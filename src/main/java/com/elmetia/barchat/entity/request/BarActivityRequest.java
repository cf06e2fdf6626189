/*
 * One page of a bar's activities: page size, page number, a type and the bar's organ_id, all boxed
 * Integers left null until set.
 */
package com.elmetia.barchat.entity.request;

/**
 * 酒吧活动分页（/meet/api/activityquery）。
 */
public class BarActivityRequest {
	private Integer pageSize;
	private Integer currentPage;
	private Integer type;
	/**
	 * Integer here, while BarRequestEntity holds organ_id as a Long; an id above Integer.MAX_VALUE
	 * does not fit.
	 */
	private Integer organ_id;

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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getOrgan_id() {
		return organ_id;
	}

	public void setOrgan_id(Integer organ_id) {
		this.organ_id = organ_id;
	}
}
