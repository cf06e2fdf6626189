package com.elmetia.barchat.message.entity;

/**
 * 融云 token（/meet/api/memberToken 的结果）。
 */
public class RongyunTokeResultEntity {
	private String token;

	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
}
