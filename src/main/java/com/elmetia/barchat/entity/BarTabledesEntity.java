/*
 * Pairs a table type's numeric id with its display name; both are null until set.
 */
package com.elmetia.barchat.entity;

/**
 * 台位类型（/meet/api/tabledes 的数组元素）。
 */
public class BarTabledesEntity {
	private Integer id;
	private String type_name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
}
