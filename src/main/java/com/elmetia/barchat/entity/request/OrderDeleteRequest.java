/*
 * Names the orders to delete for a member, either as a single order number or as a list of numbers
 * for a batch delete; each field is left null unless set.
 */
package com.elmetia.barchat.entity.request;

import java.util.List;

public class OrderDeleteRequest {
	Long m_id;
	String order_no;//订单编号
	List<String> order_nos;//批量删除订单编号集合
	public Long getM_id() {
		return m_id;
	}
	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public List<String> getOrder_nos() {
		return order_nos;
	}
	public void setOrder_nos(List<String> order_nos) {
		this.order_nos = order_nos;
	}
	
}
