/*
 * Holds one item's icon, expiry, ids, price, head icon, resource URL, username and gender, and
 * turns some of them into display-ready values. getFullIcoAddr builds a full icon address from a
 * fixed base, and getFullResUrlAddr passes res_url through. The username and gender getters
 * replace null with defaults.
 */
package com.elmetia.barchat.entity;

import android.text.TextUtils;

public class GameContent
{
	/**
	 * Returns "" whenever icon is null or empty. Otherwise it returns the
	 * fixed base address plus icon.
	 */
	public String getFullIcoAddr ()
	{
		return !TextUtils.isEmpty ("http://203.0.113.1:8088/app-global/") && !TextUtils.isEmpty (icon) ? "http://203.0.113.1:8088/app-global/" + icon : "";
	}

	/**
	 * Returns res_url unchanged, with no base prefixed, or "" when TextUtils.isEmpty reports it
	 * null or of length 0.
	 */
	public String getFullResUrlAddr ()
	{
		return TextUtils.isEmpty (res_url) ? "" : res_url;
	}

	private String icon;
	private Long invalid_time;
	private Long p_id;
	private Double price;
	private String head_icon;
	private Long m_id;
	private String res_url;
	private String username;
	private Integer gender;

	public String getIcon ()
	{
		return icon;
	}

	public void setIcon (String icon)
	{
		this.icon = icon;
	}

	public Long getInvalid_time ()
	{
		return invalid_time;
	}

	public void setInvalid_time (Long invalid_time)
	{
		this.invalid_time = invalid_time;
	}

	public Long getP_id ()
	{
		return p_id;
	}

	public void setP_id (Long p_id)
	{
		this.p_id = p_id;
	}

	public Double getPrice ()
	{
		return price;
	}

	public void setPrice (Double price)
	{
		this.price = price;
	}

	public String getHead_icon ()
	{
		return head_icon;
	}

	public void setHead_icon (String head_icon)
	{
		this.head_icon = head_icon;
	}

	public Long getM_id ()
	{
		return m_id;
	}

	public void setM_id (Long m_id)
	{
		this.m_id = m_id;
	}

	public String getRes_url ()
	{
		return res_url;
	}

	public void setRes_url (String res_url)
	{
		this.res_url = res_url;
	}

	public String getUsername ()
	{
		return username == null ? "" : username;
	}

	public void setUsername (String username)
	{
		this.username = username;
	}

	/**
	 * Reads null as 1, so setGender(getGender()) turns an unset gender into 1, and callers cannot
	 * tell an unset value from an explicit 1.
	 */
	public Integer getGender ()
	{
		return gender == null ? 1 : gender;
	}

	public void setGender (Integer gender)
	{
		this.gender = gender;
	}

}
