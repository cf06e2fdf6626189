/*
 * Carries the fields of an order-creation request: goods images, totals, amount, the goods list,
 * the order type, the creator's contact, id and name, and an organization id. It only stores
 * values. Nothing here computes or checks one field against another, so good_totals and
 * order_amount stay whatever the caller sets.
 */
package com.elmetia.barchat.entity;

import java.util.List;

public class CreateOrderRequestEntity {
    /**
     * Fields have no access modifier, so other classes in this package can read and write them
     * directly and bypass the accessors.
     */
    String good_images;
    Double good_totals;
    Double order_amount;
    List<OrderGoodsBean> goods_list;
    String order_type;
    String order_creator_contact;
    Long order_creator_id;
    String order_creator_name;
    /**
     * An Integer here, while GiftGroup stores its org_id as a String, so moving an id between them
     * needs a conversion.
     */
    Integer org_id;

    public Double getGood_totals() {
        return good_totals;
    }

    public void setGood_totals(Double good_totals) {
        this.good_totals = good_totals;
    }

    public String getGood_images() {
        return good_images;
    }

    public void setGood_images(String good_images) {
        this.good_images = good_images;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_creator_contact() {
        return order_creator_contact;
    }

    public void setOrder_creator_contact(String order_creator_contact) {
        this.order_creator_contact = order_creator_contact;
    }

    public Long getOrder_creator_id() {
        return order_creator_id;
    }

    public void setOrder_creator_id(Long order_creator_id) {
        this.order_creator_id = order_creator_id;
    }

    public String getOrder_creator_name() {
        return order_creator_name;
    }

    public void setOrder_creator_name(String order_creator_name) {
        this.order_creator_name = order_creator_name;
    }

    public Double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(Double order_amount) {
        this.order_amount = order_amount;
    }

    public Integer getOrg_id() {
        return org_id;
    }

    public void setOrg_id(Integer org_id) {
        this.org_id = org_id;
    }

    /**
     * Returns the stored list reference itself, or null if it was never set.
     */
    public List<OrderGoodsBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<OrderGoodsBean> goods_list) {
        this.goods_list = goods_list;
   }

}
