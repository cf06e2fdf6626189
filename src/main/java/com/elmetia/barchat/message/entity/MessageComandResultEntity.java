/*
 * Data holder for a command message whose content arrives as a nested MessageCommandDataEntity
 * object, with getter/setter pairs for time, action, show flag, subtype and type. Here both time
 * and show are Long and subtype is a String, where CommandMsgGroupJoinEntity uses Integer values.
 */
package com.elmetia.barchat.message.entity;

/**
 * 消息基本信息实体类
 *
 */
public class MessageComandResultEntity {
    private Long command_time;
    private String command_action;
    /**
     * Long here, while both other command entities hold this flag as an Integer.
     */
    private Long command_show;
    private String command_subtype;
    private String command_type;
    /**
     * Parsed as a nested object, unlike the raw string content of MessageBaseEntity.
     */
    private MessageCommandDataEntity content;


    public MessageCommandDataEntity getContent() {
        return content;
    }

    public void setContent(MessageCommandDataEntity content) {
        this.content = content;
    }

    public Long getCommand_time() {
        return command_time;
    }

    public void setCommand_time(Long command_time) {
        this.command_time = command_time;
    }

    public Long getCommand_show() {
        return command_show;
    }

    public void setCommand_show(Long command_show) {
        this.command_show = command_show;
    }

    public String getCommand_action() {
        return command_action;
    }

    public void setCommand_action(String command_action) {
        this.command_action = command_action;
    }

    public String getCommand_type() {
        return command_type;
    }

    public void setCommand_type(String command_type) {
        this.command_type = command_type;
    }

    public String getCommand_subtype() {
        return command_subtype;
    }

    public void setCommand_subtype(String command_subtype) {
        this.command_subtype = command_subtype;
    }

}
