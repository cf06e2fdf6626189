/*
 * Query parameters for one page of a member's account details: member id, page size, page number
 * and a type choosing the list, all boxed and null until set.
 */
package com.elmetia.barchat.entity.request;

/**
 * 账户明细查询（/meet/api/mbpropqueryv2）：type 1 账户变动，2 提现。
 */
public class AccountChangeRequest {
	private Long m_id;
	private Integer pageSize;
	private Integer currentPage;
	/**
	 * The bean accepts any Integer; it checks no range for the type.
	 */
	private Integer type;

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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
