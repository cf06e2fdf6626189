/*
 * Holds one package together with one person's claim on it: creator id, name and avatar, the float
 * creation coordinates, gift id and quantity, organisation, the claimer's m_id, the blessing, and
 * four long timestamps. RobRoseResponse and RosePackageReceiveListEntity use it both for the
 * package itself and for each claim record. Primitive fields default to 0 while wrapper fields
 * default to null, so "unset" looks different depending on the field.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;

//在拆包裹时，保存拆包裹信息。并且为在包裹详情时单出显示拆包裹人的信息

public class PackageDetailEntity implements Serializable {

    /**
     * The UID is fixed, so instances serialized before a compatible field change still
     * deserialize, with new fields taking their defaults.
     */
    private static final long serialVersionUID = 41644988L;
    /**
     * package_type 包裹种类
     */
    Integer package_type;
    /**
     * create_lat 创建纬度
     */
    float create_lat;
    /**
     * create_lon 创建经度
     */
    float create_lon;

    /**
     * 赠送包裹总数
     */
    Integer package_divide_number;
    /**
     * 发包裹者id
     */
    long creator_m_id;
    /**
     * 发包裹者昵称
     */
    String username;
    /**
     * 发包裹者头像
     */
    String head_icon;
    /**
     * goods_id 礼品id
     */
    Integer goods_id;

    /**
     * 所在机构
     */
    Integer org_id;
    /**
     * 拆包裹人m_id
     */
    long m_id;
    /**
     * 礼品数量（枝、份、杯）
     */
    Double quantity;

    /**
     * p_id 包裹id
     */
    Long p_id;

    /**
     * 祝福语
     */
    String blessing;
    /**
     * 收包裹时间
     */
    long receive_time;
    /**
     * 包裹分配时间
     */
    long send_time;


    /**
     * 失效时间
     */
    long invalid_time;
    /**
     * 包裹生成时间
     */
    long create_time;

    /**
     * Like send_time, invalid_time and create_time, this is a primitive long, so it reads 0 when
     * never set; 0 therefore means unset, not a real time.
     */
    public long getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(long receive_time) {
        this.receive_time = receive_time;
    }

    public String getBlessing() {
        return blessing;
    }

    public void setBlessing(String blessing) {
        this.blessing = blessing;
    }

    /**
     * Coordinates are floats. Near a longitude of 120 the float step is 2^-17, about 7.6e-6
     * degrees, which is under one metre at the equator, so finer precision is lost.
     */
    public float getCreate_lat() {
        return create_lat;
    }

    public void setCreate_lat(float create_lat) {
        this.create_lat = create_lat;
    }

    public float getCreate_lon() {
        return create_lon;
    }

    public void setCreate_lon(float create_lon) {
        this.create_lon = create_lon;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }


    /**
     * creator_m_id and m_id are both primitive longs, so a missing creator or claimer reads as 0
     * rather than null.
     */
    public long getCreator_m_id() {
        return creator_m_id;
    }

    public void setCreator_m_id(long creator_m_id) {
        this.creator_m_id = creator_m_id;
    }

    public Integer getGoods_id() {

        return goods_id;
    }

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }

    public String getHead_icon() {
        return head_icon;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    public long getInvalid_time() {
        return invalid_time;
    }

    public void setInvalid_time(long invalid_time) {
        this.invalid_time = invalid_time;
    }

    public long getM_id() {
        return m_id;
    }

    public void setM_id(long m_id) {
        this.m_id = m_id;
    }

    public Integer getOrg_id() {
        return org_id;
    }

    public void setOrg_id(Integer org_id) {
        this.org_id = org_id;
    }

    /**
     * p_id is a Long wrapper, unlike the long ids, so it returns null until a package id is set.
     */
    public Long getP_id() {
        return p_id;
    }

    public void setP_id(Long p_id) {
        this.p_id = p_id;
    }

    /**
     * package_divide_number, goods_id and org_id are Integers, so each may be null; unboxing one
     * unchecked throws NullPointerException.
     */
    public Integer getPackage_divide_number() {
        return package_divide_number;
    }

    public void setPackage_divide_number(Integer package_divide_number) {
        this.package_divide_number = package_divide_number;
    }

    public Integer getPackage_type() {
        return package_type;
    }

    public void setPackage_type(Integer package_type) {
        this.package_type = package_type;
    }

    /**
     * quantity is a Double, so it can hold fractional amounts and is null until set.
     */
    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
