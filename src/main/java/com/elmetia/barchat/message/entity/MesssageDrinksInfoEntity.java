package com.elmetia.barchat.message.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class MesssageDrinksInfoEntity {

	private List<MesssageDrinksInfoChildEntity> groupList;
	
	public static MesssageDrinksInfoEntity parseEntity(String content) {
		if(!TextUtils.isEmpty(content)){
			MesssageDrinksInfoEntity entity =JSONObject.parseObject(content, MesssageDrinksInfoEntity.class);
			return entity;
		}
		return null;
	}
	public List<MesssageDrinksInfoChildEntity> getGroupList() {
		return groupList;
	}
	public void setGroupList(List<MesssageDrinksInfoChildEntity> groupList) {
		this.groupList = groupList;
	}
	

}
