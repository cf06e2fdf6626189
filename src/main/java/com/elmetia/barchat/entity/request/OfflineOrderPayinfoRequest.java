/*
 * Carries the payment details of an offline order: the member id and name, the order creator's
 * contact, a code, the payment method and the paid amount. Every field is a wrapper type with
 * plain getters and setters and no checks, so a field that is never set reads as null.
 */
package com.elmetia.barchat.entity.request;

public class OfflineOrderPayinfoRequest {
	private Long m_id;
	private String m_name;
	private String order_creator_contact;
	private String code;
	private String pay_method;
	private Double pay_amount;
	public Double getPay_amount() {
		return pay_amount;
	}
	public void setPay_amount(Double pay_amount) {
		this.pay_amount = pay_amount;
	}
	public Long getM_id() {
		return m_id;
	}
	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}
	public String getM_name() {
		return m_name;
	}
	public void setM_name(String m_name) {
		this.m_name = m_name;
	}
	public String getOrder_creator_contact() {
		return order_creator_contact;
	}
	public void setOrder_creator_contact(String order_creator_contact) {
		this.order_creator_contact = order_creator_contact;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getPay_method() {
		return pay_method;
	}
	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}
	
}
