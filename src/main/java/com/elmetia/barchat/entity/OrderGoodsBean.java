/*
 * Holds one goods line of an order: its id, name, image, detail link, a type code, unit price,
 * quantity, payable and paid amounts, two string flags and an organ id. Every accessor only stores
 * or returns its field and nothing is validated, so the amounts are whatever callers set. Payable
 * is never computed here from price times quantity. The three static values sit beside the fields,
 * but no code in this class compares a field against them.
 */
package com.elmetia.barchat.entity;

public class OrderGoodsBean {

    /**
     * These are static but not final, so callers read them from this class at run time and any
     * code can reassign them; they are not inlined as constants.
     */
    public static String TYPE_CONSUME = "CO001";
    public static String TYPE_OFFLINE = "CO002";
    /**
     * This is a plain int while goods_id is an Integer, so a comparison such as getGoods_id() ==
     * SCAN_GOODS_ID unboxes goods_id and throws NullPointerException when goods_id is null.
     */
    public static int SCAN_GOODS_ID = -1;

    private Integer goods_id;
    private String goods_name;
    private String goods_image;
    private String goods_detail_link;
    private String goods_type;
    /**
     * Price, quantity and both amounts are boxed Doubles that stay null until set. Unboxing an
     * unset one in arithmetic throws NullPointerException.
     */
    private Double goods_unit_price;
    private Double goods_quantity;
    private Double goods_payable_amts;
    private Double goods_paid_amts;
    /**
     * Both flags are Strings rather than booleans, and the setters accept any value, including
     * null.
     */
    private String goods_is_appraisal;
    private String is_offline_iden_code;
    private Integer organ_id;

    public Integer getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_detail_link() {
        return goods_detail_link;
    }

    public void setGoods_detail_link(String goods_detail_link) {
        this.goods_detail_link = goods_detail_link;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public Double getGoods_unit_price() {
        return goods_unit_price;
    }

    public void setGoods_unit_price(Double goods_unit_price) {
        this.goods_unit_price = goods_unit_price;
    }

    public Double getGoods_quantity() {
        return goods_quantity;
    }

    public void setGoods_quantity(Double goods_quantity) {
        this.goods_quantity = goods_quantity;
    }

    public Double getGoods_payable_amts() {
        return goods_payable_amts;
    }

    public void setGoods_payable_amts(Double goods_payable_amts) {
        this.goods_payable_amts = goods_payable_amts;
    }

    public Double getGoods_paid_amts() {
        return goods_paid_amts;
    }

    public void setGoods_paid_amts(Double goods_paid_amts) {
        this.goods_paid_amts = goods_paid_amts;
    }

    public String getGoods_is_appraisal() {
        return goods_is_appraisal;
    }

    public void setGoods_is_appraisal(String goods_is_appraisal) {
        this.goods_is_appraisal = goods_is_appraisal;
    }

    public String getIs_offline_iden_code() {
        return is_offline_iden_code;
    }

    public void setIs_offline_iden_code(String is_offline_iden_code) {
        this.is_offline_iden_code = is_offline_iden_code;
    }

    public Integer getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(Integer organ_id) {
        this.organ_id = organ_id;
    }
}
