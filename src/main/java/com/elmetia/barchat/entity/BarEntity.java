/*
 * Holds one bar's record as a serializable bean of mostly plain fields with getter/setter pairs.
 * Two methods add logic: getBarType maps organ_type_id to a display label, and setUserSortLetter
 * derives pingyin and sortLetters from abbr_name through CharacterParser. setUserSortLetter must
 * run after abbr_name is set; until then sortLetters is null and pingyin is the empty string.
 */
package com.elmetia.barchat.entity;

import com.elmetia.barchat.utils.CharacterParser;

import java.io.Serializable;
import java.util.Locale;

public class BarEntity implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes earlier serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = -6896044478351416747L;
    private String area_code;
    private String abbr_name;
    private String address;
    private Long create_time;
    private Long creator_id;
    private String creator_name;
    private String email;
    private Long id;
    private String introduction;
    private String legal_person;
    private String organ_code;
    private String organ_front_cover;
    private Long organ_id;
    private String organ_logo;
    private String organ_name;
    private String organ_plane;
    /**
     * Starts at 1, which getBarType maps to "CLUB", so a new instance reports "CLUB" until another
     * type is set.
     */
    private Long organ_type_id = 1l;
    private Long parent_organ_id;
    private String phone_number;
    private String post_code;
    private String province_code;
    private String city_code;
    private String remark;
    private String status;
    private Long sub_system_id;
    private String weibo;
    private String weixin;
    private Long is_parent;
    /**
     * Starts at 5; the setter accepts any Integer, including null, with no range check.
     */
    private Integer hot_degree = 5;
    /**
     * Nothing here computes this distance; it stays null until a caller sets it.
     */
    private Double distancefromcurrentlocation;
    private Long m_id;
    private String url_img;
    private String url_web;

    public String getUrl_img() {
        return url_img;
    }

    public void setUrl_img(String url_img) {
        this.url_img = url_img;
    }

    public String getUrl_web() {
        return url_web;
    }

    public void setUrl_web(String url_web) {
        this.url_web = url_web;
    }

    /**
     * Null until setUserSortLetter or setSortLetters runs; setUserSortLetter always writes either
     * one uppercase letter A–Z or "#".
     */
    private String sortLetters;
    /**
     * Starts as the empty string rather than null, so it can be read safely before
     * setUserSortLetter runs.
     */
    private String pingyin = "";

    public Long getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(Long organ_id) {
        this.organ_id = organ_id;
    }

    public Long getM_id() {
        return m_id;
    }

    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }

    public Integer getHot_degree() {
        return hot_degree;
    }

    public void setHot_degree(Integer hot_degree) {
        this.hot_degree = hot_degree;
    }

    /**
     * Not a pure getter: when organ_type_id is null it writes 1 back into the field, so
     * getOrgan_type_id returns 1 afterwards instead of null.
     */
    public String getBarType() {
        if (organ_type_id == null)
            organ_type_id = 1l;
        String type;
        // intValue keeps only the low 32 bits of the Long, so for example 4294967298L (2^32 + 2)
        // becomes 2 and yields "清吧".
        switch (organ_type_id.intValue()) {
            case 1:
                type = "CLUB";
                break;
            case 2:
                type = "清吧";
                break;

            case 3:
                type = "餐吧";
                break;

            case 4:
                type = "演艺吧";
                break;

            // Every other value, such as 0, 5 or any negative number, falls back to the same label
            // as type 1.
            default:
                type = "CLUB";
                break;
        }
        return type;

    }

    public Double getDistancefromcurrentlocation() {
        return distancefromcurrentlocation;
    }

    public void setDistancefromcurrentlocation(Double distancefromcurrentlocation) {
        this.distancefromcurrentlocation = distancefromcurrentlocation;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    public String getAbbr_name() {
        return abbr_name;
    }

    public void setAbbr_name(String abbr_name) {
        this.abbr_name = abbr_name;
    }

    public Long getOrgan_type_id() {
        return organ_type_id;
    }

    public void setOrgan_type_id(Long organ_type_id) {
        this.organ_type_id = organ_type_id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getOrgan_logo() {
        return organ_logo;
    }

    public void setOrgan_logo(String organ_logo) {
        this.organ_logo = organ_logo;
    }

    public String getOrgan_plane() {
        return organ_plane;
    }

    public void setOrgan_plane(String organ_plane) {
        this.organ_plane = organ_plane;
    }

    public String getOrgan_code() {
        return organ_code;
    }

    public void setOrgan_code(String organ_code) {
        this.organ_code = organ_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getParent_organ_id() {
        return parent_organ_id;
    }

    public void setParent_organ_id(Long parent_organ_id) {
        this.parent_organ_id = parent_organ_id;
    }

    public Long getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(Long creator_id) {
        this.creator_id = creator_id;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getIs_parent() {
        return is_parent;
    }

    public void setIs_parent(Long is_parent) {
        this.is_parent = is_parent;
    }

    public Long getSub_system_id() {
        return sub_system_id;
    }

    public void setSub_system_id(Long sub_system_id) {
        this.sub_system_id = sub_system_id;
    }

    public String getOrgan_front_cover() {
        return organ_front_cover;
    }

    public void setOrgan_front_cover(String organ_front_cover) {
        this.organ_front_cover = organ_front_cover;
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

    /**
     * 设置拼音首字母
     */
    public void setUserSortLetter() {
        // The sort data comes from abbr_name, not organ_name, so it reflects the abbreviation.
        String userName = abbr_name;
        CharacterParser characterParser = CharacterParser.getInstance();
        // Upper-cased with Locale.CHINA so the case rules do not depend on the default locale; the
        // result is stored in pingyin even when it is empty.
        String pinyin = characterParser.getSelling(userName, true).toUpperCase(Locale.CHINA);
        setPingyin(pinyin);
        String sortString = null;
        // An empty pinyin leaves sortString null, which then selects "#".
        if (pinyin.length() > 0)
            sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINA);
        // "[A-Z]" must match the whole one-character string, so pinyin "ABC" gives "A", while "9X"
        // gives "9", which fails the match and yields "#".
        if (sortString != null && sortString.matches("[A-Z]"))
            setSortLetters(sortString.toUpperCase(Locale.CHINA));
        else
            setSortLetters("#");
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getPingyin() {
        return pingyin;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

}
