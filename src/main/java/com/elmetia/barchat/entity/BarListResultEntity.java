/*
 * Returns a page of bars in two separate BarEntity lists, orgList and clubList, plus current page,
 * page size and two URL strings, all set and read through plain accessors.
 */
package com.elmetia.barchat.entity;

import java.util.ArrayList;

public class BarListResultEntity {
    /**
     * Both lists share the same element type and nothing here decides which bars go into which
     * list; whoever fills the result decides that.
     */
    private ArrayList<BarEntity> orgList;
    private ArrayList<BarEntity> clubList;
    private Integer currentPage;
    private Integer pageSize;
    private String url_img;
    private String url_web;

    public ArrayList<BarEntity> getOrgList() {
        return orgList;
    }

    /**
     * The setters keep the caller's list references, so later changes to those lists show up in
     * this result.
     */
    public void setOrgList(ArrayList<BarEntity> orgList) {
        this.orgList = orgList;
    }

    public ArrayList<BarEntity> getClubList() {
        return clubList;
    }

    public void setClubList(ArrayList<BarEntity> clubList) {
        this.clubList = clubList;
    }

    /**
     * Boxed Integer values, null until set, so callers doing paging arithmetic must check them
     * first.
     */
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
}
