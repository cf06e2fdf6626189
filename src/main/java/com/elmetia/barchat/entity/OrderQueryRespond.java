/*
 * Wraps one page of order results for a response: page size, current page, two base URL strings,
 * and two independent lists, one of OrderQuery rows and one of GiftOrder entries. Each field is
 * set and read on its own, with no link between the lists.
 */
package com.elmetia.barchat.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderQueryRespond {
    Integer pageSize;
    Integer currentPage;
    String url_img;
    String url_web;

    /**
     * giftOrderList is typed as List, while orderList is an ArrayList, so only setOrderList
     * demands a concrete ArrayList.
     */
    List<GiftOrder> giftOrderList;

    public List<GiftOrder> getGiftOrderList() {

        return giftOrderList;
    }

    public void setGiftOrderList(List<GiftOrder> giftOrderList) {
        this.giftOrderList = giftOrderList;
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

    public ArrayList<OrderQuery> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<OrderQuery> orderList) {
        this.orderList = orderList;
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
     * Like every field here it is package-private, so classes in this package can read or replace
     * it directly, bypassing the accessors.
     */
    ArrayList<OrderQuery> orderList;
}
