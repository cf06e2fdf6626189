/*
 * Plain bean holding a full user record: credentials and contact fields, profile data, balances
 * and ranks, lock and verification state, and registration and login fields. Every field is a
 * boxed or reference type, so each reads null until set. The class holds no logic beyond getters
 * and setters. Dates use java.util.Date, and the getters return the stored Date objects
 * themselves, so mutating a returned Date changes this entity.
 */
package com.elmetia.barchat.entity;

import java.util.Date;

public class UserEntity {

    /**
     * Date fields like this one are shared by reference: setBirth keeps the passed object and
     * getBirth returns it, so copy it before editing.
     */
    private Date birth;
    private String password;
    private String mobile;
    private String username;
    /**
     * Registration coordinates are Strings, unlike the Double lat and lon in ShowEntity, so they
     * need parsing before any numeric use and may hold any text.
     */
    private String register_lat;
    private String name;
    /**
     * Boxed Long id: compare two ids with equals, since == on Long compares object identity except
     * for small cached values.
     */
    private Long m_id;
    private String register_lon;
    private String wechat;
    private String hobbies;
    private Date login_date;
    /**
     * Byte fields such as is_enabled, is_locked, gender and head_verify_status carry raw codes.
     * This class does not interpret them, unlike ShowEntity.isFemale for its own gender field.
     */
    private Byte is_enabled;
    private String head_icon;
    private String config;
    private String address;
    private String safe_key_question;
    private String kinsfolk_phone;
    /**
     * Money and score values such as gift_total, point, the balances and the ranks are Double, so
     * sums can show binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double gift_total;
    private Double point;
    private Byte is_locked;
    private Double enable_balance;
    /**
     * Integer counter, null until set; unboxing a null here for arithmetic throws
     * NullPointerException.
     */
    private Integer login_failure_count;
    private Byte gender;
    private String register_ip;
    private String email;
    private Date locked_date;
    private String register_device_info;
    private String login_ip;
    private Date modify_date;
    private Double praise_total;
    private String phone;
    private Date head_verify_date;
    private Byte head_verify_status;
    private Date safe_key_expire;
    private Date create_date;
    private String zip_code;
    private Double disabled_balance;
    private String safe_key_value;
    private Double member_rank_bar;
    private Double member_rank_sys;
    private Integer online_total;
    private String qq;

    public Long getM_id() {
        return m_id;
    }

    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }

    /**
     * username and name are separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw Byte code; a null result means no gender was set.
     */
    public Byte getGender() {
        return gender;
    }

    public void setGender(Byte gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getKinsfolk_phone() {
        return kinsfolk_phone;
    }

    public void setKinsfolk_phone(String kinsfolk_phone) {
        this.kinsfolk_phone = kinsfolk_phone;
    }

    /**
     * phone, mobile and kinsfolk_phone are three independent Strings, and none is validated here.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getHead_icon() {
        return head_icon;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    /**
     * Raw Byte status with no mapping in this class; head_verify_date beside it is a separate
     * Date, set on its own.
     */
    public Byte getHead_verify_status() {
        return head_verify_status;
    }

    public void setHead_verify_status(Byte head_verify_status) {
        this.head_verify_status = head_verify_status;
    }

    public Date getHead_verify_date() {
        return head_verify_date;
    }

    public void setHead_verify_date(Date head_verify_date) {
        this.head_verify_date = head_verify_date;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getSafe_key_question() {
        return safe_key_question;
    }

    public void setSafe_key_question(String safe_key_question) {
        this.safe_key_question = safe_key_question;
    }

    public String getSafe_key_value() {
        return safe_key_value;
    }

    public void setSafe_key_value(String safe_key_value) {
        this.safe_key_value = safe_key_value;
    }

    /**
     * Returns the stored Date object itself; nothing here compares it with the current time.
     */
    public Date getSafe_key_expire() {
        return safe_key_expire;
    }

    public void setSafe_key_expire(Date safe_key_expire) {
        this.safe_key_expire = safe_key_expire;
    }

    public Date getBirth() {
        return birth;
    }

    public void setBirth(Date birth) {
        this.birth = birth;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

    public Date getModify_date() {
        return modify_date;
    }

    public void setModify_date(Date modify_date) {
        this.modify_date = modify_date;
    }

    /**
     * disabled_balance and enable_balance are separate Doubles; this class never sums them or
     * checks one against the other.
     */
    public Double getDisabled_balance() {
        return disabled_balance;
    }

    public void setDisabled_balance(Double disabled_balance) {
        this.disabled_balance = disabled_balance;
    }

    public Double getEnable_balance() {
        return enable_balance;
    }

    public void setEnable_balance(Double enable_balance) {
        this.enable_balance = enable_balance;
    }

    public Integer getOnline_total() {
        return online_total;
    }

    public void setOnline_total(Integer online_total) {
        this.online_total = online_total;
    }

    public Double getGift_total() {
        return gift_total;
    }

    public void setGift_total(Double gift_total) {
        this.gift_total = gift_total;
    }

    public Double getPraise_total() {
        return praise_total;
    }

    public void setPraise_total(Double praise_total) {
        this.praise_total = praise_total;
    }

    public Double getPoint() {
        return point;
    }

    public void setPoint(Double point) {
        this.point = point;
    }

    public Double getMember_rank_bar() {
        return member_rank_bar;
    }

    public void setMember_rank_bar(Double member_rank_bar) {
        this.member_rank_bar = member_rank_bar;
    }

    public Double getMember_rank_sys() {
        return member_rank_sys;
    }

    public void setMember_rank_sys(Double member_rank_sys) {
        this.member_rank_sys = member_rank_sys;
    }

    public Byte getIs_enabled() {
        return is_enabled;
    }

    public void setIs_enabled(Byte is_enabled) {
        this.is_enabled = is_enabled;
    }

    public Byte getIs_locked() {
        return is_locked;
    }

    public void setIs_locked(Byte is_locked) {
        this.is_locked = is_locked;
    }

    public String getRegister_ip() {
        return register_ip;
    }

    public void setRegister_ip(String register_ip) {
        this.register_ip = register_ip;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    public Date getLocked_date() {
        return locked_date;
    }

    public void setLocked_date(Date locked_date) {
        this.locked_date = locked_date;
    }

    public Date getLogin_date() {
        return login_date;
    }

    public void setLogin_date(Date login_date) {
        this.login_date = login_date;
    }

    /**
     * Returns the boxed count; nothing here increments it or ties it to is_locked or locked_date.
     */
    public Integer getLogin_failure_count() {
        return login_failure_count;
    }

    public void setLogin_failure_count(Integer login_failure_count) {
        this.login_failure_count = login_failure_count;
    }

    /**
     * Returns the coordinate as the stored String, unparsed.
     */
    public String getRegister_lat() {
        return register_lat;
    }

    public void setRegister_lat(String register_lat) {
        this.register_lat = register_lat;
    }

    public String getRegister_lon() {
        return register_lon;
    }

    public void setRegister_lon(String register_lon) {
        this.register_lon = register_lon;
    }

    /**
     * This class keeps config as one opaque String and parses nothing from it.
     */
    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * Free-form String, stored and returned as given.
     */
    public String getRegister_device_info() {
        return register_device_info;
    }

    public void setRegister_device_info(String register_device_info) {
        this.register_device_info = register_device_info;
    }
}
