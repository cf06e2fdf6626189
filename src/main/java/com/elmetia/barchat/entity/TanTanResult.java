/*
 * Holds two user ids, an interPraise flag and a praise_to value.
 */
package com.elmetia.barchat.entity;

public class TanTanResult {

	/**
	 * The primitive ids read 0 when never set and interPraise reads false, while praise_to alone
	 * can be null.
	 */
	long user_master_id;
	long user_record_id;
	
	boolean interPraise;

	Integer praise_to;
	
	
	public boolean isInterPraise() {
		return interPraise;
	}

	public void setInterPraise(boolean interPraise) {
		this.interPraise = interPraise;
	}

	public Integer getPraise_to() {
		return praise_to;
	}

	public void setPraise_to(Integer praise_to) {
		this.praise_to = praise_to;
	}

	public long getUser_master_id() {
		return user_master_id;
	}

	public void setUser_master_id(long user_master_id) {
		this.user_master_id = user_master_id;
	}

	public long getUser_record_id() {
		return user_record_id;
	}

	public void setUser_record_id(long user_record_id) {
		this.user_record_id = user_record_id;
	}

	
	
}
