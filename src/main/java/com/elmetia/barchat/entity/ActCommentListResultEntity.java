/*
 * Carries one page of activity comments back to a caller: the comment list in follow plus paging
 * values (current page, page size), the first-page time and a newAdd count, all set and read
 * through plain accessors with no checks.
 */
package com.elmetia.barchat.entity;

import java.util.ArrayList;

/**
 * @Description 活动分享列表返回结果
 */
public class ActCommentListResultEntity {

    /**
     * Boxed Long, so it is null until set; readers comparing it to a primitive must check for null
     * first.
     */
    private Long firstPageTime;

    private Integer newAdd;

    /**
     * Declared as the concrete ArrayList type, and the setter keeps the caller's list reference,
     * so later changes to that list show up here.
     */
    private ArrayList<ActCommentEntity> follow;

    private Integer currentPage;

    private Integer pageSize;

    public Long getFirstPageTime() {
        return firstPageTime;
    }

    public void setFirstPageTime(Long firstPageTime) {
        this.firstPageTime = firstPageTime;
    }

    public Integer getNewAdd() {
        return newAdd;
    }

    public void setNewAdd(Integer newAdd) {
        this.newAdd = newAdd;
    }

    public ArrayList<ActCommentEntity> getFollow() {
        return follow;
    }

    public void setFollow(ArrayList<ActCommentEntity> follow) {
        this.follow = follow;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
