// Stand-in for RongCloud IMLib's io.rong.message.TextMessage: a text body.
// Relay type "text": {"content", "extra", "user"}.
package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("text")
public class TextMessage extends MessageContent {
	private String content;
	private String extra;

	public static TextMessage obtain(String text) {
		TextMessage message = new TextMessage();
		message.content = text;
		return message;
	}

	private TextMessage() {
	}

	public TextMessage(JSONObject json) {
		super(json);
		content = json.optString("content", null);
		extra = json.optString("extra", null);
	}

	/**
	 * encode returns a JSONObject here, unlike IMLib, whose encode returns a byte array.
	 */
	@Override
	public JSONObject encode() {
		JSONObject json = super.encode();
		put(json, "content", content);
		put(json, "extra", extra);
		return json;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
