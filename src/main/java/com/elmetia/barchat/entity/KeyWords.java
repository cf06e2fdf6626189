/*
 * Holds the keyword strings in one array, datas, null until set.
 */
package com.elmetia.barchat.entity;

/**
 * 活动搜索关键字：/meet/api/orgactkeywords 的整个应答，datas 为字符串数组。
 */
public class KeyWords {
	private String[] datas;

	public String[] getDatas() {
		return datas;
	}

	public void setDatas(String[] datas) {
		this.datas = datas;
	}
}
