/*
 * Holds a gift group's gender, group id, organization id and a list of m_ids, all as nullable
 * values with plain accessors.
 */
package com.elmetia.barchat.entity;

import java.util.List;

public class GiftGroup
{
	Integer gender;
	Long group_id;
	/**
	 * A String here, unlike the Integer org_id of DrinksEntity and CreateOrderRequestEntity.
	 */
	String org_id;
	List<String> m_ids;

	public Integer getGender()
	{
		return gender;
	}

	public void setGender(Integer gender)
	{
		this.gender = gender;
	}

	public Long getGroup_id()
	{
		return group_id;
	}

	public void setGroup_id(Long group_id)
	{
		this.group_id = group_id;
	}

	public String getOrg_id()
	{
		return org_id;
	}

	public void setOrg_id(String org_id)
	{
		this.org_id = org_id;
	}

	public List<String> getM_ids()
	{
		return m_ids;
	}

	public void setM_ids(List<String> m_ids)
	{
		this.m_ids = m_ids;
	}

}
