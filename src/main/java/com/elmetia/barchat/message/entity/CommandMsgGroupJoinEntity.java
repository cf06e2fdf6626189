/*
 * Data holder for a group-join command message: getter/setter pairs for action, show flag, type,
 * subtype and time, with the content as a nested CommandMsgGroupJoinChildEntity. Its subtype is an
 * Integer and its time an Integer, where MessageBaseEntity uses a String and a Long, so the same
 * JSON is typed differently by each class.
 */
package com.elmetia.barchat.message.entity;

/**
 * 群进入消息
 *
 */
public class CommandMsgGroupJoinEntity {
    private String command_action;
    private Integer command_show;
    private String command_type;
    private Integer command_subtype;
    /**
     * A nested object rather than a raw string, so the JSON parser builds the child entity
     * directly.
     */
    private CommandMsgGroupJoinChildEntity content;
    /**
     * A value above Integer.MAX_VALUE cannot be held here, unlike the Long time fields in the
     * other command entities.
     */
    private Integer command_time;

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

    public String getCommand_type() {
        return command_type;
    }

    public void setCommand_type(String command_type) {
        this.command_type = command_type;
    }

    public Integer getCommand_subtype() {
        return command_subtype;
    }

    public void setCommand_subtype(Integer command_subtype) {
        this.command_subtype = command_subtype;
    }

    public CommandMsgGroupJoinChildEntity getContent() {
        return content;
    }

    public void setContent(CommandMsgGroupJoinChildEntity content) {
        this.content = content;
    }

    public Integer getCommand_time() {
        return command_time;
    }

    public void setCommand_time(Integer command_time) {
        this.command_time = command_time;
    }
}
