/*
 * Holds only the id of a show record to delete.
 */
package com.elmetia.barchat.entity.request;

public class ShowDizDelete {
	Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	
}
