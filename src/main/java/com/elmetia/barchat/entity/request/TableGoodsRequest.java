/*
 * Pages through one bar's goods by org_id, page size and page number; GiftsCentreRequest reuses
 * this shape.
 */
package com.elmetia.barchat.entity.request;

/**
 * 按酒吧分页查询商品（/meet/api/orggiftgoodslist, tablemenugoodsList）。
 */
public class TableGoodsRequest {
	/**
	 * An Integer here, while BarCommidyRequestEntity keeps org_id as a Long.
	 */
	private Integer org_id;
	private Integer pageSize;
	private Integer currentPage;

	public Integer getOrg_id() {
		return org_id;
	}

	public void setOrg_id(Integer org_id) {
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
