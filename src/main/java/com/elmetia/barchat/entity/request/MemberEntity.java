/*
 * Carries the full set of member profile and account values as a mutable bean: login and identity
 * data, contact details, profile text and images, security question data, dates, balances and
 * counters, registration and login tracking, extension attributes and an rytoken. Every field is
 * private and reachable only through a getter and setter pair that stores and returns the value
 * unchanged, with no validation, copying or derived values. No field depends on another within the
 * class, so callers decide which ones a given request fills.
 */
package com.elmetia.barchat.entity.request;

import java.util.Date;

public class MemberEntity {
    /**
     * username and m_id are kept separately; nothing here links them or derives one from the
     * other.
     */
    private String username;//登录名
    private Long m_id;//会员ID
    /**
     * The password is stored and returned exactly as the setter receives it; this class does not
     * transform it.
     */
    private String password;//密码
    private String name;//用户名称
    /**
     * This is a Byte rather than an enum, so any value from -128 to 127, or null, is accepted.
     */
    private Byte gender;//性别
    private String email;//E-mail
    /**
     * mobile, kinsfolk_phone and phone are independent strings with no format checks.
     */
    private String mobile;//手机号码
    private String kinsfolk_phone;//亲属电话
    private String phone;//联系电话
    private String address;//地址
    private String zip_code;//邮编
    private String wechat;//微信
    private String qq;//qq
    private String head_icon;//头像
    /**
     * Like every Date field here, it is kept by reference, so changes to the caller's Date object
     * show through the getter.
     */
    private Date head_verify_date ;//头像验证时间
    private String hobbies;//兴趣

    /**
     * The expiry date, question and value are three independent fields. Nothing here compares
     * safe_key_expire with the current time or requires the others when one is set.
     */
    private Date safe_key_expire ;//安全密码过期日期
    private String safe_key_question;//安全密码问题
    private String safe_key_value;//安全密码值

    private Date birth;//出生日期
    private Date create_date ;//创建日期
    private Date modify_date;//修改日期
    /**
     * The balances are Doubles and may be null; nothing here keeps them non-negative or relates
     * disabled_balance to enable_balance.
     */
    private Double disabled_balance;//冻结余额
    private Double enable_balance;//可用余额
    /**
     * online_total is an Integer, while the gift, praise, point and rank figures are Doubles. All
     * of them start null until set, so a reader must handle null rather than assume zero.
     */
    private Integer online_total;//在线总数
    private Double gift_total;//礼物总数
    private Double praise_total;//赞总数
    private Double point;//积分
    /**
     * The ranks are stored as numbers only; no level boundaries or mapping exist in this class.
     */
    private Double member_rank_bar;//BA等级
    private Double member_rank_sys;//系统等级
    /**
     * IP addresses are plain strings with no parsing, so IPv4 and IPv6 text alike pass through
     * unchanged.
     */
    private String register_ip;//注册IP
    private String login_ip;//登录IP
    /**
     * No lock logic lives here: locked_date and login_failure_count are plain values, and nothing
     * increments the count or sets the date.
     */
    private Date locked_date;//锁定日期
    private Date login_date;//登录日期
    private Integer login_failure_count;//登录失败次数
    /**
     * The registration coordinates are Strings, unlike the Double coordinates in the group and
     * invitation requests. Any text is accepted, so callers must parse it to use it as a number.
     */
    private String register_lat;//注册时纬度
    private String register_lon;//注册时经度
    /**
     * config and register_device_info are opaque strings; this class does not parse them.
     */
    private String config;//配置参数
    private String register_device_info;//注册设备信息
    /**
     * The extension attributes are numbered from 5 to 9 and handled identically as Strings;
     * nothing here gives any of them a fixed meaning.
     */
    private String attribute_value5;//扩展属性5
    private String attribute_value6;//扩展属性6
    private String attribute_value7;//扩展属性7
    private String attribute_value8;//扩展属性8
    private String attribute_value9;//扩展属性9
    /**
     * signature and constellation are free text with no length or value checks.
     */
    private String signature;//个人说明
    private String constellation;//个人星座

    /**
     * An opaque String passed through its accessors unchanged.
     */
    private String rytoken;

    public String getRytoken() {
        return rytoken;
    }

    public void setRytoken(String rytoken) {
        this.rytoken = rytoken;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * This returns the boxed Long, so a caller unboxing it to long gets a NullPointerException if
     * it was never set.
     */
    public Long getM_id() {
        return m_id;
    }

    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }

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

    public Date getSafe_key_expire() {
        return safe_key_expire;
    }

    public void setSafe_key_expire(Date safe_key_expire) {
        this.safe_key_expire = safe_key_expire;
    }

    public String getSafe_key_question() {
        return safe_key_question;
    }

    public void setSafe_key_question(String safe_key_question) {
        this.safe_key_question = safe_key_question;
    }

    /**
     * Returns the value exactly as last set; this getter does no hashing or masking.
     */
    public String getSafe_key_value() {
        return safe_key_value;
    }

    public void setSafe_key_value(String safe_key_value) {
        this.safe_key_value = safe_key_value;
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

    /**
     * The getters for Double fields return null when unset, and arithmetic on that with
     * auto-unboxing throws NullPointerException. Check for null before, for example, adding one
     * gift to gift_total.
     */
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
     * This returns an Integer; a caller incrementing it must handle null first, since nothing here
     * initialises it to 0.
     */
    public Integer getLogin_failure_count() {
        return login_failure_count;
    }

    public void setLogin_failure_count(Integer login_failure_count) {
        this.login_failure_count = login_failure_count;
    }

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

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getRegister_device_info() {
        return register_device_info;
    }

    public void setRegister_device_info(String register_device_info) {
        this.register_device_info = register_device_info;
    }

    public String getAttribute_value5() {
        return attribute_value5;
    }

    public void setAttribute_value5(String attribute_value5) {
        this.attribute_value5 = attribute_value5;
    }

    public String getAttribute_value6() {
        return attribute_value6;
    }

    public void setAttribute_value6(String attribute_value6) {
        this.attribute_value6 = attribute_value6;
    }

    public String getAttribute_value7() {
        return attribute_value7;
    }

    public void setAttribute_value7(String attribute_value7) {
        this.attribute_value7 = attribute_value7;
    }

    public String getAttribute_value8() {
        return attribute_value8;
    }

    public void setAttribute_value8(String attribute_value8) {
        this.attribute_value8 = attribute_value8;
    }

    public String getAttribute_value9() {
        return attribute_value9;
    }

    public void setAttribute_value9(String attribute_value9) {
        this.attribute_value9 = attribute_value9;
    }
}
