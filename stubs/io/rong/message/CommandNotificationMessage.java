// Stand-in for RongCloud IMLib's io.rong.message.CommandNotificationMessage: a named command with a
// data string (the app puts JSON there). Relay type "command": {"name", "data", "user"}.
package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("command")
public class CommandNotificationMessage extends MessageContent {
	private String name;
	private String data;

	public static CommandNotificationMessage obtain(String name, String data) {
		CommandNotificationMessage message = new CommandNotificationMessage();
		message.name = name;
		message.data = data;
		return message;
	}

	private CommandNotificationMessage() {
	}

	public CommandNotificationMessage(JSONObject json) {
		super(json);
		name = json.optString("name", null);
		data = json.optString("data", null);
	}

	@Override
	public JSONObject encode() {
		JSONObject json = super.encode();
		put(json, "name", name);
		put(json, "data", data);
		return json;
	}

	public String getName() {
		return name;
	}

	public String getData() {
		return data;
	}
}
