/*
 * Carries a member id, an organ_id and an integer type code for one request; the fields are boxed
 * and package-visible, so each may be null.
 */
package com.elmetia.barchat.entity.request;

public class AttenOrgan {
    Long m_id;
    Integer type;
    Integer organ_id;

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

    public Integer getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(Integer organ_id) {
        this.organ_id = organ_id;
    }
}
