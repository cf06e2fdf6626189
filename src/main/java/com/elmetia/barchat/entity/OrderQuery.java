/*
 * Carries one order row: order number, type and status with its timestamp, the creator's id, name
 * and contact, the amount, the organ, an invalidation time, goods totals and images, a reason, a
 * seller id, a delay flag and a deletion flag. Every field is a wrapper type, so any value never
 * set reads back as null rather than 0 or false. Accessors store and return values unchanged. The
 * class is Serializable with a fixed serialVersionUID.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;

public class OrderQuery implements Serializable{
    /**
     * Keep this value fixed. With an unchanged UID, adding a field still lets older serialized
     * rows deserialize, and the new field just reads as null.
     */
    private static final long serialVersionUID = 14886454648L;
    private String code;
    /**
     * id is a Long key kept separately from the String order_no. Nothing here keeps the two in
     * step.
     */
    private Long id;
    private String order_no;
    private String order_type;
    private Long order_creator_id;
    private String order_creator_name;
    private String order_creator_contact;
    private String order_status;
    /**
     * amount and good_totals are Doubles, so sums of prices carry binary rounding; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double amount;
    /**
     * The times are Long values with no unit fixed in this class; they are stored exactly as given
     * and may be null.
     */
    private Long order_create_time;
    private Long order_status_time;
    private Long organ_id;
    private String organ_name;
    private Long invalid_time;
    private Double good_totals;
    /**
     * This is a single String, not a list. This class does not define how several images would be
     * packed into it.
     */
    private String good_images;
    private Boolean delay;//延期收货

    /**
     * The getter may return null. In conditions, Boolean.TRUE.equals(getDelay()) avoids the
     * NullPointerException that unboxing null would throw.
     */
    public Boolean getDelay() {
        return delay;
    }

    public void setDelay(Boolean delay) {
        this.delay = delay;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * reason and seller_id are declared mid-class, but declaration order does not change how they
     * are stored, accessed or serialized.
     */
    private String reason;
    /**
     * seller_id and order_creator_id are separate Longs; nothing in this class links or checks one
     * against the other.
     */
    private Long seller_id;

    /**
     * The accessor names follow this field's spelling, so bean-based mappers see the property as
     * delte_flag.
     */
    private Boolean delte_flag;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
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

    public String getOrder_creator_contact() {
        return order_creator_contact;
    }

    public void setOrder_creator_contact(String order_creator_contact) {
        this.order_creator_contact = order_creator_contact;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Long getOrder_create_time() {
        return order_create_time;
    }

    public void setOrder_create_time(Long order_create_time) {
        this.order_create_time = order_create_time;
    }

    public Long getOrder_status_time() {
        return order_status_time;
    }

    public void setOrder_status_time(Long order_status_time) {
        this.order_status_time = order_status_time;
    }

    public Long getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(Long organ_id) {
        this.organ_id = organ_id;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    public Long getInvalid_time() {
        return invalid_time;
    }

    public void setInvalid_time(Long invalid_time) {
        this.invalid_time = invalid_time;
    }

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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Long getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(Long seller_id) {
        this.seller_id = seller_id;
    }

    public Boolean getDelte_flag() {
        return delte_flag;
    }

    public void setDelte_flag(Boolean delte_flag) {
        this.delte_flag = delte_flag;
    }
}
