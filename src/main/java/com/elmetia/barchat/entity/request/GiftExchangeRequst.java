/*
 * Holds the values of one gift exchange request in a mutable bean whose getters and setters store
 * and return each field unchanged, with no checks.
 */
package com.elmetia.barchat.entity.request;

public class GiftExchangeRequst {
    /**
     * The fields have no access modifier, so code in the same package can reach them without the
     * accessors.
     */
    Integer gift_type;
    String contact_mobile;//联系电话
    Integer  organ_id;//礼品所属机构编码
    /**
     * gift_id, goods_id and m_id are primitive long, so an unset value reads 0 and can't be told
     * apart from a real 0, while the boxed fields read null until set.
     */
    long gift_id;//礼品编码
    long goods_id;//商品信息编码
    /**
     * Quantity and unit price are kept as two separate Doubles; this class never multiplies them
     * or checks that either is positive.
     */
    Double quantity;//兑换数量
    Double unit_ex_rose_num;//兑换单价
    long m_id;//会员编号

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public Integer getGift_type() {
        return gift_type;
    }

    public void setGift_type(Integer gift_type) {
        this.gift_type = gift_type;
    }

    public Integer getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(Integer organ_id) {
        this.organ_id = organ_id;
    }

    public long getGift_id() {
        return gift_id;
    }

    public void setGift_id(long gift_id) {
        this.gift_id = gift_id;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Double getUnit_ex_rose_num() {
        return unit_ex_rose_num;
    }

    public void setUnit_ex_rose_num(Double unit_ex_rose_num) {
        this.unit_ex_rose_num = unit_ex_rose_num;
    }

    public long getM_id() {
        return m_id;
    }

    public void setM_id(long m_id) {
        this.m_id = m_id;
    }
}
