/*
 * Holds only the code string, which stays null until set.
 */
package com.elmetia.barchat.entity;

/**
 * 短信验证码（/meet/api/verifycode 的结果），客户端本地比对。
 */
public class VeryCodeResultEntity {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
