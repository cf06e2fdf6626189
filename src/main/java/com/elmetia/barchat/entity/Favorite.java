/*
 * Holds one organization record: name, abbreviation, type id, introduction, logo, organ_plane,
 * code, address, status, legal person, phone number, post code and sub-system id. It is a plain
 * mutable bean. Each getter returns its field unchanged and each setter stores its argument, with
 * no defaults, validation or derived values.
 */
package com.elmetia.barchat.entity;

/**
 * Unlike BarTableInfoEntity and DrinksEntity, this class does not implement Serializable, so its
 * instances cannot go through Java serialization as they are.
 */
public class Favorite
{
	private Long id; 
	private String organ_name; 
	private String abbr_name;
	private Long organ_type_id;
	private String introduction; 
	/**
	 * organ_logo and organ_plane are kept exactly as given, with no base address prefixed, unlike
	 * GameContent.getFullIcoAddr.
	 */
	private String organ_logo; 
	private String organ_plane; 
	private String organ_code;
	private String address;
	/**
	 * status is free text with no check against a fixed set of values.
	 */
	private String status; 
	private String legal_person; 
	private String phone_number; 
	private String post_code;
	/**
	 * A String, while id and organ_type_id are Longs, so numeric comparisons need a parse first.
	 */
	private String sub_system_id; 
	public Long getId ()
	{
		return id;
	}
	public void setId (Long id)
	{
		this.id = id;
	}
	public String getOrgan_name ()
	{
		return organ_name;
	}
	public void setOrgan_name (String organ_name)
	{
		this.organ_name = organ_name;
	}
	public String getAbbr_name ()
	{
		return abbr_name;
	}
	public void setAbbr_name (String abbr_name)
	{
		this.abbr_name = abbr_name;
	}
	public Long getOrgan_type_id ()
	{
		return organ_type_id;
	}
	public void setOrgan_type_id (Long organ_type_id)
	{
		this.organ_type_id = organ_type_id;
	}
	public String getIntroduction ()
	{
		return introduction;
	}
	public void setIntroduction (String introduction)
	{
		this.introduction = introduction;
	}
	public String getOrgan_logo ()
	{
		return organ_logo;
	}
	public void setOrgan_logo (String organ_logo)
	{
		this.organ_logo = organ_logo;
	}
	public String getOrgan_plane ()
	{
		return organ_plane;
	}
	public void setOrgan_plane (String organ_plane)
	{
		this.organ_plane = organ_plane;
	}
	public String getOrgan_code ()
	{
		return organ_code;
	}
	public void setOrgan_code (String organ_code)
	{
		this.organ_code = organ_code;
	}
	public String getAddress ()
	{
		return address;
	}
	public void setAddress (String address)
	{
		this.address = address;
	}
	public String getStatus ()
	{
		return status;
	}
	public void setStatus (String status)
	{
		this.status = status;
	}
	public String getLegal_person ()
	{
		return legal_person;
	}
	public void setLegal_person (String legal_person)
	{
		this.legal_person = legal_person;
	}
	public String getPhone_number ()
	{
		return phone_number;
	}
	public void setPhone_number (String phone_number)
	{
		this.phone_number = phone_number;
	}
	public String getPost_code ()
	{
		return post_code;
	}
	public void setPost_code (String post_code)
	{
		this.post_code = post_code;
	}
	public String getSub_system_id ()
	{
		return sub_system_id;
	}
	public void setSub_system_id (String sub_system_id)
	{
		this.sub_system_id = sub_system_id;
	}
}
