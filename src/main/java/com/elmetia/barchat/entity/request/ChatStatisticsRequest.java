/*
 * Holds one member's statistics input: the member id, a response count and the last known city,
 * province, area, latitude and longitude.
 */
package com.elmetia.barchat.entity.request;

/**
 * 统计实体
 *
 */
public class ChatStatisticsRequest
{
	private Long m_id;
	
	private String last_city;
	
	public String getLast_city() {
		return last_city;
	}
	public void setLast_city(String last_city) {
		this.last_city = last_city;
	}
	/**
	 * The getters for last_lat and last_lon come before their field declarations, which Java
	 * allows; field order has no effect on behavior.
	 */
	public Double getLast_lat() {
		return last_lat;
	}
	public void setLast_lat(Double last_lat) {
		this.last_lat = last_lat;
	}
	public Double getLast_lon() {
		return last_lon;
	}
	public void setLast_lon(Double last_lon) {
		this.last_lon = last_lon;
	}



	private Double last_lat;

	private Double last_lon;
	
	/**
	 * Boxed Long, so an unset response count is null, not zero.
	 */
	private Long response_num;
	
	private String last_province;
	
	private String last_area;
	
	
	public String getLast_province() {
		return last_province;
	}
	public void setLast_province(String last_province) {
		this.last_province = last_province;
	}
	public String getLast_area() {
		return last_area;
	}
	public void setLast_area(String last_area) {
		this.last_area = last_area;
	}
	public Long getM_id() {
		return m_id;
	}
	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}
	public Long getResponse_num() {
		return response_num;
	}
	public void setResponse_num(Long response_num) {
		this.response_num = response_num;
	}
	
}
