package com.elmetia.barchat.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 自定义消息，内容格式见 CustomizeMessageData（数字|内部跳转地址|类型^图片地址|宣传语|名称^...）
 */
@MessageTag("app:customize")
public class CustomizeMessage extends MessageContent {
	private String content;

	public CustomizeMessage(JSONObject json) {
		super(json);
		content = json.optString("content", null);
	}

	@Override
	public JSONObject encode() {
		JSONObject json = super.encode();
		put(json, "content", content);
		return json;
	}
}
