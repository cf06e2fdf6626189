/*
 * One interaction with an activity: who published it, who acts, which activity, the kind of
 * action, a delete flag and the payload as text or score. Which fields a given type needs is not
 * checked in this bean.
 */
package com.elmetia.barchat.entity.request;

/**
 * 活动互动（/meet/api/orgfollow）：type 1 评论，2 评分，3 点赞（is_delete 1 取消），4 投诉。
 */
public class ActFollowRequest {
	private Long act_publish_m_id;
	private Long act_follow_m_id;
	private Long act_id;
	private Integer type;
	/**
	 * An Integer flag, not a boolean, so any number can be stored; it is null when never set.
	 */
	private Integer is_delete;
	private String text;
	/**
	 * A boxed Integer with no range check; it is null when the action carries no score.
	 */
	private Integer score;

	public Long getAct_publish_m_id() {
		return act_publish_m_id;
	}

	public void setAct_publish_m_id(Long act_publish_m_id) {
		this.act_publish_m_id = act_publish_m_id;
	}

	public Long getAct_follow_m_id() {
		return act_follow_m_id;
	}

	public void setAct_follow_m_id(Long act_follow_m_id) {
		this.act_follow_m_id = act_follow_m_id;
	}

	public Long getAct_id() {
		return act_id;
	}

	public void setAct_id(Long act_id) {
		this.act_id = act_id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getIs_delete() {
		return is_delete;
	}

	public void setIs_delete(Integer is_delete) {
		this.is_delete = is_delete;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}
}
