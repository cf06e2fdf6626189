/*
 * Carries the values for updating an order: its id, a member id, the order number and the pay
 * method.
 */
package com.elmetia.barchat.entity.request;

/**
 * 老板确认以后更新订单状态
 * */
public class AffirmOrderRequst {

	private Long id;
	/**
	 * Primitive long, so m_id reads as 0 when never set, while id and pay_method read as null.
	 */
	long m_id;
	String order_no;
	Integer pay_method;
	
	
	public Long getId()
	{
		return id;
	}
	public void setId(Long id)
	{
		this.id = id;
	}
	public long getM_id() {
		return m_id;
	}
	public void setM_id(long m_id) {
		this.m_id = m_id;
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
	
	
}
