/*
 * Pairs an order number with an integer expiration_remind value; both are boxed and stay null
 * until set, and the accessors do no validation.
 */
package com.elmetia.barchat.entity.request;

// 活动过期提醒数量
public class ActRmindRequest {
    String order_no;
    Integer expiration_remind;

    public Integer getExpiration_remind() {
        return expiration_remind;
    }

    public void setExpiration_remind(Integer expiration_remind) {
        this.expiration_remind = expiration_remind;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
