/*
 * Holds a payment result: order number, payment time, trade status, the ordered goods list and the
 * paying member, each set and read through plain accessors.
 */
package com.elmetia.barchat.entity;

import java.util.List;

public class AlipayBayEntity {
    String order_no;
    /**
     * A primitive long defaulting to 0, so an unset payment time is indistinguishable from an
     * explicit 0 and can never be null.
     */
    long pay_time;
    String trade_status;

    public List<OrderGoodsBean> getGoods_ids() {
        return goods_ids;
    }

    public void setGoods_ids(List<OrderGoodsBean> goods_ids) {
        this.goods_ids = goods_ids;
    }

    /**
     * The setter keeps the caller's list reference rather than copying it.
     */
    List<OrderGoodsBean> goods_ids;

    public User getMember() {
        return member;
    }

    public void setMember(User member) {
        this.member = member;
    }

    User member;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }
}
