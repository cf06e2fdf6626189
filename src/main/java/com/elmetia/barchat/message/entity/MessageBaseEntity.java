/*
 * Command message whose content is kept as a raw JSON string and parsed only when asked.
 * parseGameContent turns it into MessageSubGameEntity only if command_type selects that class
 * through getContentType. parseAdventureContent parses into AdventureSubContent without checking
 * the type.
 */
package com.elmetia.barchat.message.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.utils.LogUtil;

/**
 * 消息基类实体
 *
 */
public class MessageBaseEntity {
    private String command_action;

    private Integer command_show;

    private String command_subtype;

    private Long command_time;

    private String command_type;

    /**
     * Raw JSON text; each parse method parses it again on every call and nothing is cached.
     */
    private String content;


    /**
     * Matching ignores case, so "GAME", "common" and "Local" each yield MessageSubGameEntity; a
     * null, empty or other type yields null.
     */
    private Class getContentType() {
        if (!TextUtils.isEmpty(command_type)) {
            if (command_type.equalsIgnoreCase("game")) {
                return MessageSubGameEntity.class;
            } else if (command_type.equalsIgnoreCase("common")) {
                return MessageSubGameEntity.class;
            } else if (command_type.equalsIgnoreCase("local")) {
                return MessageSubGameEntity.class;
            }

        }
        return null;
    }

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

    public Long getCommand_time() {
        return command_time;
    }

    public void setCommand_time(Long command_time) {
        this.command_time = command_time;
    }

    public String getCommand_type() {
        return command_type;
    }

    public void setCommand_type(String command_type) {
        this.command_type = command_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * 将内容解析为游戏内容
     *
     * @return
     */
    public MessageSubGameEntity parseGameContent() {
        Class contentType = getContentType();

        MessageSubGameEntity result = null;
        // An unrecognized type gives a null contentType, which is logged, and null is returned.
        if (contentType == MessageSubGameEntity.class) {
            // A malformed content string is not caught here and reaches the caller, unlike in
            // parseAdventureContent.
            result = JSONObject.parseObject(content, MessageSubGameEntity.class);
        } else {
            LogUtil.e("消息格式判断错误，不是游戏消息");
        }

        return result;
    }

    public AdventureSubContent parseAdventureContent() {
        AdventureSubContent result = null;
        // Parse errors print a stack trace and return null for any command type.
        try {
            result = JSONObject.parseObject(content, AdventureSubContent.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
