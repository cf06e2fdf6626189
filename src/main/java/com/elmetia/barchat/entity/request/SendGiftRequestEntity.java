/*
 * Describes one gift sent from a user to a receiver: the gift id and name, the count, the unit
 * price and the total price, plus the receiver's id and username. Nothing here links the prices,
 * so total_price is stored exactly as given and is not derived from unit_price and numbers; a
 * sender of 3 gifts at 2.0 each must set 6.0 itself.
 */
package com.elmetia.barchat.entity.request;

public class SendGiftRequestEntity {
	Long m_id;//用户ID
	Long receiver_m_id;//接收人ID
	Double total_price;//总价
	Long gift_id;//礼物ID
	Integer numbers;//个数
	Double unit_price;//单价
	String product_name;//礼物名称
	String receiver_username;
	
	public String getReceiver_username() {
		return receiver_username;
	}
	public void setReceiver_username(String receiver_username) {
		this.receiver_username = receiver_username;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public Long getM_id() {
		return m_id;
	}
	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}
	public Long getReceiver_m_id() {
		return receiver_m_id;
	}
	public void setReceiver_m_id(Long receiver_m_id) {
		this.receiver_m_id = receiver_m_id;
	}
	public Long getGift_id() {
		return gift_id;
	}
	public void setGift_id(Long gift_id) {
		this.gift_id = gift_id;
	}
	public Integer getNumbers() {
		return numbers;
	}
	public void setNumbers(Integer numbers) {
		this.numbers = numbers;
	}
	public Double getUnit_price() {
		return unit_price;
	}
	public void setUnit_price(Double unit_price) {
		this.unit_price = unit_price;
	}
	public Double getTotal_price() {
		return total_price;
	}
	public void setTotal_price(Double total_price) {
		this.total_price = total_price;
	}
}
