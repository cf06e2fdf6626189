/*
 * Serializable holder for a package record: its p_id, the creator's id, user name and head icon,
 * and an invalide_time value.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;

public class SysPackageInfo implements Serializable{


	/**
	 * Kept fixed so serialized instances stay compatible; altering it breaks deserialization of
	 * earlier forms.
	 */
	private static final long serialVersionUID = -489845145L;
	
	
	Long p_id;
	
	Long creator_m_id;
	/**
	 * Primitive, so it reads 0 rather than null when never set, unlike the boxed p_id and
	 * creator_m_id.
	 */
	long invalide_time;
	
	String head_icon;
	String creator_username;
	 

	public Long getCreator_m_id() {
		return creator_m_id;
	}

	public void setCreator_m_id(Long creator_m_id) {
		this.creator_m_id = creator_m_id;
	}

	public String getCreator_username() {
		return creator_username;
	}

	public void setCreator_username(String creator_username) {
		this.creator_username = creator_username;
	}

	public String getHead_icon() {
		return head_icon;
	}

	public void setHead_icon(String head_icon) {
		this.head_icon = head_icon;
	}

	public long getInvalide_time() {
		return invalide_time;
	}

	public void setInvalide_time(long invalide_time) {
		this.invalide_time = invalide_time;
	}

	public Long getP_id() {
		return p_id;
	}

	public void setP_id(Long p_id) {
		this.p_id = p_id;
	}
	
	
	
}
