/*
 * Content of a greeting message: its text, the sender's avatar path and the sender's member id.
 */
package com.elmetia.barchat.entity;

/**
 * 消息内容 HL-3
 */
public class MsgContent {
	String content;// 内容,消息内容
	String head_icon;// 头像路径
	/**
	 * An Integer here, while InvitationEntity keeps its m_id as a Long.
	 */
	Integer m_id;// 打招呼用户的ID

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHead_icon() {
		return head_icon;
	}

	public void setHead_icon(String head_icon) {
		this.head_icon = head_icon;
	}

	public Integer getM_id() {
		return m_id;
	}

	public void setM_id(Integer m_id) {
		this.m_id = m_id;
	}

}
