/*
 * Carries the data for an activity QR result: two ids, a challenge string, a rose count, a QR name
 * and the user's icon, name and gender. Only qrname has an initial value; all other fields start
 * null.
 */
package com.elmetia.barchat.entity;

/**
 * @Description 生成活动二维码的结果
 */
public class AwardQRResultEntity {
    private Long m_id;
    private Long p_id;
    private String challenge;
    /**
     * Boxed Integer with no range check, so a negative or null count is stored as given.
     */
    private Integer rose_num;
    /**
     * Each new instance starts with this fixed name; setQrname can replace it with any value,
     * including null, and nothing restores the default afterwards.
     */
    private String qrname = "adventureresponse";
    private String head_icon;
    private String username;
    /**
     * Integer like the other gender fields in this package; no allowed values are checked here.
     */
    private Integer gender;


    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getQrname() {
        return qrname;
    }

    public void setQrname(String qrname) {
        this.qrname = qrname;
    }

    public String getHead_icon() {
        return head_icon;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getM_id() {
        return m_id;
    }

    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }

    public Long getP_id() {
        return p_id;
    }

    public void setP_id(Long p_id) {
        this.p_id = p_id;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public Integer getRose_num() {
        return rose_num;
    }

    public void setRose_num(Integer rose_num) {
        this.rose_num = rose_num;
    }
}
