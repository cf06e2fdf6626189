/*
 * Holds the content of an adventure message (head icon, challenge, punishment text, username and
 * member id), which MessageBaseEntity.parseAdventureContent fills from JSON through these setters.
 */
package com.elmetia.barchat.message.entity;

public class AdventureSubContent {
    private String head_icon;
    private String challenge;
    private String punish;
    private String username;
    /**
     * Integer here, while the user ids elsewhere are Long; it stays null when the JSON has no such
     * key.
     */
    private Integer m_id;
    public String getHead_icon() {
        return head_icon;
    }
    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }
    public String getChallenge() {
        return challenge;
    }
    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
    public String getPunish() {
        return punish;
    }
    public void setPunish(String punish) {
        this.punish = punish;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public Integer getM_id() {
        return m_id;
    }
    public void setM_id(Integer m_id) {
        this.m_id = m_id;
    }
}
