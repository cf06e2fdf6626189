/*
 * Carries paging and filter values for a package query as a mutable bean. Each field has a plain
 * getter and setter that store or return the value with no checks or defaults.
 */
package com.elmetia.barchat.entity.request;

import java.util.Date;

public class GetPackageEntity {
    /**
     * These fields have no access modifier, so other classes in this package can read or write
     * them directly without going through the accessors.
     */
    Long m_id;
    Long p_id;

    Integer pageSize;
    Integer currentPage;
    Integer type;
    /**
     * This is a primitive boolean, so it reads false until set, while every other field here is an
     * object that stays null until set.
     */
    boolean needsListInfo;
    String order_no;
    /**
     * The setter keeps the caller's Date object itself, so later changes to that object show
     * through getFirstPageTime.
     */
    Date firstPageTime;
    Long receiver_m_id;

    public Long getReceiver_m_id() {
        return receiver_m_id;
    }

    public void setReceiver_m_id(Long receiver_m_id) {
        this.receiver_m_id = receiver_m_id;
    }

    public Date getFirstPageTime() {
        return firstPageTime;
    }

    public void setFirstPageTime(Date firstPageTime) {
        this.firstPageTime = firstPageTime;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public boolean isNeedsListInfo() {
        return needsListInfo;
    }

    public void setNeedsListInfo(boolean needsListInfo) {
        this.needsListInfo = needsListInfo;
    }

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

    public Long getP_id() {
        return p_id;
    }

    public void setP_id(Long p_id) {
        this.p_id = p_id;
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
}
