/*
 * Holds one page of drinks: the goods list, url_img and the paging values pageSize and
 * currentPage, all null until set.
 */
package com.elmetia.barchat.entity;

import java.util.ArrayList;

/**
 * 酒水分页（/meet/api/goodsList, /meet/api/orggiftgoodslist 的结果）。
 */
public class DrinksListResultEntity {
	/**
	 * Declared as ArrayList rather than List, so whatever fills it must supply that concrete type.
	 */
	private ArrayList<DrinksEntity> goodsList;
	private String url_img;
	private Integer pageSize;
	private Integer currentPage;

	public ArrayList<DrinksEntity> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(ArrayList<DrinksEntity> goodsList) {
		this.goodsList = goodsList;
	}

	public String getUrl_img() {
		return url_img;
	}

	public void setUrl_img(String url_img) {
		this.url_img = url_img;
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
}
