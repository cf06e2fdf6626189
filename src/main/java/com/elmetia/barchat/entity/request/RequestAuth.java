/*
 * Holds a user id and an integer type flag for an authentication request; both are wrappers and
 * start as null.
 */
package com.elmetia.barchat.entity.request;

public class RequestAuth {
	Integer m_id;//用户ID
	Integer type;//是否是认证用户 1 认证用户 0 不是
	public Integer getM_id() {
		return m_id;
	}
	public void setM_id(Integer m_id) {
		this.m_id = m_id;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
}
