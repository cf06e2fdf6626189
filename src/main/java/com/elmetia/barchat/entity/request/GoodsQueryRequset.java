/*
 * Wraps a single nullable goods_id for a goods query, with a plain getter and setter.
 */
package com.elmetia.barchat.entity.request;

public class GoodsQueryRequset {
    Integer goods_id;

    public Integer getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }
}
