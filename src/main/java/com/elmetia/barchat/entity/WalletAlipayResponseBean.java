/*
 * Carries the payment parameters returned for one order: the partner and seller values, a key
 * string, the order number, subject, body, amount, notify address, service and it_b_pay, each a
 * String stored exactly as received through a plain getter and setter.
 */
package com.elmetia.barchat.entity;

/**
 * 支付宝支付参数（/meet/api/orderpaysubmitv2、actenrollprepayv2、ordertemppaysubmit，pay_method 2）。
 */
public class WalletAlipayResponseBean {
	/**
	 * The upper-case names PARTNER, SELLER and RSA_PRIVATE stand beside lower-case ones; the
	 * accessors keep each spelling as it stands.
	 */
	private String PARTNER;
	private String SELLER;
	/**
	 * A key string held as received; this bean neither decodes nor checks it.
	 */
	private String RSA_PRIVATE;
	private String order_no;
	private String subject;
	private String body;
	/**
	 * The amount is a String, not a number, so no parsing or rounding happens here.
	 */
	private String total_fee;
	private String notify_url;
	private String service;
	private String it_b_pay;

	public String getPARTNER() {
		return PARTNER;
	}

	public void setPARTNER(String PARTNER) {
		this.PARTNER = PARTNER;
	}

	public String getSELLER() {
		return SELLER;
	}

	public void setSELLER(String SELLER) {
		this.SELLER = SELLER;
	}

	public String getRSA_PRIVATE() {
		return RSA_PRIVATE;
	}

	public void setRSA_PRIVATE(String RSA_PRIVATE) {
		this.RSA_PRIVATE = RSA_PRIVATE;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getIt_b_pay() {
		return it_b_pay;
	}

	public void setIt_b_pay(String it_b_pay) {
		this.it_b_pay = it_b_pay;
	}
}
