/*
 * Carries a collect request for an organ: the member id, the organ id, an optional BarEntity and a
 * type chosen from the three constants below.
 */
package com.elmetia.barchat.entity.request;

import com.elmetia.barchat.entity.BarEntity;

public class CollectOrganRequst {
    /**
     * type is a boxed Integer, so comparing it with these int constants unboxes it and throws
     * NullPointerException when type is null.
     */
    public final static int TYPE_QUERY = 1;

	public final static int TYPE_ADD_COLLECT = 2;

	public final static int TYPE_DELETE_COLLECT = 3;
	BarEntity barEntity;
    Long m_id;
    Integer type;
   

	Long organ_id;

	public BarEntity getBarEntity() {
		return barEntity;
	}

	public void setBarEntity(BarEntity barEntity) {
		this.barEntity = barEntity;
	}

	public Long getM_id() {
		return m_id;
	}

	public void setM_id(Long m_id) {
		this.m_id = m_id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getOrgan_id() {
		return organ_id;
	}

	public void setOrgan_id(Long organ_id) {
		this.organ_id = organ_id;
	}



}
