/*
 * Command message envelope whose content is a single GameContent object rather than a list.
 */
package com.elmetia.barchat.entity;

public class MsgPunchGameEntity {
	/**
	 * 指令动作
	 */
	String command_action;
	/**
	 * 是否显示 1显示在页面内 0 不显示
	 */
	Integer command_show;
	/**
	 * 指令类型 对应LZ-9-8
	 */
	String command_subtype;
	/**
	 * 时间
	 */
	long command_time;
	/**
	 * 指令分类 对应LZ-0
	 */
	String command_type;

	GameContent content;

	public String getCommand_action() {
		return command_action;
	}

	public void setCommand_action(String command_action) {
		this.command_action = command_action;
	}

	/**
	 * May be null when the key is absent, unlike command_time.
	 */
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

	public GameContent getContent() {
		return content;
	}

	public void setContent(GameContent content) {
		this.content = content;
	}

}
