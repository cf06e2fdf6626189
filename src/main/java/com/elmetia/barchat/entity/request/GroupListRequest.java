/*
 * One page of a member's groups: page size, page number, member id and an actor type, all boxed
 * and null until set.
 */
package com.elmetia.barchat.entity.request;

/**
 * 我的群分页（/meet/api/mygroups）。
 */
public class GroupListRequest {
	private Integer pageSize;
	private Integer currentPage;
	private Long m_id;
	/**
	 * The bean gives no meaning or range to actor_type; any Integer is stored.
	 */
	private Integer actor_type;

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

	public Long getM_id() {
		return m_id;
	}

	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}

	public Integer getActor_type() {
		return actor_type;
	}

	public void setActor_type(Integer actor_type) {
		this.actor_type = actor_type;
	}
}
