/*
 * Holds sent-package totals: an Integer package count, which may be null, and two primitive double
 * sums that default to 0.0. The accessors only store and return these values.
 */
package com.elmetia.barchat.entity;

/**
 * 贈送包裹统计
 */
public class SendSumEntity {

	/**
	 * 累加包裹
	 */
	Integer package_num;
	/**
	 * 累计包裹收益
	 */
	double receive_sum;
	/**
	 * 累计包裹支出
	 */
	double send_sum;

	public double getReceive_sum() {
		return receive_sum;
	}

	public void setReceive_sum(double receive_sum) {
		this.receive_sum = receive_sum;
	}

	public Integer getPackage_num() {
		return package_num;
	}

	public void setPackage_num(Integer package_num) {
		this.package_num = package_num;
	}

	public double getSend_sum() {
		return send_sum;
	}

	public void setSend_sum(double send_sum) {
		this.send_sum = send_sum;
	}

}
