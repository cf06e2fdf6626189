/*
 * Carries one page of User entries for a sales-manager listing, along with the current page, the
 * page size and two base URL strings. Every accessor only stores or returns its field.
 */
package com.elmetia.barchat.entity;

import java.util.List;

public class ResultSellManager {

    /**
     * The list is returned by reference, so changes a caller makes to it appear in this object.
     */
    private List<User> sellManagers;
    private Integer currentPage;

    public List<User> getSellManagers() {
        return sellManagers;
    }

    public void setSellManagers(List<User> sellManagers) {
        this.sellManagers = sellManagers;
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

    private Integer pageSize;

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

    private String url_img;
    private String url_web;


}
