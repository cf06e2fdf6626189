/*
 * One comment under a show: the writer's icon, name and ids, the time it was made and its text,
 * kept in a plain bean whose setters store whatever they are given.
 */
package com.elmetia.barchat.entity;

/**
 * 秀评论（/meet/api/orgshowdiztextquery 的 textList 元素）。
 */
public class ShowOrganDizCommentEntity {
	private String head_icon;
	private String username;
	/**
	 * The publisher and follower ids are boxed Longs, so either can be null when the field is
	 * absent.
	 */
	private Long user_publish_id;
	private Long user_follow_id;
	/**
	 * Kept as a raw Long number rather than a Date; nothing in this class converts it or fixes its
	 * unit.
	 */
	private Long create_date;
	private String text;

	public String getHead_icon() {
		return head_icon;
	}

	public void setHead_icon(String head_icon) {
		this.head_icon = head_icon;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Long getUser_publish_id() {
		return user_publish_id;
	}

	public void setUser_publish_id(Long user_publish_id) {
		this.user_publish_id = user_publish_id;
	}

	public Long getUser_follow_id() {
		return user_follow_id;
	}

	public void setUser_follow_id(Long user_follow_id) {
		this.user_follow_id = user_follow_id;
	}

	public Long getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Long create_date) {
		this.create_date = create_date;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
