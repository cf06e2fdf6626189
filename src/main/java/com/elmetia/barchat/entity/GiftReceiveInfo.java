/*
 * Carries one record of a received gift: the item with its count and prices, the receiver and
 * sender ids, names and images, and the receive state and times. It has no logic, and each getter
 * returns exactly the value its setter stored.
 */
package com.elmetia.barchat.entity;

import java.util.Date;

/**
 * 礼物领取信息
 * **/
public class GiftReceiveInfo {

	Long id;
	
	String username;
	Integer gender;
	Long gift_id;
	String product_name;
	Double numbers;
	Double unit_price;
	/**
	 * total_price is stored, not computed, so setting numbers to 3 and unit_price to 2.5 leaves it
	 * unchanged rather than 7.5 until a caller sets that value.
	 */
	Double total_price;
	Long m_id;
	Long receiver_m_id;
	/**
	 * The Date accessors return and store the same mutable Date instance, so a caller that changes
	 * a returned Date also changes this record.
	 */
	Date received_time;
	Date create_time;
	Integer has_received;

	/**
	 * quantity and receive_time are primitives and read as 0 when never set, unlike numbers and
	 * received_time, which start as null; each pair consists of separate fields that are never
	 * kept in step here.
	 */
	double quantity;
	String head_icon;

	long receive_time;
	String sender;

	String img_normal;
	/**
	 * sender_m_id is an Integer while m_id and receiver_m_id are Long, so comparing them needs a
	 * conversion such as longValue(); Long.equals given an Integer returns false.
	 */
	Integer sender_m_id;


	public String getHead_icon() {
		return head_icon;
	}

	public void setHead_icon(String head_icon) {
		this.head_icon = head_icon;
	}

	public Date getCreate_time() {
		return create_time;
	}
	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}
	public Integer getGender() {
		return gender;
	}
	public void setGender(Integer gender) {
		this.gender = gender;
	}
	public Long getGift_id() {
		return gift_id;
	}
	public void setGift_id(Long gift_id) {
		this.gift_id = gift_id;
	}
	public Integer getHas_received() {
		return has_received;
	}
	public void setHas_received(Integer has_received) {
		this.has_received = has_received;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getImg_normal() {
		return img_normal;
	}
	public void setImg_normal(String img_normal) {
		this.img_normal = img_normal;
	}
	public Long getM_id() {
		return m_id;
	}
	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}
	public Double getNumbers() {
		return numbers;
	}
	public void setNumbers(Double numbers) {
		this.numbers = numbers;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public Date getReceived_time() {
		return received_time;
	}
	public void setReceived_time(Date received_time) {
		this.received_time = received_time;
	}
	public Long getReceiver_m_id() {
		return receiver_m_id;
	}
	public void setReceiver_m_id(Long receiver_m_id) {
		this.receiver_m_id = receiver_m_id;
	}
	public Double getTotal_price() {
		return total_price;
	}
	public void setTotal_price(Double total_price) {
		this.total_price = total_price;
	}
	public Double getUnit_price() {
		return unit_price;
	}
	public void setUnit_price(Double unit_price) {
		this.unit_price = unit_price;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public long getReceive_time() {
		return receive_time;
	}

	public void setReceive_time(long receive_time) {
		this.receive_time = receive_time;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public Integer getSender_m_id() {
		return sender_m_id;
	}

	public void setSender_m_id(Integer sender_m_id) {
		this.sender_m_id = sender_m_id;
	}
}
