/*
 * A single-member counterpart of GroupMemberContrlBatchEntity: it has one m_id instead of an
 * array, no oper_m_id or paging fields, and no ACTOR_TYPE codes. type carries one of the
 * REQUEST_TYPE codes, and all fields are private with pass-through accessors.
 */
package com.elmetia.barchat.entity.request;

public class GroupMemberContrlEntity {
    /**
     * These values match the batch class one for one, so a code such as 2 names the same request
     * kind in both; changing one set without the other would make them differ.
     */
    public static final int REQUEST_TYPE_QUERY_ALL_MEMBER = 0;
    public static final int REQUEST_TYPE_ADD_MEMBER = 1;
    public static final int REQUEST_TYPE_QUIT_GROUP = 2;
    public static final int REQUEST_TYPE_MODIFY_MEMBER = 3;
    public static final int REQUEST_TYPE_QUERY_GROUP_DETAIL = 4;

    private Long g_id;
    private Long m_id;
    private Integer actor_type;
    private Integer status;
    private Integer forbidden_hours;

    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getM_id() {
        return m_id;
    }

    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }

    public Long getG_id() {
        return g_id;
    }

    public void setG_id(Long g_id) {
        this.g_id = g_id;
    }

    public Integer getActor_type() {
        return actor_type;
    }

    public void setActor_type(Integer actor_type) {
        this.actor_type = actor_type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getForbidden_hours() {
        return forbidden_hours;
    }

    public void setForbidden_hours(Integer forbidden_hours) {
        this.forbidden_hours = forbidden_hours;
    }
}
