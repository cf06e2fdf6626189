/*
 * Pairs the enrolment details with a numeric result code; both are objects, so a field the
 * response lacks stays null.
 */
package com.elmetia.barchat.entity;

import com.elmetia.barchat.entity.request.ActEnrollInfoEntity;

/**
 * /meet/api/actenroll 的结果：报名信息与结果码（1/2/3 报名成功）。
 */
public class ActEnrollResultEntity {
	private ActEnrollInfoEntity enroll;
	private Integer code;

	public ActEnrollInfoEntity getEnroll() {
		return enroll;
	}

	public void setEnroll(ActEnrollInfoEntity enroll) {
		this.enroll = enroll;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}
}
