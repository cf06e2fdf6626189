/*
 * Likes or comments on a show: who published it, who acts, which show, the action type, the like
 * change and the comment text, all null until set.
 */
package com.elmetia.barchat.entity.request;

/**
 * 秀点赞/评论（/meet/api/orgshowdizpraisev4）：type 1 点赞（num 1 / -1 取消），2 评论。
 */
public class ShowPraiseEntity {
	/**
	 * These ids are Integers, while ShowOrganDizCommentEntity carries user_publish_id and
	 * user_follow_id as Longs.
	 */
	private Integer user_publish_id;
	private Integer user_follow_id;
	private Integer club_show_diz_id;
	private Integer type;
	/**
	 * A boxed Integer with no range check; it is null when the request is a comment.
	 */
	private Integer num;
	private String text;

	public Integer getUser_publish_id() {
		return user_publish_id;
	}

	public void setUser_publish_id(Integer user_publish_id) {
		this.user_publish_id = user_publish_id;
	}

	public Integer getUser_follow_id() {
		return user_follow_id;
	}

	public void setUser_follow_id(Integer user_follow_id) {
		this.user_follow_id = user_follow_id;
	}

	public Integer getClub_show_diz_id() {
		return club_show_diz_id;
	}

	public void setClub_show_diz_id(Integer club_show_diz_id) {
		this.club_show_diz_id = club_show_diz_id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
