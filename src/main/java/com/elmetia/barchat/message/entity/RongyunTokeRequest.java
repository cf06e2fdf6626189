package com.elmetia.barchat.message.entity;

/**
 * 取融云 token（/meet/api/memberToken）。
 */
public class RongyunTokeRequest {
	private Long m_id;

	public Long getM_id() { return m_id; }
	public void setM_id(Long m_id) { this.m_id = m_id; }
}
