/*
 * Serializable so the whole result can be put into an Intent; both fields start null until a
 * setter runs.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;

/**
 * 抢红包结果（/meet/api/getgiftpackagev2_1）；needShowAnim 由界面设置，经 Intent 传递。
 */
public class RobRoseEntity implements Serializable {
	private RobRoseResponse response;
	/**
	 * A boxed Boolean, not boolean: code that unboxes it before it was set gets a
	 * NullPointerException.
	 */
	private Boolean needShowAnim;

	public RobRoseResponse getResponse() {
		return response;
	}

	public void setResponse(RobRoseResponse response) {
		this.response = response;
	}

	public Boolean getNeedShowAnim() {
		return needShowAnim;
	}

	public void setNeedShowAnim(Boolean needShowAnim) {
		this.needShowAnim = needShowAnim;
	}
}
