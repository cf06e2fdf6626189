/*
 * Carries a table scan from the current user: the scanned code text, an optional d_id, the scan
 * mode flags and the device coordinates.
 */
package com.elmetia.barchat.entity.request;

public class TableScanRequestEntity {
	private String QRCode;
	private Long m_id;//当前用户ID
	/**暗号编号*/
	private Long d_id;
	/**是否手动扫码*/
	private Boolean is_manual_scan;
	/**是否组织id模式*/
	private Boolean org_id_query_mode;
	/**是否扫过*/
	private Boolean has_scan;
	private Double lat;
	private Double lon;
	
	public Long getD_id() {
		return d_id;
	}
	public void setD_id(Long d_id) {
		this.d_id = d_id;
	}
	/**
	 * The three scan flags are Boolean wrappers, so each one can be true, false or null when the
	 * client leaves it out; callers that unbox them must handle null.
	 */
	public Boolean getIs_manual_scan() {
		return is_manual_scan;
	}
	public void setIs_manual_scan(Boolean is_manual_scan) {
		this.is_manual_scan = is_manual_scan;
	}
	public Boolean getOrg_id_query_mode() {
		return org_id_query_mode;
	}
	public void setOrg_id_query_mode(Boolean org_id_query_mode) {
		this.org_id_query_mode = org_id_query_mode;
	}
	public Boolean getHas_scan() {
		return has_scan;
	}
	public void setHas_scan(Boolean has_scan) {
		this.has_scan = has_scan;
	}
	public Long getM_id() {
		return m_id;
	}
	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}
	public String getQRCode() {
		return QRCode;
	}
	/**
	 * The parameter is named qRCode while the field is QRCode, so the assignment needs no this.
	 */
	public void setQRCode(String qRCode) {
		QRCode = qRCode;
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
	
}
