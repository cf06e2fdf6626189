/*
 * Groups a user's activity summary: a list of invitation entries in summary, a list of per-month
 * entries in averge, and two URL strings, all exposed through plain accessors.
 */
package com.elmetia.barchat.entity;

import java.util.List;

/**
 * @Description 用户活动信息总汇
 */
public class ActUserSummaryEntity {

    List<InvitationEntity> summary;

    List<MonthEntity> averge;


    String url_img;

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

    String url_web;

    public List<InvitationEntity> getSummary() {
        return summary;
    }

    public void setSummary(List<InvitationEntity> summary) {
        this.summary = summary;
    }

    public List<MonthEntity> getAverge() {
        return averge;
    }

    public void setAverge(List<MonthEntity> averge) {
        this.averge = averge;
    }

    /**
     * A non-static inner class, so each MonthEntity needs an enclosing ActUserSummaryEntity
     * instance (outer.new MonthEntity()); code that builds it reflectively with no outer instance
     * cannot use a no-argument constructor.
     */
    public class MonthEntity {

        Integer month;

        /**
         * Primitive float, so an unset value reads as 0.0f and cannot be told apart from a real
         * zero, unlike month, which is null until set.
         */
        float round;

        public float getRound() {
            return round;
        }

        public void setRound(float round) {
            this.round = round;
        }

        public Integer getMonth() {
            return month;
        }

        public void setMonth(Integer month) {
            this.month = month;
        }


    }
}
