/*
 * Holds a list of tag strings and can store or restore the whole entity as JSON in ACache under
 * one fixed key.
 */
package com.elmetia.barchat.entity;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.utils.ACache;

import java.util.List;

public class TagsEntity {

	private static final String TagsSavedKey = "TagsEntity.key";
	List<String> tags;

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}
	
	
	
	

	/**
	 * Does nothing for null tags; otherwise serializes the entity with fastjson and puts the JSON
	 * into ACache under TagsSavedKey.
	 */
	public  static void save2sp(Context context, TagsEntity tags) {

		if (tags != null) {
			String json = JSONObject.toJSONString(tags);
			ACache.get(context).put(TagsSavedKey, json);

		}
	}
	
	/**
	 * A static overload, separate from the instance getter getTags(). It returns null when nothing
	 * or an empty string is stored, and fastjson parse errors are not caught here, so they reach
	 * the caller.
	 */
	public static TagsEntity getTags(Context context) {

		String Tags = ACache.get(context.getApplicationContext()).getAsString(
                TagsSavedKey);

		TagsEntity userTags = null;

		if (!TextUtils.isEmpty(Tags)) {
			userTags = (TagsEntity) JSON.parseObject(Tags, TagsEntity.class);
			
		}
	

		return userTags;
	}
	
}
