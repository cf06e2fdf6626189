/*
 * Payload of a command message whose content is a list of GiftsCentreEntity. Its fields follow the
 * command envelope keys named in the comments. It is Serializable so it can be passed along as a
 * single object.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 指令消息体 王者归来，打赏礼品
 */
public class MessageCmdRegistGiftRemind implements Serializable {

	/**
	 * Changing this breaks reading of instances serialized with the old value.
	 */
	private static final long serialVersionUID = 145645321;
	private String command_subtype;// 指令类型 LZ-9-8

	private String command_type;// 指令分类 对应LZ-0
	/**
	 * A Long here, whereas MsgPunchGameEntity keeps the same key as an Integer.
	 */
	private Long command_show;// 是否显示 1显示在页面内 0 不显示
	private String command_action;// 指令动作，对应LZ-1
	private Long command_time;// 时间，对应LZ-2
	/**
	 * Package-private, so classes in this package can reach it without the getter; may be null
	 * when the message carries no content.
	 */
	List<GiftsCentreEntity> content;// 指令内容，对应LZ-3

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

	public List<GiftsCentreEntity> getContent() {
		return content;
	}

	public void setContent(List<GiftsCentreEntity> content) {
		this.content = content;
	}

}
