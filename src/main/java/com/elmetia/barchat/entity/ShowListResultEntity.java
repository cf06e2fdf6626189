/*
 * Carries a list of ShowEntity items with currentPage and pageSize values, plus a shared image
 * link and web link.
 */
package com.elmetia.barchat.entity;

import java.util.ArrayList;

public class ShowListResultEntity {
	
	
	
	private String url_img;
	private String url_web;
	
	
	/**
	 * Null when absent from the result, so callers iterating it must check first; the paging
	 * Integers below are likewise null until set.
	 */
	private ArrayList<ShowEntity> orgShowList;
	private Integer currentPage;
	

	private Integer pageSize;
	
	
	public ArrayList<ShowEntity> getOrgShowList() {
		return orgShowList;
	}
	public void setOrgShowList(ArrayList<ShowEntity> orgShowList) {
		this.orgShowList = orgShowList;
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
