/*
 * Describes one bar activity as a serializable bean: cover image, check state, description, type
 * and link, publish, end and create times as Long values, participant limits, and the organizing
 * ids and bar name. Fields are package-private with plain accessor pairs and no validation or
 * derived values.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;

/**
 * @Description 酒吧活动列表信息
 */
public class BarActivityListEntity implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it breaks deserializing instances
     * written with the old value.
     */
    private static final long serialVersionUID = 813541657498712L;

    /**
     * 活动封面
     */
    String act_img;

    /**
     * Any Integer, including null, is accepted; this class defines no check states and validates
     * none.
     */
    Integer act_check_state;

    public String getAct_img() {
        return act_img;
    }

    public void setAct_img(String act_img) {
        this.act_img = act_img;
    }

    public Integer getAct_check_state() {
        return act_check_state;
    }

    public void setAct_check_state(Integer act_check_state) {
        this.act_check_state = act_check_state;
    }

    String act_desc;

    /**
     * Boxed Long like the other time fields here, so an unset end time is null rather than 0, and
     * nothing checks that it falls after act_pub_time.
     */
    Long act_end_time;



    /**
     * 活动消息发布时间
     */
    Long act_pub_time;

    /**
     * No allowed activity types are defined or checked in this class.
     */
    Integer act_type;

    String act_url;

    /**
     * Kept as a Long like act_pub_time and act_end_time, so all three times can be compared
     * directly once none is null.
     */
    Long create_time;

    /**
     * Typed Integer, while the time fields are Long, so an id outside the int range cannot be
     * stored here.
     */
    Integer id;

    /**
     * 参与人员下限
     */
    Long lower_limite;

    /**
     * 组织活动ID
     */
    Integer oper_id;

    /**
     * 当前BarId
     */
    Integer org_id;

    /**
     * 当前Bar名称
     */
    String organ_name;

    /**
     * 参与人员上限
     */
    Long upper_limite;

    public String getAct_desc() {
        return act_desc;
    }

    public void setAct_desc(String act_desc) {
        this.act_desc = act_desc;
    }

    public Long getAct_end_time() {
        return act_end_time;
    }

    public void setAct_end_time(Long act_end_time) {
        this.act_end_time = act_end_time;
    }

    public Long getAct_pub_time() {
        return act_pub_time;
    }

    public void setAct_pub_time(Long act_pub_time) {
        this.act_pub_time = act_pub_time;
    }

    public Integer getAct_type() {
        return act_type;
    }

    public void setAct_type(Integer act_type) {
        this.act_type = act_type;
    }

    public String getAct_url() {
        return act_url;
    }

    public void setAct_url(String act_url) {
        this.act_url = act_url;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Neither accessor checks the limits: a lower limit above the upper limit, a negative value or
     * null is stored as given, and callers must enforce any ordering themselves.
     */
    public Long getLower_limite() {
        return lower_limite;
    }

    public void setLower_limite(Long lower_limite) {
        this.lower_limite = lower_limite;
    }

    public Integer getOper_id() {
        return oper_id;
    }

    public void setOper_id(Integer oper_id) {
        this.oper_id = oper_id;
    }

    public Integer getOrg_id() {
        return org_id;
    }

    public void setOrg_id(Integer org_id) {
        this.org_id = org_id;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    public Long getUpper_limite() {
        return upper_limite;
    }

    public void setUpper_limite(Long upper_limite) {
        this.upper_limite = upper_limite;
    }


}
