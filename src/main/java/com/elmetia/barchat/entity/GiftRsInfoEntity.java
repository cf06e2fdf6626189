/*
 * Bundles one page of gift activity: the lists of receive records and send records, a summary
 * object for each side, and the page number and page size they belong to. The setters store the
 * lists and summaries exactly as passed, and each field stays null until it is set.
 */
package com.elmetia.barchat.entity;

import java.util.List;

/**
 * 礼物收发信息
 * **/
public class GiftRsInfoEntity {

	Integer currentPage;
	
	Integer pageSize;
	
	List<GiftReceiveInfo> receiveList;
	
	SendSumEntity receiveSummary;

	List<GiftSendInfo> sendList;

	SendSumEntity sendSummary;
	public List<GiftReceiveInfo> getReceiveList() {
		return receiveList;
	}
	public void setReceiveList(List<GiftReceiveInfo> receiveList) {
		this.receiveList = receiveList;
	}
	public SendSumEntity getReceiveSummary() {
		return receiveSummary;
	}
	public void setReceiveSummary(SendSumEntity receiveSummary) {
		this.receiveSummary = receiveSummary;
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


	public List<GiftSendInfo> getSendList() {
		return sendList;
	}

	public void setSendList(List<GiftSendInfo> sendList) {
		this.sendList = sendList;
	}

	public SendSumEntity getSendSummary() {
		return sendSummary;
	}

	public void setSendSummary(SendSumEntity sendSummary) {
		this.sendSummary = sendSummary;
	}


}
