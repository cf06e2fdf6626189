/*
 * Wraps a page of received-gift data: a page size, a base image URL string and a list of
 * GiftReceiveInfo records, each stored and returned as given.
 */
package com.elmetia.barchat.entity;

import java.util.List;

public class ReceivedGiftListEntity {
	
	Integer pageSize;
	
	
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

	public List<GiftReceiveInfo> getRecords() {
		return records;
	}

	public void setRecords(List<GiftReceiveInfo> records) {
		this.records = records;
	}

	String url_img;
	
	List<GiftReceiveInfo> records;
	
	

}
