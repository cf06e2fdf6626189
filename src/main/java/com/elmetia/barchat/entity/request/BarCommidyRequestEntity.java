/*
 * Pages through data of one bar by org_id, page size and page number; BarOrgId reuses this same
 * shape.
 */
package com.elmetia.barchat.entity.request;

/**
 * 按酒吧分页查询（/meet/api/goodsList, sellmanager, tabledes）。
 */
public class BarCommidyRequestEntity {
	/**
	 * A Long here, while TableGoodsRequest keeps its org_id as an Integer.
	 */
	private Long org_id;
	private Integer pageSize;
	private Integer currentPage;

	public Long getOrg_id() {
		return org_id;
	}

	public void setOrg_id(Long org_id) {
		this.org_id = org_id;
	}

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
}
