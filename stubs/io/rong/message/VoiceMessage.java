// Stand-in for RongCloud IMLib's io.rong.message.VoiceMessage: a recorded voice file and its length
// in seconds. Stored: {"uri", "duration", "extra", "user"}; on the relay (type "voice") the file
// itself goes as base64 in "voice" instead of "uri", and the receiver writes it to a local file.
package io.rong.message;

import android.net.Uri;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("voice")
public class VoiceMessage extends MessageContent {
	private Uri uri;
	private int duration;
	private String extra;

	public static VoiceMessage obtain(Uri uri, int duration) {
		VoiceMessage message = new VoiceMessage();
		message.uri = uri;
		message.duration = duration;
		return message;
	}

	private VoiceMessage() {
	}

	public VoiceMessage(JSONObject json) {
		super(json);
		uri = uri(json, "uri");
		duration = json.optInt("duration");
		extra = json.optString("extra", null);
	}

	@Override
	public JSONObject encode() {
		JSONObject json = super.encode();
		put(json, "uri", uri == null ? null : uri.toString());
		put(json, "duration", duration);
		put(json, "extra", extra);
		return json;
	}

	public Uri getUri() {
		return uri;
	}

	public int getDuration() {
		return duration;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
