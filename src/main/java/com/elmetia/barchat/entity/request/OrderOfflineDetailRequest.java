/*
 * Carries just the scanned code string, stored as given and null until set.
 */
package com.elmetia.barchat.entity.request;

/**
 * 按扫到的码查询线下订单（/meet/api/orderdetail）。
 */
public class OrderOfflineDetailRequest {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
