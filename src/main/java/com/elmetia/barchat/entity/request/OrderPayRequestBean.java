/*
 * One payment request for an order: who pays, the order number, the amount, the part taken from
 * the wallet and the method. All fields are boxed and null until set; the bean checks neither
 * amounts nor method.
 */
package com.elmetia.barchat.entity.request;

/**
 * 订单支付（/meet/api/orderpaysubmitv2）：pay_method 2 支付宝，3 微信，4 支付宝网页，8 钱包（wallet_division）。
 */
public class OrderPayRequestBean {
	private Long m_id;
	private String m_name;
	private String order_no;
	/**
	 * Money is held as Double, which cannot hold every decimal amount exactly; 0.1, for instance,
	 * is stored as a nearby binary value.
	 */
	private Double pay_amount;
	/**
	 * Also a Double, and nothing here ties it to pay_amount, so the bean allows a wallet part
	 * larger than the total.
	 */
	private Double wallet_division;
	private Integer pay_method;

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

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public Double getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(Double pay_amount) {
		this.pay_amount = pay_amount;
	}

	public Double getWallet_division() {
		return wallet_division;
	}

	public void setWallet_division(Double wallet_division) {
		this.wallet_division = wallet_division;
	}

	public Integer getPay_method() {
		return pay_method;
	}

	public void setPay_method(Integer pay_method) {
		this.pay_method = pay_method;
	}
}
