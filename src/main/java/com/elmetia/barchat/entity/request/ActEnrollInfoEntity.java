/*
 * Holds one enrollment record for an activity: payment details (order number, pay method, amounts,
 * open_id), the enrollee's profile, sign-in and payment states, and the activity's location. It is
 * Serializable, so instances can be written with Java serialization. The static isFemale helper
 * reads only the gender field.
 */
package com.elmetia.barchat.entity.request;

import java.io.Serializable;
import java.util.Date;

public class ActEnrollInfoEntity implements Serializable {
	/**
	 * Fixed serialVersionUID; changing it makes streams written with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 154675126L;
    private Long id;

    private Long act_id;
	
	private Double wallet_division;
	
	private String order_no;
	private Integer pay_method;
	/**
	 * id_action and action_id are separate fields with no link kept between them, so setting one
	 * leaves the other unchanged.
	 */
	private Long id_action;

	private Long action_id;

	private Date action_time;

	private Integer is_valide;
	
	//活动报名者信息
	private String username;
	private Integer gender;
	private String mobile;
	private String head_icon;
	//支付用户openid
	private String open_id;
	/**
	 * act_amount and wallet_division are Double values; the class does no rounding or range checks
	 * on them.
	 */
	private Double act_amount;
	private Long m_id;
	//该活动报名人数
	private Long enroll_num;
	
	//活动报名者的签到状态
	private Integer action_state;
	//活动报名者是否付款
	private Integer action_pay_state;
	//活动地点的纬度
	private Double lat;
	//活动地点的经度
	private Double lon;
	//活动地点的城市
	private String city;
	//活动地点的具体地址
	private String address;
	//活动报名者的备注
	private String remark;
	

	public Double getWallet_division() {
		return wallet_division;
	}

	public void setWallet_division(Double wallet_division) {
		this.wallet_division = wallet_division;
	}

	public Long getId_action() {
		return id_action;
	}

	public void setId_action(Long id_action) {
		this.id_action = id_action;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public Integer getPay_method() {
		return pay_method;
	}

	public void setPay_method(Integer pay_method) {
		this.pay_method = pay_method;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAct_id() {
		return act_id;
	}

	public void setAct_id(Long act_id) {
		this.act_id = act_id;
	}

	public Long getAction_id() {
		return action_id;
	}

	public void setAction_id(Long action_id) {
		this.action_id = action_id;
	}

	public Date getAction_time() {
		return action_time;
	}

	public void setAction_time(Date action_time) {
		this.action_time = action_time;
	}

	public Integer getIs_valide() {
		return is_valide;
	}

	public void setIs_valide(Integer is_valide) {
		this.is_valide = is_valide;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getHead_icon() {
		return head_icon;
	}

	public void setHead_icon(String head_icon) {
		this.head_icon = head_icon;
	}

	public String getOpen_id() {
		return open_id;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public Double getAct_amount() {
		return act_amount;
	}

	public void setAct_amount(Double act_amount) {
		this.act_amount = act_amount;
	}

	public Long getM_id() {
		return m_id;
	}

	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}

	public Long getEnroll_num() {
		return enroll_num;
	}

	public void setEnroll_num(Long enroll_num) {
		this.enroll_num = enroll_num;
	}

	public Integer getAction_state() {
		return action_state;
	}

	public void setAction_state(Integer action_state) {
		this.action_state = action_state;
	}

	public Integer getAction_pay_state() {
		return action_pay_state;
	}

	public void setAction_pay_state(Integer action_pay_state) {
		this.action_pay_state = action_pay_state;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLon() {
		return lon;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	//判断当前对象是否为女性
	public static boolean isFemale(ActEnrollInfoEntity item)
	{
		// Returns false only when gender is exactly 1; a null item, a null gender or any other
		// value all give true. For example, gender 2 gives true, gender 1 gives false, and an item
		// whose gender was never set gives true.
		if(item!=null)
		{
			Integer gender = item.getGender();
			// The null check must come first, because gender==1 unboxes the Integer and would
			// throw NullPointerException on null.
			if(gender!=null && gender==1)
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			// A null item counts as female rather than raising an error.
			return true;
		}
	}
}
