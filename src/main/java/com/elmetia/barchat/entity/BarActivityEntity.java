/*
 * Wraps one page of bar activities: the activity list, current page, page size, a current time as
 * a Long and two URL strings. Fields are package-private and all start null.
 */
package com.elmetia.barchat.entity;

import java.util.List;

/**
 * @Description 酒吧活动信息
 */
public class BarActivityEntity {


    List<BarActivityListEntity> activityList;

    Integer currentPage;

    /**
     * A boxed Long, unlike the Date used for current_time in the enrollment list result, so
     * converting between them needs an explicit step.
     */
    Long current_time;

    public Long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(Long current_time) {
        this.current_time = current_time;
    }

    Integer pageSize;

    public List<BarActivityListEntity> getActivityList() {
        return activityList;
    }

    /**
     * The setter keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setActivityList(List<BarActivityListEntity> activityList) {
        this.activityList = activityList;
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

    public String getUrl_img() {
        return url_img;
    }

    public void setUrl_img(String url_img) {
        this.url_img = url_img;
    }

    public String getUrl_web() {
        return url_web;
    }

    public void setUrl_web(String url_web) {
        this.url_web = url_web;
    }

    /**
     * Declared after the accessors; their position has no effect and both stay null until set.
     */
    String url_img;
    String url_web;

}
