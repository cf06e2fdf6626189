package com.elmetia.barchat.message.entity;

/**
 * 入群命令消息的内容。
 */
public class CommandMsgGroupJoinChildEntity {
	private String text;

	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
}
