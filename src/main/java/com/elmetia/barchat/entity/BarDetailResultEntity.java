/*
 * Wraps bar detail query results: a list of detail entries in orgDetail plus two URL strings, all
 * read and written through plain accessors.
 */
package com.elmetia.barchat.entity;

import java.util.List;

/**
 * @Description 酒吧详情查询结果
 */
public class BarDetailResultEntity {

    private String url_img;

    private String url_web;

    public List<BarDetailEntity> getOrgDetail() {
        return orgDetail;
    }

    public void setOrgDetail(List<BarDetailEntity> orgDetail) {
        this.orgDetail = orgDetail;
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
     * Declared after the accessors; it is null until setOrgDetail is called, and the setter keeps
     * the caller's list reference.
     */
    private List<BarDetailEntity> orgDetail;
}
