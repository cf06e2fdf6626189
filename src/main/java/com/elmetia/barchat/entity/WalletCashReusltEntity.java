/*
 * Holds the result of a wallet cash query: a list of account changes, a page of cash records, the
 * paging values that go with them and two URL strings. Every value goes in and out through plain
 * getters and setters, with no checks.
 */
package com.elmetia.barchat.entity;

import java.util.Date;
import java.util.List;

public class WalletCashReusltEntity
{
	/**
	 * chgList, currentPage, pageSize and firstPageTime have package access, so code in the same
	 * package can assign them without going through the setters.
	 */
	List<AccountChangeEntity> chgList;
	
	private List<WalletCashEntity> records;
	Integer currentPage;
    Integer pageSize;
    Date firstPageTime;
    
    //功能字段
    private String url_web;
	private String url_img;

	public List<AccountChangeEntity> getChgList()
	{
		return chgList;
	}
	public void setChgList(List<AccountChangeEntity> chgList)
	{
		this.chgList = chgList;
	}



	public List<WalletCashEntity> getRecords() {
		return records;
	}
	public void setRecords(List<WalletCashEntity> records) {
		this.records = records;
	}
	public Integer getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public Date getFirstPageTime() {
		return firstPageTime;
	}
	public void setFirstPageTime(Date firstPageTime) {
		this.firstPageTime = firstPageTime;
	}
	public String getUrl_web() {
		return url_web;
	}
	public void setUrl_web(String url_web) {
		this.url_web = url_web;
	}
	public String getUrl_img() {
		return url_img;
	}
	public void setUrl_img(String url_img) {
		this.url_img = url_img;
	}
}
