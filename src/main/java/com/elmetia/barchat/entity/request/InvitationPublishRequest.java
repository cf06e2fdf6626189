/*
 * Holds the data for publishing an invitation activity: ids, text, link and image, publish and end
 * times, review state, per-gender caps, enrolment and payment settings, location as coordinates
 * plus region codes and an address, and organiser contact. Every field is private and is set or
 * read only through a plain getter and setter. There is no validation, no default and no
 * cross-field check.
 */
package com.elmetia.barchat.entity.request;

import java.util.Date;

public class InvitationPublishRequest {
    /**
     * A Long, so it reads null until a caller sets it; the class never generates one itself.
     */
    private Long id;//信息id
    /**
     * The listed values are not enforced, and act_type_name is kept separately rather than derived
     * from this code.
     */
    private Integer act_type;//活动类型(1->社交;2->运动;3->学习 )
    private String act_desc;//活动描述
    private String act_url;//活动链接地址
    /**
     * oper_id, org_id and m_id are three separate Long ids; the class neither sets one from
     * another nor requires any of them.
     */
    private Long oper_id;//操作人编号
    private Long org_id;//所属机构编号
    /**
     * Both times are mutable Date objects kept by reference; nothing checks that act_end_time
     * falls after act_pub_time.
     */
    private Date act_pub_time;//活动发布时间
    private Date act_end_time;//结束时间
    /**
     * This is an Integer, so values outside the listed states, or null, are accepted as given.
     */
    private Integer act_check_state;//审核状态(0->待审核;1->通过;2->驳回 )
    private Date create_time;//创建时间
    /**
     * The two caps are independent Integers that read null until set; nothing enforces a minimum
     * or a combined total.
     */
    private Integer male_limite;//男生人数上限
    private Integer famale_limite;//女生人数上限
    private String act_img;//信息图片
    private String info_title;//活动标题
    /**
     * An Integer code like the others here; it reads null until set.
     */
    private Integer member_type;//是否会员


    /**
     * These are Integer codes, not enums, so any integer passes; the listed meanings hold only as
     * far as callers agree on them.
     */
    private Integer enroll_method;//报名方式 0 需要报名 1 不需要报名，扫二维码
    private Integer join_method;//参与方式 0 免费 1 付费
    /**
     * act_amount and earnest_money are independent Doubles that may be null; no check here relates
     * either one to the other or to join_method.
     */
    private Double act_amount;//活动金额
    private String open_id;//支付的微信
    private Long m_id;//用户发起活动的id
    /**
     * Stored as a Double, so a category is passed as a number and may be null.
     */
    private Double act_source;//用户选择的活动动态分类
    private Integer org_type;//组织者类型 0 组织，1 个人
    /**
     * The coordinates are unchecked Doubles; province_code, city_code and area_code are separate
     * strings, and nothing ties them to these coordinates.
     */
    private Double act_lat;//活动纬度
    private Double act_lon;//活动经度
    private Double earnest_money;//定金
    private String province_code;//省区编码
    private String city_code;//地市编码
    private String area_code;//县区编码
    private String address;//组织者详细地址
    private String mobile;//组织者电话
    /**
     * This field has only the plain accessor pair and is independent of act_type, so setting one
     * does not update the other.
     */
    private String act_type_name;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFirst_img_size() {
        return first_img_size;
    }

    public void setFirst_img_size(String first_img_size) {
        this.first_img_size = first_img_size;
    }

    /**
     * This field is declared after its own accessors. Java resolves fields by name across the
     * whole class body, so the position makes no difference.
     */
    private String first_img_size;

    public String getAct_type_name() {
        return act_type_name;
    }

    public void setAct_type_name(String act_type_name) {
        this.act_type_name = act_type_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAct_type() {
        return act_type;
    }

    public void setAct_type(Integer act_type) {
        this.act_type = act_type;
    }

    public String getAct_desc() {
        return act_desc;
    }

    public void setAct_desc(String act_desc) {
        this.act_desc = act_desc;
    }

    public String getAct_url() {
        return act_url;
    }

    public void setAct_url(String act_url) {
        this.act_url = act_url;
    }

    public Long getOper_id() {
        return oper_id;
    }

    public void setOper_id(Long oper_id) {
        this.oper_id = oper_id;
    }

    public Long getOrg_id() {
        return org_id;
    }

    public void setOrg_id(Long org_id) {
        this.org_id = org_id;
    }

    public Date getAct_pub_time() {
        return act_pub_time;
    }

    public void setAct_pub_time(Date act_pub_time) {
        this.act_pub_time = act_pub_time;
    }

    public Date getAct_end_time() {
        return act_end_time;
    }

    public void setAct_end_time(Date act_end_time) {
        this.act_end_time = act_end_time;
    }

    public Integer getAct_check_state() {
        return act_check_state;
    }

    public void setAct_check_state(Integer act_check_state) {
        this.act_check_state = act_check_state;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    public Integer getMale_limite() {
        return male_limite;
    }

    public void setMale_limite(Integer male_limite) {
        this.male_limite = male_limite;
    }

    public Integer getFamale_limite() {
        return famale_limite;
    }

    public void setFamale_limite(Integer famale_limite) {
        this.famale_limite = famale_limite;
    }

    public String getAct_img() {
        return act_img;
    }

    public void setAct_img(String act_img) {
        this.act_img = act_img;
    }

    public String getInfo_title() {
        return info_title;
    }

    public void setInfo_title(String info_title) {
        this.info_title = info_title;
    }

    public Integer getMember_type() {
        return member_type;
    }

    public void setMember_type(Integer member_type) {
        this.member_type = member_type;
    }

    public Integer getEnroll_method() {
        return enroll_method;
    }

    public void setEnroll_method(Integer enroll_method) {
        this.enroll_method = enroll_method;
    }

    public Integer getJoin_method() {
        return join_method;
    }

    public void setJoin_method(Integer join_method) {
        this.join_method = join_method;
    }

    public Double getAct_amount() {
        return act_amount;
    }

    public void setAct_amount(Double act_amount) {
        this.act_amount = act_amount;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public Double getAct_source() {
        return act_source;
    }

    public void setAct_source(Double act_source) {
        this.act_source = act_source;
    }

    public Long getM_id() {
        return m_id;
    }

    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }

    public Integer getOrg_type() {
        return org_type;
    }

    public void setOrg_type(Integer org_type) {
        this.org_type = org_type;
    }

    public Double getAct_lat() {
        return act_lat;
    }

    public void setAct_lat(Double act_lat) {
        this.act_lat = act_lat;
    }

    public Double getAct_lon() {
        return act_lon;
    }

    public void setAct_lon(Double act_lon) {
        this.act_lon = act_lon;
    }

    public Double getEarnest_money() {
        return earnest_money;
    }

    public void setEarnest_money(Double earnest_money) {
        this.earnest_money = earnest_money;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
