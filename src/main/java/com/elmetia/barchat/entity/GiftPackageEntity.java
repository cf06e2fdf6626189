/*
 * Describes one gift package that a member creates: which goods and how much, how many shares it
 * is split into, which distribution type applies, who may receive it, and where and when it was
 * created. It only stores values through setters and getters. The TYPE_GIFT_ constants are the
 * values intended for package_type, and nothing here checks quantity against package_divide_number
 * or validates any other field.
 */
package com.elmetia.barchat.entity;

/**
 * 礼物包裹实体类
 * */
public class GiftPackageEntity {
	String blessing;//祝福语
	Integer org_id;
	Integer goods_id;
	Integer quantity;//总量
	Integer package_divide_number;//分派数
	Integer package_type;
	Integer gender;//性别限定
	private String challenge;
	String order_no;
	GiftGroup target;
	String user_password;
	/**
	 * creator_m_id, create_lat and create_lon are primitives, so a package whose position was
	 * never set reports 0.0, 0.0, which cannot be told apart from a real point at those
	 * coordinates; the Integer fields stay null instead.
	 */
	long creator_m_id;
	double create_lat;
	double create_lon;
	/**
	 * Integer, so it is null when unset, and unboxing it into an int for arithmetic then throws
	 * NullPointerException.
	 */
	Integer invalid_delay_minutes;
	
	/***
	 * 1:普通广告领取方式<br/>
	 * 2:抽奖方式<br/>
	 * 3:手气最佳领取方式<br/>
	 * 4:购物返还领取方式<br/>
	 * 5:平均领取方式<br>
	 * 6：授权领取方式<br>
	 * */
	public static final Integer TYPE_GIFT_PRIVATE=1;
	/**
	 * These constants are Integer objects, so test package_type against them with equals; == only
	 * matches for these small values when both sides come from Integer.valueOf's cache.
	 */
	public static final Integer TYPE_GIFT_GAME=2;
	public static final Integer TYPE_GIFT_MUCH=3;
	public static final Integer TYPE_GIFT_ORDER=4;
	public static final Integer TYPE_GIFT_AVERAGE=5;
	public static final Integer TYPE_GIFT_AUTH_RECEIVE = 6;


	public Integer getGender() {
		return gender;
	}
	public void setGender(Integer gender) {
		this.gender = gender;
	}
	public GiftGroup getTarget() {
		return target;
	}
	public void setTarget(GiftGroup target) {
		this.target = target;
	}
	public long getCreator_m_id() {
		return creator_m_id;
	}
	public void setCreator_m_id(long creator_m_id) {
		this.creator_m_id = creator_m_id;
	}
	public String getUser_password() {
		return user_password;
	}
	public void setUser_password(String user_password) {
		this.user_password = user_password;
	}
	public Integer getOrg_id() {
		return org_id;
	}
	public void setOrg_id(Integer org_id) {
		this.org_id = org_id;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public Integer getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(Integer goods_id) {
		this.goods_id = goods_id;
	}
	public String getBlessing() {
		return blessing;
	}
	public void setBlessing(String blessing) {
		this.blessing = blessing;
	}
	public Integer getPackage_type() {
		return package_type;
	}
	public void setPackage_type(Integer package_type) {
		this.package_type = package_type;
	}
	public Integer getQuantity() {
		return quantity;
	}
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}
	public Integer getPackage_divide_number() {
		return package_divide_number;
	}
	public void setPackage_divide_number(Integer package_divide_number) {
		this.package_divide_number = package_divide_number;
	}

	public double getCreate_lat() {
		return create_lat;
	}

	public void setCreate_lat(double create_lat) {
		this.create_lat = create_lat;
	}

	public double getCreate_lon() {
		return create_lon;
	}

	public void setCreate_lon(double create_lon) {
		this.create_lon = create_lon;
	}


	public Integer getInvalid_delay_minutes() {
		return invalid_delay_minutes;
	}

	public void setInvalid_delay_minutes(Integer invalid_delay_minutes) {
		this.invalid_delay_minutes = invalid_delay_minutes;
	}

	public String getChallenge() {
		return challenge;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}
}
