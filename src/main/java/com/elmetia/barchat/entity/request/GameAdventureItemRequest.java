/*
 * Asks for a list of adventure tasks with two Boolean flags, one named for challenges and one for
 * punishments, plus a page size.
 */
package com.elmetia.barchat.entity.request;

/**
 * 大冒险任务列表（/meet/api/gameadventurev2）。
 */
public class GameAdventureItemRequest {
	private Boolean needsChallenge;
	/**
	 * Lower-case p in needspunish, unlike needsChallenge; its getter and setter keep that
	 * spelling.
	 */
	private Boolean needspunish;
	private Integer pageSize;

	public Boolean getNeedsChallenge() {
		return needsChallenge;
	}

	public void setNeedsChallenge(Boolean needsChallenge) {
		this.needsChallenge = needsChallenge;
	}

	public Boolean getNeedspunish() {
		return needspunish;
	}

	public void setNeedspunish(Boolean needspunish) {
		this.needspunish = needspunish;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
