/*
 * Describes one command message whose content is a WishContent, with action, type, subtype, show
 * and time values set and read through plain accessors.
 */
package com.elmetia.barchat.entity;

// 飘动的祝福对象
public class WishMessageEntity {
    String command_action;
    /**
     * Boxed Integer, so command_show stays null when never set, unlike command_time.
     */
    Integer command_show;
    String command_subtype;
    /**
     * Primitive long, so an unset time reads as 0 rather than null, and a reader cannot tell a
     * missing time from a time of zero.
     */
    long command_time;
    String command_type;
    WishContent content;

    public String getCommand_action() {
        return command_action;
    }

    public void setCommand_action(String command_action) {
        this.command_action = command_action;
    }

    public Integer getCommand_show() {
        return command_show;
    }

    public void setCommand_show(Integer command_show) {
        this.command_show = command_show;
    }

    public String getCommand_subtype() {
        return command_subtype;
    }

    public void setCommand_subtype(String command_subtype) {
        this.command_subtype = command_subtype;
    }

    public long getCommand_time() {
        return command_time;
    }

    public void setCommand_time(long command_time) {
        this.command_time = command_time;
    }

    public String getCommand_type() {
        return command_type;
    }

    public void setCommand_type(String command_type) {
        this.command_type = command_type;
    }

    public WishContent getContent() {
        return content;
    }

    public void setContent(WishContent content) {
        this.content = content;
    }
}
