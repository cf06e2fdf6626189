/*
 * Wraps a single dare text in one content field.
 */
package com.elmetia.barchat.entity;

/**
 * 大冒险任务一条（/meet/api/gameadventurev2 的 challenge 元素）。
 */
public class GameAdventureChanllegeItemContent {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
