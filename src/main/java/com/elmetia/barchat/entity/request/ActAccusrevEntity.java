/*
 * Carries a follow_id and a text string as one request, with plain accessors and no checks; both
 * stay null until set.
 */
package com.elmetia.barchat.entity.request;

// 接受请求状态request
public class ActAccusrevEntity {
    Long follow_id;
    String text;

    public Long getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(Long follow_id) {
        this.follow_id = follow_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
