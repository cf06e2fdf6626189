package com.elmetia.barchat.message.entity;

public class MesssageDrinksInfoChildEntity {
	
	 private String msg;
	 private String type_name;
	 private Long oragn_id;
	 private Long type_id;
	 
	 
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public Long getOragn_id() {
		return oragn_id;
	}
	public void setOragn_id(Long oragn_id) {
		this.oragn_id = oragn_id;
	}
	public Long getType_id() {
		return type_id;
	}
	public void setType_id(Long type_id) {
		this.type_id = type_id;
	}


}
