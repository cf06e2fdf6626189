/*
 * Carries one page of gifts from a list response, together with its paging numbers and the image
 * and web base strings sent once for the whole page.
 */
package com.elmetia.barchat.entity;

import java.util.List;

public class GiftsCentreResponse {

	
	
	private String url_img;	//图片域名
	private String url_web;
	/**
	 * Package-private unlike the other fields, but filled through setGiftList; each element has
	 * its own url_img and url_web, separate from the ones here.
	 */
	List<GiftsCentreEntity> giftList;
	private Integer currentPage;
	private Integer pageSize;
	
	public List<GiftsCentreEntity> getGiftList() {
		return giftList;
	}
	public void setGiftList(List<GiftsCentreEntity> giftList) {
		this.giftList = giftList;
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
	public String getUrl_img() {
		return url_img;
	}
	public void setUrl_img(String url_img) {
		this.url_img = url_img;
	}
	public String getUrl_web() {
		return url_web;
	}
	public void setUrl_web(String url_web) {
		this.url_web = url_web;
	}
	
	
}
