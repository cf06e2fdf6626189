/*
 * Wraps one page of enrollment info for an activity: the entry list in action, the current page,
 * page size, a current time as a Date and two URL strings. Fields are package-private, so code in
 * the same package can read or write them without going through the accessors.
 */
package com.elmetia.barchat.entity;

import com.elmetia.barchat.entity.request.ActEnrollInfoEntity;

import java.util.ArrayList;
import java.util.Date;

/**
 * 获取活动详情
 */
public class ActEnrollInfoListEntity {
    ArrayList<ActEnrollInfoEntity> action;
    Integer currentPage;
    /**
     * Stored as a java.util.Date, whereas the activity list result in this package keeps its
     * current_time as a Long, so the two cannot be assigned to each other directly.
     */
    Date current_time;
    Integer pageSize;
    String url_img;

    public ArrayList<ActEnrollInfoEntity> getAction() {
        return action;
    }

    public void setAction(ArrayList<ActEnrollInfoEntity> action) {
        this.action = action;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Date getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(Date current_time) {
        this.current_time = current_time;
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
     * Declared after the accessors; its position has no effect and it stays null until setUrl_web
     * is called.
     */
    String url_web;


}
