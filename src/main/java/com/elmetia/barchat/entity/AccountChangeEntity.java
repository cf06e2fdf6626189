/*
 * Holds one account-change record as a serializable bean of nullable boxed fields, each read and
 * written through its own getter/setter pair with no validation or derived values. For each
 * tracked quantity it keeps the change amount, and for the rose total, affinity, rose points and
 * fortune points also the value after the change; the wallet has only a change amount. Giver
 * fields (given_*), target fields (target_*), a receiver id, action and package type and a
 * creation time describe the context of the change. Every field starts null, so callers that unbox
 * must check first.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description 账户变动记录
 */
public class AccountChangeEntity implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 5613206546L;
    private Long id;
    private Long m_id;
    /**
     * 财富值变化
     */
    private Double wallet_chg;
    /**
     * 玫瑰总数变化
     */
    private Double rose_total_chg;
    /**
     * 变化后的玫瑰总数
     */
    private Double rose_total_current;
    /**
     * 友好度变化
     */
    private Double affinity_chg;
    /**
     * 变化后友好度
     */
    private Double affinity_chg_current;
    /**
     * 玫瑰积分变化
     */
    private Double rose_intergration_chg;
    /**
     * 变化后的玫瑰积分
     */
    private Double rose_intergration_current;
    /**
     * 财富积分变化
     */
    private Double fortune_intergration_chg;
    /**
     * 变化后的财富积分
     */
    private Double fortune_intergration_current;
    /**
     * 变化生成时间
     */
    private Date create_time;
    private Long p_id;

    /**
     * 赠送者姓名
     */
    private String given_username;

    /**
     * 赠送者头像
     */
    private String given_icon;
    /**
     * 赠送者性别
     */
    private Integer given_gender;
    /**
     * 赠送者Mid
     */
    private Long given_m_id;

    /**
     * 附加属性
     */
    private String attr1;

    public String getAttr1() {
        return attr1;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    /**
     * The wallet is the only quantity with a change field but no matching after-change field, so
     * its resulting balance cannot be read from this record.
     */
    public Double getWallet_chg() {
        return wallet_chg;
    }

    public void setWallet_chg(Double wallet_chg) {
        this.wallet_chg = wallet_chg;
    }

    public String getGiven_username() {
        return given_username;
    }

    public void setGiven_username(String given_username) {
        this.given_username = given_username;
    }

    public String getGiven_icon() {
        return given_icon;
    }

    public void setGiven_icon(String given_icon) {
        this.given_icon = given_icon;
    }

    public Integer getGiven_gender() {
        return given_gender;
    }

    public void setGiven_gender(Integer given_gender) {
        this.given_gender = given_gender;
    }

    public Long getP_id() {
        return p_id;
    }

    public void setP_id(Long p_id) {
        this.p_id = p_id;
    }

    public Integer getPackage_type() {
        return package_type;
    }

    public void setPackage_type(Integer package_type) {
        this.package_type = package_type;
    }

    /**
     * Declared between accessor pairs; its position has no effect, and like the other Integer
     * fields it stays null until set, so unboxing getPackage_type() to int throws a
     * NullPointerException on an unset record.
     */
    private Integer package_type;

    public Long getGiven_m_id() {
        return given_m_id;
    }

    public void setGiven_m_id(Long given_m_id) {
        this.given_m_id = given_m_id;
    }

    /**
     * The target_* fields mirror the given_* fields with the same types (String icon, Integer
     * gender, String username, Long id) and are set independently of them.
     */
    private String target_icon;
    /**
     * target_gender is an Integer, like given_gender.
     */
    private Integer target_gender;
    private String target_username;
    private Long target_m_id;
    /**
     * Kept separately from target_m_id; nothing in this class keeps the two ids equal or relates
     * them to m_id.
     */
    private Long receiver_m_id;


    public Long getReceiver_m_id() {
        return receiver_m_id;
    }

    public void setReceiver_m_id(Long receiver_m_id) {
        this.receiver_m_id = receiver_m_id;
    }

    public Long getTarget_m_id() {
        return target_m_id;
    }

    public void setTarget_m_id(Long target_m_id) {
        this.target_m_id = target_m_id;
    }

    public String getTarget_username() {
        return target_username;
    }

    public void setTarget_username(String target_username) {
        this.target_username = target_username;
    }

    public Integer getTarget_gender() {
        return target_gender;
    }

    public void setTarget_gender(Integer target_gender) {
        this.target_gender = target_gender;
    }

    public String getTarget_icon() {
        return target_icon;
    }

    public void setTarget_icon(String target_icon) {
        this.target_icon = target_icon;
    }

    /**
     * Any Integer, including null, is accepted; this class defines no allowed values and checks no
     * range.
     */
    private Integer action_type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getM_id() {
        return m_id;
    }

    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }

    public Double getRose_total_chg() {
        return rose_total_chg;
    }

    public void setRose_total_chg(Double rose_total_chg) {
        this.rose_total_chg = rose_total_chg;
    }

    public Double getRose_total_current() {
        return rose_total_current;
    }

    public void setRose_total_current(Double rose_total_current) {
        this.rose_total_current = rose_total_current;
    }

    public Double getAffinity_chg() {
        return affinity_chg;
    }

    public void setAffinity_chg(Double affinity_chg) {
        this.affinity_chg = affinity_chg;
    }

    /**
     * The accessor names keep the field's "_chg_current" spelling even though the field holds the
     * affinity after the change, which differs from the "_current" naming of the other
     * after-change fields.
     */
    public Double getAffinity_chg_current() {
        return affinity_chg_current;
    }

    public void setAffinity_chg_current(Double affinity_chg_current) {
        this.affinity_chg_current = affinity_chg_current;
    }

    public Double getRose_intergration_chg() {
        return rose_intergration_chg;
    }

    public void setRose_intergration_chg(Double rose_intergration_chg) {
        this.rose_intergration_chg = rose_intergration_chg;
    }

    public Double getRose_intergration_current() {
        return rose_intergration_current;
    }

    public void setRose_intergration_current(Double rose_intergration_current) {
        this.rose_intergration_current = rose_intergration_current;
    }

    public Double getFortune_intergration_chg() {
        return fortune_intergration_chg;
    }

    public void setFortune_intergration_chg(Double fortune_intergration_chg) {
        this.fortune_intergration_chg = fortune_intergration_chg;
    }

    public Double getFortune_intergration_current() {
        return fortune_intergration_current;
    }

    public void setFortune_intergration_current(Double fortune_intergration_current) {
        this.fortune_intergration_current = fortune_intergration_current;
    }

    /**
     * Returns the stored Date itself rather than a copy, and the setter stores the caller's
     * reference, so mutating either Date changes this record's creation time.
     */
    public Date getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    public Integer getAction_type() {
        return action_type;
    }

    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }
}
