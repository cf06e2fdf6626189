/*
 * Holds one abnormal-order row: product name, price, quantity, purchase time, order type and bar
 * name.
 */
package com.elmetia.barchat.entity;

/**
 * 异常订单列表项。
 */
public class OrderExceptionEntity {
	private String proName;
	/**
	 * Price and quantity are boxed and may be null, while orderType is a primitive that reads 0
	 * when unset.
	 */
	private Double proPrice;
	private Integer proNum;
	private String buyTime;
	private int orderType;
	private String barName;

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public Double getProPrice() {
		return proPrice;
	}

	public void setProPrice(Double proPrice) {
		this.proPrice = proPrice;
	}

	public Integer getProNum() {
		return proNum;
	}

	public void setProNum(Integer proNum) {
		this.proNum = proNum;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public String getBarName() {
		return barName;
	}

	public void setBarName(String barName) {
		this.barName = barName;
	}
}
