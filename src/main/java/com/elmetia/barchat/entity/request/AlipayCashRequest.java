/*
 * Combines a cash withdrawal request with paging values and a division_rose amount. The withdrawal
 * part holds the amount, the contact mobile, the Alipay account id and name, and the member id.
 * Every value is set and read through plain accessors with no checks.
 */
package com.elmetia.barchat.entity.request;

import java.util.Date;

public class AlipayCashRequest
{
	/**
	 * All fields are package-visible and boxed, so each is null until set, and readers must handle
	 * a missing amount or page value.
	 */
	Double cach_amount;
	String contact_mobile;
	String alipay_id;
	String alipay_acount_name;
	Long m_id;
	Integer pageSize;
	Integer currentPage;
	
	/**
	 * firstPageTime travels with pageSize and currentPage, but the class keeps no link between
	 * them.
	 */
	Date firstPageTime;
	
	Double division_rose;
	
	

	public Double getDivision_rose() {
		return division_rose;
	}
	public void setDivision_rose(Double division_rose) {
		this.division_rose = division_rose;
	}
	public Date getFirstPageTime() {
		return firstPageTime;
	}
	public void setFirstPageTime(Date firstPageTime) {
		this.firstPageTime = firstPageTime;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public Integer getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}
	public String getAlipay_id() {
		return alipay_id;
	}
	public void setAlipay_id(String alipay_id) {
		this.alipay_id = alipay_id;
	}
	public String getAlipay_acount_name() {
		return alipay_acount_name;
	}
	public void setAlipay_acount_name(String alipay_acount_name) {
		this.alipay_acount_name = alipay_acount_name;
	}
	public Double getCach_amount() {
		return cach_amount;
	}
	public void setCach_amount(Double cach_amount) {
		this.cach_amount = cach_amount;
	}
	public String getContact_mobile() {
		return contact_mobile;
	}
	public void setContact_mobile(String contact_mobile) {
		this.contact_mobile = contact_mobile;
	}
	public Long getM_id() {
		return m_id;
	}
	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}
	
	
}
