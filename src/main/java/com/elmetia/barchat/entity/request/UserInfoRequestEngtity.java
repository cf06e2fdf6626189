/*
 * Asks for a user's information on behalf of m_id, naming the target either by query_user_id or by
 * mobile, with simple_mode as an optional flag.
 */
package com.elmetia.barchat.entity.request;

public class UserInfoRequestEngtity {
	private Long m_id;
	
	private Long query_user_id;
	private String mobile;
	/**
	 * Null when the client omits it, which is distinct from false.
	 */
	private Boolean simple_mode;
	public Long getQuery_user_id() {
		return query_user_id;
	}
	public void setQuery_user_id(Long query_user_id) {
		this.query_user_id = query_user_id;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public Long getM_id() {
		return m_id;
	}
	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}
	public Boolean getSimple_mode() {
		return simple_mode;
	}
	public void setSimple_mode(Boolean simple_mode) {
		this.simple_mode = simple_mode;
	}

}
