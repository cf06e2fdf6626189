/*
 * Plain data bean for one command entry, holding its type, subtype, action, show value, time and
 * text content.
 */
package com.elmetia.barchat.entity;

public class TanTanCmdEntity {

	/**
	 * Every field is a boxed number or a String, so any value left unset stays null; null-check
	 * the Integer fields before unboxing them to int.
	 */
	Integer command_time;
	Integer command_subtype;
	String command_type;
	Integer command_show;
	String command_action;
	String content;
	
	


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

	public Integer getCommand_subtype() {
		return command_subtype;
	}

	public void setCommand_subtype(Integer command_subtype) {
		this.command_subtype = command_subtype;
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

	public Integer getCommand_time() {
		return command_time;
	}

	public void setCommand_time(Integer command_time) {
		this.command_time = command_time;
	}
	
	
	
}
