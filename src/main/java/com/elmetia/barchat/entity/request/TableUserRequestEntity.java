/*
 * Wraps a single d_id for a table user lookup.
 */
package com.elmetia.barchat.entity.request;

public class TableUserRequestEntity {
	private Long d_id;//暗号ID
	public Long getD_id() {
		return d_id;
	}
	public void setD_id(Long d_id) {
		this.d_id = d_id;
	}
}
