/*
 * Parameters shared by the bar list and the follow and unfollow requests: paging, member id,
 * location, city and one organ id. One bean serves all three calls, so which fields are filled is
 * up to the caller; every field is boxed and null until set.
 */
package com.elmetia.barchat.entity.request;

/**
 * 酒吧列表（/meet/api/orglist）、关注商家（orgfavoritelist）与取消关注（orgfavoritecancel）请求。
 */
public class BarRequestEntity {
	private Integer pageSize;
	private Integer currentPage;
	private Long m_id;
	/**
	 * Boxed Doubles, so an unknown position can stay null; unboxing one that was never set throws.
	 */
	private Double latitude;
	private Double longitude;
	private String city;
	private Long organ_id;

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

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Long getOrgan_id() {
		return organ_id;
	}

	public void setOrgan_id(Long organ_id) {
		this.organ_id = organ_id;
	}
}
