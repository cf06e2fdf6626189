/*
 * Adds one field, act_follow_m_id, with getter and setter, to the inherited comment fields.
 */
package com.elmetia.barchat.entity;

/**
 * 活动评论（/meet/api/orgflist 的 follow 元素）：与秀评论同形，另带评论者 act_follow_m_id。
 */
public class ActCommentEntity extends ShowOrganDizCommentEntity {
	private Long act_follow_m_id;

	public Long getAct_follow_m_id() {
		return act_follow_m_id;
	}

	public void setAct_follow_m_id(Long act_follow_m_id) {
		this.act_follow_m_id = act_follow_m_id;
	}
}
