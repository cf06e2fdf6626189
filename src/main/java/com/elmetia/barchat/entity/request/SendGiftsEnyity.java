/*
 * Carries a gift exchange between a giving and a receiving user, with a goods id and count, plus
 * pagesize and currentPage for paging through results.
 */
package com.elmetia.barchat.entity.request;

public class SendGiftsEnyity {
	/**
	 * These field names start with capitals, so the setters assign them without this; the
	 * lowercase parameter names keep them from being shadowed.
	 */
	Long  Giving_user_id;
	Long  Receive_user_id;
	Integer  Goods_id;
	Integer  Goods_num;
	Integer  pagesize;
	Integer currentPage;
	public Long getGiving_user_id() {
		return Giving_user_id;
	}
	public void setGiving_user_id(Long giving_user_id) {
		Giving_user_id = giving_user_id;
	}
	public Long getReceive_user_id() {
		return Receive_user_id;
	}
	public void setReceive_user_id(Long receive_user_id) {
		Receive_user_id = receive_user_id;
	}
	public Integer getGoods_id() {
		return Goods_id;
	}
	public void setGoods_id(Integer goods_id) {
		Goods_id = goods_id;
	}
	public Integer getGoods_num() {
		return Goods_num;
	}
	public void setGoods_num(Integer goods_num) {
		Goods_num = goods_num;
	}
	
	public Integer getPagesize() {
		return pagesize;
	}
	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}
	public Integer getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}
}
