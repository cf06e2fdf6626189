/*
 * Collects the values given when creating a group: an m_id, the group's name, icon and intro text,
 * and where it was created, as coordinates plus a province, city, area and street. Each private
 * field has a getter and setter that pass the value through unchanged, with no validation.
 */
package com.elmetia.barchat.entity.request;

public class GroupCreateEntity {
    private Long m_id;
    private String group_icon;
    private String group_intro;
    private String group_name;
    /**
     * The coordinates are boxed Doubles, so either may be null; nothing here checks their range or
     * requires both to be set together.
     */
    private Double create_lat;
    private Double create_lon;
    /**
     * The place names are free strings independent of the coordinates; nothing in this class keeps
     * them consistent with create_lat and create_lon.
     */
    private String create_province;
    private String create_city;
    private String create_area;
    private String create_street;


    public Long getM_id() {
        return m_id;
    }

    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }

    public String getGroup_icon() {
        return group_icon;
    }

    public void setGroup_icon(String group_icon) {
        this.group_icon = group_icon;
    }

    public String getGroup_intro() {
        return group_intro;
    }

    public void setGroup_intro(String group_intro) {
        this.group_intro = group_intro;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public Double getCreate_lat() {
        return create_lat;
    }

    public void setCreate_lat(Double create_lat) {
        this.create_lat = create_lat;
    }

    public Double getCreate_lon() {
        return create_lon;
    }

    public void setCreate_lon(Double create_lon) {
        this.create_lon = create_lon;
    }

    public String getCreate_province() {
        return create_province;
    }

    public void setCreate_province(String create_province) {
        this.create_province = create_province;
    }

    public String getCreate_city() {
        return create_city;
    }

    public void setCreate_city(String create_city) {
        this.create_city = create_city;
    }

    public String getCreate_area() {
        return create_area;
    }

    public void setCreate_area(String create_area) {
        this.create_area = create_area;
    }

    public String getCreate_street() {
        return create_street;
    }

    public void setCreate_street(String create_street) {
        this.create_street = create_street;
    }
}
