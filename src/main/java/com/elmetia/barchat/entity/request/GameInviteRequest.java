/*
 * Carries the ids for a game invite (member, p_id, d_id, organ and group) plus gender and m_ids;
 * every field is boxed and null until set.
 */
package com.elmetia.barchat.entity.request;

public class GameInviteRequest {

    private Long m_id;
    /**
     * gender is a Long here, unlike the Integer gender used in ActEnrollInfoEntity.
     */
    private Long gender;
    private Long p_id;
    private Long d_id;
    /**
     * m_ids is a single String rather than a list, so any splitting of it is left to the code that
     * reads it.
     */
    private String m_ids;
    private Long org_id;
    private Long group_id;

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }

    public Long getOrg_id() {
        return org_id;
    }

    public void setOrg_id(Long org_id) {
        this.org_id = org_id;
    }

    public String getM_ids() {
        return m_ids;
    }

    public void setM_ids(String m_ids) {
        this.m_ids = m_ids;
    }

    public Long getD_id() {
        return d_id;
    }

    public void setD_id(Long d_id) {
        this.d_id = d_id;
    }

    public Long getP_id() {
        return p_id;
    }

    public void setP_id(Long p_id) {
        this.p_id = p_id;
    }

    public Long getGender() {
        return gender;
    }

    public void setGender(Long gender) {
        this.gender = gender;
    }

    public Long getM_id() {
        return m_id;
    }

    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }
}
