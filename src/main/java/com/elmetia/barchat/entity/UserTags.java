/*
 * Pairs a tags URL string with an Integer userTags value, which is null until set.
 */
package com.elmetia.barchat.entity;

public class UserTags {
	
	String tagsUrl;
	
	Integer userTags;

	

	public String getTagsUrl() {
		return tagsUrl;
	}

	public void setTagsUrl(String tagsUrl) {
		this.tagsUrl = tagsUrl;
	}

	public Integer getUserTags() {
		return userTags;
	}

	public void setUserTags(Integer userTags) {
		this.userTags = userTags;
	}
	
	
	
}
