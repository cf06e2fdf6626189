/*
 * One feedback message: the member id, the text and a device info string, each stored as given
 * with no length or null check.
 */
package com.elmetia.barchat.entity.request;

/**
 * 意见反馈（/meet/api/feedback）。
 */
public class FeedBackEntity {
	private Long m_id;
	private String content;
	private String device_info;

	public Long getM_id() {
		return m_id;
	}

	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDevice_info() {
		return device_info;
	}

	public void setDevice_info(String device_info) {
		this.device_info = device_info;
	}
}
