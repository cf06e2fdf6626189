// Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent: the body of a Message.
// Each subclass carries an @io.rong.imlib.MessageTag naming its relay type, writes itself as JSON
// in encode() and is rebuilt from that JSON by its public (JSONObject) constructor. The sender's
// UserInfo travels as "user": {"id","name","portrait"}.
package io.rong.imlib.model;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent {
	private UserInfo userInfo;

	protected MessageContent() {
	}

	protected MessageContent(JSONObject json) {
		JSONObject user = json.optJSONObject("user");
		if (user != null) {
			userInfo = new UserInfo(user.optString("id", null), user.optString("name", null),
					Uri.parse(user.optString("portrait", "")));
		}
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/** This content as the JSON object stored locally and carried by the relay. */
	public JSONObject encode() {
		JSONObject json = new JSONObject();
		if (userInfo != null) {
			JSONObject user = new JSONObject();
			put(user, "id", userInfo.userId);
			put(user, "name", userInfo.name);
			put(user, "portrait", userInfo.portraitUri == null ? null : userInfo.portraitUri.toString());
			put(json, "user", user);
		}
		return json;
	}

	/** Puts a value; a null value leaves the key out. */
	protected static void put(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(key, e);
		}
	}

	protected static Uri uri(JSONObject json, String key) {
		String value = json.optString(key, null);
		return value == null ? null : Uri.parse(value);
	}
}
