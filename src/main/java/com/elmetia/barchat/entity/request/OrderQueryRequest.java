/*
 * One page of orders or exchange records for a member: page size, page number, a pay type and a
 * seller id, all null until set.
 */
package com.elmetia.barchat.entity.request;

/**
 * 订单（/meet/api/orderhisquery）与兑换记录（giftorderdiaquery）分页。
 */
public class OrderQueryRequest {
	private Long m_id;
	private Integer pageSize;
	private Integer currentPage;
	/**
	 * The bean gives no meaning or range to pay_type; any Integer is stored.
	 */
	private Integer pay_type;
	/**
	 * A Long seller id, null when the query does not filter by seller.
	 */
	private Long seller_id;

	public Long getM_id() {
		return m_id;
	}

	public void setM_id(Long m_id) {
		this.m_id = m_id;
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

	public Integer getPay_type() {
		return pay_type;
	}

	public void setPay_type(Integer pay_type) {
		this.pay_type = pay_type;
	}

	public Long getSeller_id() {
		return seller_id;
	}

	public void setSeller_id(Long seller_id) {
		this.seller_id = seller_id;
	}
}
