/*
 * Wraps a single organ_id for a detail request; it is null until set.
 */
package com.elmetia.barchat.entity.request;

public class BarDetailReqEntity {
	private Integer organ_id;

	public Integer getOrgan_id() {
		return organ_id;
	}
	public void setOrgan_id(Integer organ_id) {
		this.organ_id = organ_id;
	}

}
