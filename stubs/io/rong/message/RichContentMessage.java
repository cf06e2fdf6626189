// Stand-in for RongCloud IMLib's io.rong.message.RichContentMessage: the app only tests for it and
// tags its extra. Relay type "rich": {"extra", "user"}.
package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("rich")
public class RichContentMessage extends MessageContent {
	private String extra;

	public RichContentMessage(JSONObject json) {
		super(json);
		extra = json.optString("extra", null);
	}

	@Override
	public JSONObject encode() {
		JSONObject json = super.encode();
		put(json, "extra", extra);
		return json;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
