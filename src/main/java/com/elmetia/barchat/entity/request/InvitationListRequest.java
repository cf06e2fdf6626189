/*
 * Parameters for an activity list: paging, a query type, the user being queried, a position, a
 * city name, the first page's time and search words. Every field is boxed or a reference and stays
 * null until set, so unset filters can simply be left out.
 */
package com.elmetia.barchat.entity.request;

import java.util.Date;

/**
 * 活动列表（/meet/api/orgactlistv2, myorgactlist）。
 */
public class InvitationListRequest {
	private Integer pageSize;
	private Integer currentPage;
	/**
	 * The bean gives no meaning or range to query_type; any Integer is stored.
	 */
	private Integer query_type;
	private Long query_user_id;
	/**
	 * Named lat and lon here, while BarRequestEntity uses latitude and longitude for its position.
	 */
	private Double lat;
	private Double lon;
	private String city_name;
	/**
	 * A Date whose reference the setter keeps as given, so changing that Date later changes this
	 * request.
	 */
	private Date firstPageTime;
	/**
	 * Free text stored as given; nothing here trims it or turns an empty string into null.
	 */
	private String key_words;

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

	public Integer getQuery_type() {
		return query_type;
	}

	public void setQuery_type(Integer query_type) {
		this.query_type = query_type;
	}

	public Long getQuery_user_id() {
		return query_user_id;
	}

	public void setQuery_user_id(Long query_user_id) {
		this.query_user_id = query_user_id;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLon() {
		return lon;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public Date getFirstPageTime() {
		return firstPageTime;
	}

	public void setFirstPageTime(Date firstPageTime) {
		this.firstPageTime = firstPageTime;
	}

	public String getKey_words() {
		return key_words;
	}

	public void setKey_words(String key_words) {
		this.key_words = key_words;
	}
}
