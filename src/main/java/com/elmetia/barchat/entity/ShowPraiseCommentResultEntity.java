/*
 * Groups a ShowPraiseCommentEntity named diz, two InvitationEntity values named act and follow,
 * and a first-praise flag.
 */
package com.elmetia.barchat.entity;

public class ShowPraiseCommentResultEntity  {
	
	
	
	private  ShowPraiseCommentEntity diz;
	
	
	InvitationEntity act;
	InvitationEntity follow;
	
	/**
	 * Boxed, so it has three states: true, false, or null when absent. Unboxing a null into
	 * boolean throws NullPointerException.
	 */
	Boolean is_first_time_praise;

	
	public InvitationEntity getAct() {
		return act;
	}

	public void setAct(InvitationEntity act) {
		this.act = act;
	}

	public InvitationEntity getFollow() {
		return follow;
	}

	public void setFollow(InvitationEntity follow) {
		this.follow = follow;
	}

	public Boolean getIs_first_time_praise() {
		return is_first_time_praise;
	}

	public void setIs_first_time_praise(Boolean is_first_time_praise) {
		this.is_first_time_praise = is_first_time_praise;
	}

	public ShowPraiseCommentEntity getDiz() {
		return diz;
	}

	public void setDiz(ShowPraiseCommentEntity diz) {
		this.diz = diz;
	}
	
	
	
}
