/*
 * Describes a group detail query: three ids, two Boolean switches for including member and table
 * lists, and paging values. All fields are private, with pass-through accessors.
 */
package com.elmetia.barchat.entity.request;

public class GroupDetailRequest {
    private Long m_id;
    private Long d_id;
    private Long g_id;
    /**
     * This is Boolean rather than boolean, so each switch has three states: true, false, or null
     * when the caller never set it.
     */
    private Boolean members_list;
    /**
     * pageSize and currentPage are unchecked, so zero, negative or null values pass through as
     * given.
     */
    private Integer pageSize;
    private Integer currentPage;
    private Boolean table_list;//是否包含包桌信息

    public Long getM_id() {
        return m_id;
    }

    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }

    public Long getD_id() {
        return d_id;
    }

    public void setD_id(Long d_id) {
        this.d_id = d_id;
    }

    public Long getG_id() {
        return g_id;
    }

    public void setG_id(Long g_id) {
        this.g_id = g_id;
    }

    public Boolean getMembers_list() {
        return members_list;
    }

    public void setMembers_list(Boolean members_list) {
        this.members_list = members_list;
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

    public Boolean getTable_list() {
        return table_list;
    }

    public void setTable_list(Boolean table_list) {
        this.table_list = table_list;
    }
}
