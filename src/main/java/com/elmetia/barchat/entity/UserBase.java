/*
 * Serializable minimal user record with a table name, head icon, id, user name and challenge
 * string.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;

public class UserBase implements Serializable {

	/**
	 * Kept fixed so serialized instances keep deserializing after the class changes, as long as
	 * the fields stay compatible.
	 */
	private  static final long serialVersionUID=1266847274936422846L;

    private String  tableName;
	private String headIco;
	/**
	 * Primitive long, so an unset id reads 0; its accessors are named getmId and setmId.
	 */
	private long mId;
	private String userName;
	private String challenge;

	
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getHeadIco() {
		return headIco;
	}

	public void setHeadIco(String headIco) {

		this.headIco = headIco;
	}

	public long getmId() {
		return mId;
	}

	public void setmId(long mId) {
		this.mId = mId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	
	
	public String getChallenge() {
		return challenge;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}


}
