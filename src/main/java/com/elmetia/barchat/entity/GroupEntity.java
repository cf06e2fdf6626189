/*
 * Models a group as it appears in list results, including its creation place and coordinates, and
 * derives a full icon address from a base string plus the icon name. It is Serializable but
 * declares no serialVersionUID, so the JVM derives one from the class shape and any field change
 * makes older serialized copies fail to load.
 */
package com.elmetia.barchat.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class GroupEntity implements Serializable {
	
	private String create_area;
	private String create_city;
	/**
	 * create_lat and create_lon are nullable Doubles; a missing coordinate stays null rather than
	 * 0.
	 */
	private Double create_lat;
	private Double create_lon;
	private String create_street;
	private Integer actor_type;
	private String url_img;
	private Long create_time;
	private Integer female_num;
	private Integer group_account;
	private String group_album;
	private String group_icon;
	private String group_intro;
	private String group_name;
	private Long id;
	private Integer male_num;
	private Long modify_time;
	/**
	 * Integer here but Double in GroupDetailEntity, so a fractional rate or score cannot be held
	 * in this class.
	 */
	private Integer rate;
	private Integer scroe;
	private Integer status;
	private Integer user_limit_number;
	/**
	 * url_web plays no part in getFullGroupIco; only url_img contributes to the icon address.
	 */
	private String url_web;
	
	
	
	/**
	 * Joins url_img and group_icon with no separator added, e.g. "base/" and "a.png" give
	 * "base/a.png" while "base" and "a.png" give "basea.png"; if either part is null or empty the
	 * result is "" rather than null, so callers can test it with isEmpty.
	 */
	public String getFullGroupIco() {
		String groupAdrr = "";
		if (!TextUtils.isEmpty(url_img) && !TextUtils.isEmpty(group_icon)) {
			groupAdrr = new StringBuilder(url_img).append(group_icon).toString();
		}
		return groupAdrr;
	}
	
	public String getUrl_web() {
		return url_web;
	}



	public void setUrl_web(String url_web) {
		this.url_web = url_web;
	}



	public Integer getActor_type() {
		return actor_type;
	}



	public void setActor_type(Integer actor_type) {
		this.actor_type = actor_type;
	}



	public String getCreate_area() {
		return create_area;
	}
	public void setCreate_area(String create_area) {
		this.create_area = create_area;
	}
	public String getCreate_city() {
		return create_city;
	}
	public void setCreate_city(String create_city) {
		this.create_city = create_city;
	}
	public Double getCreate_lat() {
		return create_lat;
	}
	public void setCreate_lat(Double create_lat) {
		this.create_lat = create_lat;
	}
	public Double getCreate_lon() {
		return create_lon;
	}
	public void setCreate_lon(Double create_lon) {
		this.create_lon = create_lon;
	}
	public String getCreate_street() {
		return create_street;
	}
	public void setCreate_street(String create_street) {
		this.create_street = create_street;
	}
	
	public String getUrl_img() {
		return url_img;
	}
	public void setUrl_img(String url_img) {
		this.url_img = url_img;
	}
	public Long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(Long create_time) {
		this.create_time = create_time;
	}
	public Integer getFemale_num() {
		return female_num;
	}
	public void setFemale_num(Integer female_num) {
		this.female_num = female_num;
	}
	public Integer getGroup_account() {
		return group_account;
	}
	public void setGroup_account(Integer group_account) {
		this.group_account = group_account;
	}
	public String getGroup_album() {
		return group_album;
	}
	public void setGroup_album(String group_album) {
		this.group_album = group_album;
	}
	public String getGroup_icon() {
		return group_icon;
	}
	public void setGroup_icon(String group_icon) {
		this.group_icon = group_icon;
	}
	public String getGroup_intro() {
		return group_intro;
	}
	public void setGroup_intro(String group_intro) {
		this.group_intro = group_intro;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Integer getMale_num() {
		return male_num;
	}
	public void setMale_num(Integer male_num) {
		this.male_num = male_num;
	}
	public Long getModify_time() {
		return modify_time;
	}
	public void setModify_time(Long modify_time) {
		this.modify_time = modify_time;
	}
	public Integer getRate() {
		return rate;
	}
	public void setRate(Integer rate) {
		this.rate = rate;
	}
	public Integer getScroe() {
		return scroe;
	}
	public void setScroe(Integer scroe) {
		this.scroe = scroe;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getUser_limit_number() {
		return user_limit_number;
	}
	public void setUser_limit_number(Integer user_limit_number) {
		this.user_limit_number = user_limit_number;
	}
	
	
	
	
	
}
