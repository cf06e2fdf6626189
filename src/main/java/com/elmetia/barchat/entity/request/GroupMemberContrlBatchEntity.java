/*
 * Carries a group member operation aimed at several members at once: g_id and the m_ids array name
 * the group and targets, type holds one of the REQUEST_TYPE codes, and actor_type may hold one of
 * the ACTOR_TYPE codes. The other fields, including oper_m_id and the paging pair, are plain
 * values. Every setter stores its argument unchecked.
 */
package com.elmetia.barchat.entity.request;

public class GroupMemberContrlBatchEntity {
    /**
     * These are the same five codes with the same values as in GroupMemberContrlEntity. The type
     * field is a plain Integer, so nothing in this class limits it to these codes.
     */
    public static final int REQUEST_TYPE_QUERY_ALL_MEMBER = 0;
    public static final int REQUEST_TYPE_ADD_MEMBER = 1;
    public static final int REQUEST_TYPE_QUIT_GROUP = 2;
    public static final int REQUEST_TYPE_MODIFY_MEMBER = 3;
    public static final int REQUEST_TYPE_QUERY_GROUP_DETAIL = 4;

    /**
     * These codes match the actor_type field by name, but that field accepts any integer or null.
     */
    public static final int ACTOR_TYPE_GROUP_OWNER = 1;
    public static final int ACTOR_TYPE_GROUP_MANAGER = 2;
    public static final int ACTOR_TYPE_GROUP_MEMBER = 3;

    private Long g_id;
    /**
     * This is a primitive array stored and returned by reference, so edits through the caller's
     * array or the getter's result change this request. Null and duplicate ids pass through
     * unchecked.
     */
    private long[] m_ids;
    private Integer actor_type;
    private Integer status;
    private Integer forbidden_hours;

    private Long oper_m_id;
    private Integer type;
    private Integer pageSize;
    private Integer currentPage;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public long[] getM_ids() {
        return m_ids;
    }

    public void setM_ids(long[] m_ids) {
        this.m_ids = m_ids;
    }

    public Long getOper_m_id() {
        return oper_m_id;
    }

    public void setOper_m_id(Long oper_m_id) {
        this.oper_m_id = oper_m_id;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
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
